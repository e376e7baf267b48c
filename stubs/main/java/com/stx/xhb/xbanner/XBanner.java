// Stand-in for XBanner: a pager of image pages; the app's loader (a(c)) fills each page, and a page click goes to the
// item click listener. Only the members the app calls.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages only swipe here: there is no auto-play, no endless looping and no dot indicator, which the
 * XBanner library gives by default.
 */
public class XBanner extends FrameLayout {

    /** Item click listener (OnItemClickListener). */
    public interface b {
        void a(XBanner banner, Object model, View view, int position);
    }

    /** Page loader (XBannerAdapter.loadBanner). */
    public interface c {
        void a(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final List<com.stx.xhb.xbanner.a.b> models = new ArrayList<>();
    private c loader;
    private b clickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new Pages());
    }

    /** loadImage(XBannerAdapter). */
    public void a(c loader) {
        this.loader = loader;
        refresh();
    }

    public void setBannerData(List<? extends com.stx.xhb.xbanner.a.b> data) {
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        refresh();
    }

    public void setOnItemClickListener(b listener) {
        clickListener = listener;
    }

    private void refresh() {
        pager.setAdapter(new Pages());
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppCompatImageView page = new AppCompatImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object model = models.get(position);
            if (loader != null) {
                loader.a(XBanner.this, model, page, position);
            }
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.a(XBanner.this, model, v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
