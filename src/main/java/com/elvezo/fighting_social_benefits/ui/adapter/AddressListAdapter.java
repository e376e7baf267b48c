package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.OrderDetailsBean;

/**
 * 虚拟商品卡券列表（订单详情）: one card per virtual item, its key/value lines and a button
 * (card_on) that the screen handles as a child click to open the card's url.
 */
public class AddressListAdapter extends BaseQuickAdapter<OrderDetailsBean.OrdervirtualBean, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.item_order_virtual);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.OrdervirtualBean item) {
        // Taps on card_on reach the adapter's child-click listener, not its item-click listener.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, joinLines(item))
                .addOnClickListener(R.id.card_on);
    }

    /**
     * "key：val" per line; a missing list gives an empty text.
     */
    private static String joinLines(OrderDetailsBean.OrdervirtualBean item) {
        // Example: lines (code, A1) and (pin, 9) give "code：A1\npin：9", with no trailing newline.
        // An empty or missing list gives "".
        StringBuilder text = new StringBuilder();
        if (item.list != null) {
            for (OrderDetailsBean.OrdervirtualBean.ListBean line : item.list) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                // A null key or val is appended as the text "null".
                text.append(line.key).append("：").append(line.val);
            }
        }
        return text.toString();
    }
}
