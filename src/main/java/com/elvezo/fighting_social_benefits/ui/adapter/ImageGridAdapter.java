/*
 * Shows a grid of the chosen goods' thumbnails followed by one extra "add goods" cell. The list is
 * held by reference, so the grid follows changes to it once the adapter is notified.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.List;

/**
 * 已选商品的图片网格，最后一格是“添加商品”
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodsBean> goodsList;

    public ImageGridAdapter(Context context, List<GoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // There is always one more cell than goods. An empty list still yields a single add cell.
        return goodsList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so it returns null here.
        return position < goodsList.size() ? goodsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        ImageView image = view.findViewById(R.id.iv_goods);
        View add = view.findViewById(R.id.tv_add_goods);
        // With 2 goods, positions 0 and 1 show images and position 2 is the add cell. Recycled
        // views may come from either kind, so both visibilities are set on every call.
        boolean isAddCell = position == goodsList.size();
        image.setVisibility(isAddCell ? View.GONE : View.VISIBLE);
        add.setVisibility(isAddCell ? View.VISIBLE : View.GONE);
        if (!isAddCell) {
            GlideLoader.loadImage(context, goodsList.get(position).thumb, image);
        }
        return view;
    }
}
