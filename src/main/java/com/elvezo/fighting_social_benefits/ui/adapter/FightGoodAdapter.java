/*
 * Fills one row of the item_fight_good layout for each goods record in the group-buy list. The
 * base adapter calls convert for every row it binds, and convert passes the holder and record to
 * bindGood, which sets the styled title, both prices and the thumbnail.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.FightGoodBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 拼购首页商品列表
 */
public class FightGoodAdapter extends BaseQuickAdapter<FightGoodBean, BaseViewHolder> {

    public FightGoodAdapter() {
        super(R.layout.item_fight_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGoodBean item) {
        bindGood(helper, item);
    }

    protected void bindGood(BaseViewHolder holder, FightGoodBean bean) {
        // The category name, in brackets, and the title are built as two font runs of different
        // colors and parsed as HTML into one styled text, so a single view shows both.
        holder.setText(R.id.name, Html.fromHtml("<font color='#e90909'>【" + bean.getCat_name() + "】</font>" +
                "<font color='#333333'>" + bean.getTitle()))
                .setText(R.id.price, bean.getGroupsprice());

        AppCompatTextView oldPrice = (AppCompatTextView) holder.getView(R.id.old_price);
        oldPrice.setText("市场价:￥" + bean.getPrice());
        // setFlags replaces the paint's whole flag set, so anti-aliasing is set along with the
        // strike-through line drawn across the market price.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);    //中间横线

        QMUIRadiusImageView img = (QMUIRadiusImageView) holder.getView(R.id.img);
        // Glide shows the loading placeholder until the thumbnail arrives, and a new load into the
        // same view replaces any earlier request on that recycled row.
        Glide.with(mContext)
                .load(bean.getThumb())
                .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                .into(img);
    }
}
