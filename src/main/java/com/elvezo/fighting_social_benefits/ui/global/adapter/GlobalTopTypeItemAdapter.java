/*
 * Shows one category per cell, loading the category's thumb image into the icon view and its name
 * into the title.
 */
package com.elvezo.fighting_social_benefits.ui.global.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalHomeBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

public class GlobalTopTypeItemAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (GlobalHomeBean.CategoryBean) o);
    }

    public GlobalTopTypeItemAdapter() {
        super(R.layout.item_global_top_type);
    }

    protected void bindItem(BaseViewHolder holder, GlobalHomeBean.CategoryBean bean) {
        // The cell layout must provide iv_icon and tv_title, and each data item must be a
        // CategoryBean.
        ImageView imageView = holder.getView(R.id.iv_icon);
        // R.mipmap.ic_launcher is handed to the loader together with thumb for this image view.
        GlideLoader.loadImageWithPlaceholder(mContext, bean.thumb, imageView, R.mipmap.ic_launcher);
        holder.setText(R.id.tv_title, bean.categoryName);
    }

}
