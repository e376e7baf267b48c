/*
 * Base row holder for ItemAdapter: binds the row view's annotated fields and keeps the row view
 * for subclasses.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class ItemHolder<T> {

    public View mItemView;

    private ItemHolder() {
    }

    public ItemHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        mItemView = itemView;
    }

    public abstract void bind(T item, int position);

}
