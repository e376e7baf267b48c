package com.elvezo.fighting_social_benefits.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.OrderDetailsBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.List;

/**
 * 多物流包裹列表（订单详情）: one row per parcel with the carrier's icon, name and waybill number.
 * Tapping a row is handled by the screen (item click opens its logistics).
 */
public class ExpressAdapter extends BaseQuickAdapter<OrderDetailsBean.ExpressBean, BaseViewHolder> {

    /**
     * The rows are the list given here. The screen handles item clicks itself.
     */
    public ExpressAdapter(List<OrderDetailsBean.ExpressBean> data) {
        super(R.layout.item_express, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.ExpressBean item) {
        // The carrier icon comes from the parcel bean.
        GlideLoader.loadImage(mContext, item.icon, (ImageView) helper.getView(R.id.iv_icon));
        // The waybill number is prefixed with its label. The number itself is not formatted.
        helper.setText(R.id.tv_expresscom, item.expresscom)
                .setText(R.id.tv_expresssn, "运单号：" + item.expresssn);
    }
}
