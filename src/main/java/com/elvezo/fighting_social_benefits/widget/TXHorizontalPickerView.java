/*
 * A horizontal scroller that fills its single child ViewGroup with one view per adapter item and
 * rebuilds it when the adapter reports a change. Each constructor creates the observer, setAdapter
 * moves that observer from the old adapter to the new one, and setClicked fires a click on a built
 * item.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TXHorizontalPickerView extends HorizontalScrollView{
    private Adapter adapter;
    private DataSetObserver observer;
    public TXHorizontalPickerView(Context context) {
        super(context);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initObserver();
    }

    public void setAdapter(Adapter adapter){
        if(null != this.adapter){
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // adapter must be non-null, and the first child must already exist as a ViewGroup because
        // populateChildren casts it.
        this.adapter.registerDataSetObserver(observer);
        populateChildren();
    }

    private void populateChildren(){
        ViewGroup v = (ViewGroup)this.getChildAt(0);
        v.removeAllViews();
        // Each rebuild clears every child and asks for new views with a null convertView, so no
        // item view is reused.
        for(int i = 0;i < adapter.getCount();i++){
            v.addView(adapter.getView(i,null,v));
        }
    }

    void initObserver(){
        observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                populateChildren();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                // Invalidation empties the row without building it again.
                ViewGroup v = (ViewGroup)(TXHorizontalPickerView.this.getChildAt(0));
                v.removeAllViews();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClicked(int index){
        ViewGroup v = (ViewGroup)(TXHorizontalPickerView.this.getChildAt(0));
        // index must be below the child count, or getChildAt returns null.
        v.getChildAt(index).performClick();
    }
}
