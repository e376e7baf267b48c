/*
 * Supplies picker options for refund mode and refund reason, each a type code paired with the
 * label that getPickerViewText shows. canrefund and canreturn are static, so the instance setters
 * change them for every caller. getRefundModeData2 reads them and adds the matching option when a
 * flag is 0.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundBean implements IPickerViewData, Serializable {
    private static final long serialVersionUID = -8128219056740095846L;
    public int type;
    public String name;

    /**
     * Static and shared by all instances. Both start at 0, so before any setter runs,
     * getRefundModeData2 offers all three modes.
     */
    public static int canrefund;
    public static int canreturn;

    /**
     * An instance method that writes a static field, so calling it on any instance changes what
     * getRefundModeData2 returns for everyone.
     */
    public void setCanrefund(int canrefund) {
        RefundBean.canrefund = canrefund;
    }

    public void setCanreturn(int canreturn) {
        RefundBean.canreturn = canreturn;
    }

    public RefundBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A fixed list with only the refund-only option of type 0; it ignores canrefund and canreturn.
     */
    public static List<RefundBean> getRefundModeData(){
        List<RefundBean> refundModeList = new ArrayList<>();
        refundModeList.add(new RefundBean(0, "退款(仅退款不退货)"));
        return refundModeList;
    }

    /**
     * Types 0 and 1 are added only when their flag is 0, and exchange (type 2) is always added.
     * With canrefund 1 and canreturn 0 the list holds types 1 and 2.
     */
    public static List<RefundBean> getRefundModeData2(){
        List<RefundBean> refundModeList = new ArrayList<>();
        if(canrefund == 0){
            refundModeList.add(new RefundBean(0, "退款(仅退款不退货)"));
        }
        if(canreturn == 0){
            refundModeList.add(new RefundBean(1, "退款退货"));
        }
        refundModeList.add(new RefundBean(2, "换货"));
        return refundModeList;
    }

    /**
     * Reasons get types 0 to 3 in list order, so each reason's type equals its index in the
     * returned list.
     */
    public static List<RefundBean> getRefundReasonData(){
        List<RefundBean> refundReasonList = new ArrayList<>();
        refundReasonList.add(new RefundBean(0, "不想要了"));
        refundReasonList.add(new RefundBean(1, "卖家缺货"));
        refundReasonList.add(new RefundBean(2, "拍错了/订单信息错误"));
        refundReasonList.add(new RefundBean(3, "其他"));
        return refundReasonList;
    }
}
