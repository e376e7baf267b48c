// Stand-in for nukc's StateView: an overlay that shows the loading/empty/retry layouts it is given and reports retry clicks.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class StateView extends FrameLayout {

    /** OnRetryClickListener as the app writes it obfuscated: a() = onRetryClick(). */
    public interface b {
        void a();
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private int loadingResource;
    private int emptyResource;
    private int retryResource;
    private View emptyView;
    private View retryView;
    private b retryListenerB;
    private OnRetryClickListener retryListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        // Consume touches while shown so the content underneath is not clicked through.
        setClickable(true);
    }

    /**
     * inject(View): a FrameLayout or RelativeLayout gets the state view as a full-size top child; any
     * other view is wrapped, in its parent and with its layout params, by a FrameLayout holding the
     * view and the state view.
     */
    public static StateView a(View view) {
        StateView stateView = new StateView(view.getContext());
        FrameLayout.LayoutParams full = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (view instanceof FrameLayout || view instanceof RelativeLayout) {
            ((ViewGroup) view).addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return stateView;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("StateView needs a view that has a parent ViewGroup");
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        group.removeViewAt(index);
        FrameLayout wrapper = new FrameLayout(view.getContext());
        wrapper.addView(view, full);
        wrapper.addView(stateView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (params != null) {
            group.addView(wrapper, index, params);
        } else {
            group.addView(wrapper, index);
        }
        return stateView;
    }

    public void setLoadingResource(int loadingResource) {
        // Kept for the loading state; the app never asks for that state.
        this.loadingResource = loadingResource;
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
        removeStateView(emptyView);
        emptyView = null;
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
        removeStateView(retryView);
        retryView = null;
    }

    public void setOnRetryClickListener(b listener) {
        retryListenerB = listener;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void a() {
        showContent();
    }

    public View b() {
        return showEmpty();
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = inflateState(emptyResource);
        }
        return showOnly(emptyView);
    }

    /** showRetry() */
    public View c() {
        if (retryView == null) {
            retryView = inflateState(retryResource);
            if (retryView != null) {
                retryView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (retryListenerB != null) {
                            retryListenerB.a();
                        }
                        if (retryListener != null) {
                            retryListener.onRetryClick();
                        }
                    }
                });
            }
        }
        return showOnly(retryView);
    }

    private View inflateState(int layoutRes) {
        // With no layout set this stub inflates nothing and returns null, so showEmpty or the
        // retry view still makes the overlay visible, but blank. StateView instead falls back to
        // its own built-in empty, retry and loading layouts.
        if (layoutRes == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(view);
        return view;
    }

    private View showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        bringToFront();
        return shown;
    }

    private void removeStateView(View view) {
        if (view != null) {
            removeView(view);
        }
    }
}
