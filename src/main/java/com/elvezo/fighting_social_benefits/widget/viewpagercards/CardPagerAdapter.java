/*
 * Pager adapter whose pages are cards built on demand, each holding one poster image loaded from a
 * URL string. A second list runs parallel to the URLs and holds the cards currently attached.
 * instantiateItem fills a slot and destroyItem empties it back to null, so ShadowTransformer can
 * reach only live cards. setPrimaryItem keeps the page the pager reports as current for callers of
 * getPrimaryItem.
 */
package com.elvezo.fighting_social_benefits.widget.viewpagercards;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报卡片轮播：每页一张海报图；当前页的卡片视图由 getPrimaryItem 给出（保存、分享用）
 */
public class CardPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> items = new ArrayList<>();
    /**
     * Kept the same length as items: addItems pads it with one null per URL, so getCardViewAt
     * returns null for any page not instantiated now.
     */
    private final List<CardView> cards = new ArrayList<>();
    private View primaryItem;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<String> urls) {
        items.addAll(urls);
        for (int i = 0; i < urls.size(); i++) {
            cards.add(null);
        }
        notifyDataSetChanged();
    }

    public float getBaseElevation() {
        // Two density-independent pixels in pixels; at density 3 this is 6 px. ShadowTransformer
        // scales its elevations from this base.
        return 2 * context.getResources().getDisplayMetrics().density;
    }

    public CardView getCardViewAt(int position) {
        return cards.get(position);
    }

    public View getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card view itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardView card = new CardView(context);
        card.setCardElevation(getBaseElevation());
        ImageView poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.loadImage(context, items.get(position), poster);
        card.addView(poster, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(card);
        // Recorded so scroll effects can reach this card; destroyItem sets the slot back to null
        // when the page leaves.
        cards.set(position, card);
        return card;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Null until the pager first reports a current page, so getPrimaryItem can return null
        // before then.
        primaryItem = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cards.set(position, null);
    }
}
