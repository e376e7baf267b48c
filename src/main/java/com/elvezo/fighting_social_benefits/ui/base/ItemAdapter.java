/*
 * ListView adapter that keeps its items in an owned list and its count in mCount. getView inflates
 * the subclass's layout once per row view and keeps the created ItemHolder in the view's tag.
 * Recycled rows reuse that holder, which is bound to the item at each position.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器（ListView）
 *
 * @param <T> 列表实体类
 */
public abstract class ItemAdapter<T> extends BaseAdapter {

    /**
     * 数据
     */
    public List<T> mItems;
    /**
     * 数据的数量
     */
    protected int mCount;

    public ItemAdapter() {
        mItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Returns the cached count, which only addItems updates, so editing mItems directly is not
        // reflected until the next addItems.
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout's root layout params are not applied from the
            // list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no new inflation is needed.
            holder = (ItemHolder) convertView.getTag();
        }
        //noinspection unchecked
        holder.bind(mItems.get(position), position);
        return convertView;
    }

    /**
     * 布局 id
     *
     * @return @LayoutRes
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 创建 holder
     *
     * @param convertView 列表界面
     * @return holder
     */
    protected abstract ItemHolder createHolder(View convertView);

    /**
     * 替换数据
     *
     * @param items 数据
     */
    public void replaceItems(List items) {
        // Clearing and then adding through addItems refreshes mCount and notifies the list in one
        // place. Passing null throws from addAll.
        mItems.clear();
        addItems(items);
    }

    /**
     * 添加数据
     *
     * @param items 数据
     */
    public void addItems(List items) {
        //noinspection unchecked
        mItems.addAll(items);
        mCount = mItems.size();
        notifyDataSetChanged();
    }

}
