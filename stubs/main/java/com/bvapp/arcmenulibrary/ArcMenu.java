// Stand-in for ArcMenu's ArcMenu: a floating button that opens and closes its items, stacked above it; tapping an
// item closes the menu and runs the item's listener. addItem is also called by its obfuscated name a.
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ArcMenu extends LinearLayout {
    private final LinearLayout items;
    private final ImageView button;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setGravity(Gravity.CENTER_HORIZONTAL);
        items.setVisibility(GONE);
        addView(items, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new ImageView(context);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                items.setVisibility(items.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        button.setImageResource(resId);
    }

    public void addItem(View item, String text, final OnClickListener listener) {
        item.setContentDescription(text);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                items.setVisibility(GONE);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        items.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void a(View item, String text, OnClickListener listener) {
        addItem(item, text, listener);
    }
}
