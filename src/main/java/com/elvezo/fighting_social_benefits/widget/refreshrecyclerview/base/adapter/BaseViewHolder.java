/*
 * Wraps a row view and caches its child views by id, so repeated binds skip findViewById; the
 * setters return this so calls can be chained.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表行：按 id 查找并缓存子 View，设置文字和点击（setText2/setOnClickListener2 是同一件事的另一个名字）
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        View view = views.get(id);
        // A null from findViewById is stored too, but get returns null again, so a missing id is
        // searched on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: a wrong view type throws ClassCastException where the caller assigns the
        // result, as in setText when the id is not a TextView.
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        TextView view = findView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setText2(@IdRes int id, CharSequence text) {
        return setText(id, text);
    }

    public BaseViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnClickListener2(@IdRes int id, View.OnClickListener listener) {
        return setOnClickListener(id, listener);
    }
}
