package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags from a ListAdapter, laid out in rows that wrap (as QMUIFloatLayout lays out its children).
 * In single or multiple check mode a tap checks or unchecks a tag (single mode unchecks the others)
 * and the listener gets the checked positions. An adapter that is a TagPreselect says which tags
 * start checked.
 */
public class FlowTagLayout extends QMUIFloatLayout {
    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
    }

    public interface TagPreselect {
        boolean isPreselected(int position);
    }

    private ListAdapter adapter;
    private OnTagSelectListener onTagSelectListener;
    /** 0 no checking, 1 single check, any other value multiple checks. */
    private int tagCheckMode = 0;
    /**
     * The observer rebuilds every tag view whenever the adapter reports a change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        tagCheckMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    /**
     * The adapter must not be null. The previous adapter is unregistered first so its changes stop
     * rebuilding this layout.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadTags();
    }

    private void reloadTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // The convertView is null, so every reload builds fresh views. Child index i always
            // equals adapter position i.
            View tag = adapter.getView(i, null, this);
            // The preselected state is applied on every rebuild, so checks made by tapping are
            // lost when the adapter changes.
            tag.setSelected(adapter instanceof TagPreselect && ((TagPreselect) adapter).isPreselected(i));
            tag.setOnClickListener(v -> onTagClick(position));
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        if (tagCheckMode == 0) {
            return;
        }
        // Children are added one per position in order, so the child index is the adapter
        // position.
        View tag = getChildAt(position);
        // The new state is read before single mode clears all tags. Otherwise a checked tag could
        // never be unchecked.
        boolean checked = !tag.isSelected();
        if (tagCheckMode == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
        tag.setSelected(checked);
        // Positions are collected in ascending order and may be empty when the last checked tag is
        // unchecked.
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, selected);
        }
    }
}
