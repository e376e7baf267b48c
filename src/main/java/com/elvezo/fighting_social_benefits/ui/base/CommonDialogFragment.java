/*
 * Base for dialogs built from a subclass layout. onCreate sets the no-title style and reads
 * getLayoutId, onCreateView inflates that layout, and onViewCreated binds ButterKnife and passes a
 * caching ViewHolder to initViews. Each onStart calls setupData and then applies dim, gravity,
 * size, animation and cancelability to the dialog window. Size, gravity and animation come from
 * chained setters called before show, which adds the fragment under a time-based tag.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.elvezo.fighting_social_benefits.R;

public abstract class CommonDialogFragment extends DialogFragment {
    @LayoutRes
    protected int layoutId;
    public abstract int getLayoutId();
    public abstract void initViews(ViewHolder holder,CommonDialogFragment cf);
    public abstract void setupData();
    private Context context;
    private float dimAmount = 0.5f;
    /**
     * A width or height of 0 means the default in applyWindowParams: MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    private int width;
    private int height;
    /**
     * 0 means no custom window animation; setAnimation replaces it with a style resource.
     */
    private int animStyle = 0;
    private boolean cancelable = true;//是否点击外部消失与使用box返回键消失
    private int gravity = Gravity.CENTER ;//相对于目前父布局的Gravity
    private int xOffset = 0;//相对于gravity并且相对于父布局的xOffset
    private int yOffset = 0;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttachContext runs before the field below is assigned, so code inside it should use
        // the parameter rather than getContext().
        onAttachContext(context);
        this.context = context;

    }

    //   android api版本在23之前使用Activity
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (Build.VERSION.SDK_INT < 23) {
            onAttachContext(activity);
        }
    }

    protected void onAttachContext(Context context) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
        layoutId = getLayoutId();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initViews(new ViewHolder(view),this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // setupData runs on every onStart, before the window is adjusted, so it repeats each time
        // the dialog starts again.
        setupData();
        applyWindowParams();

    }

    private void applyWindowParams() {
        // Requires the dialog to exist, as it does when the fragment is shown through show().
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.gravity = gravity;

            if (xOffset > 0) {
                params.x = xOffset;
            }

            if (yOffset > 0) {
                params.y = yOffset;
            }

            // For example, setSize(0, 300) gives a full-width window 300 px tall, and setSize(400,
            // 0) gives a window 400 px wide whose height fits its content.
            if (this.width == 0) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = this.width;
            }

            if (this.height == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = this.height;
            }

            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }

            window.setAttributes(params);
        }

        setCancelable(cancelable);

    }

    public CommonDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CommonDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }


    public CommonDialogFragment show(FragmentManager manager) {
        // The tag is the current time in milliseconds, so each show uses a new tag and the dialog
        // cannot be found later under a fixed name.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public class ViewHolder {
        private View view;
        private SparseArray<View> viewCache;

        private ViewHolder(View view) {
            this.view = view;
            viewCache = new SparseArray<>();
        }

        public <T extends View> T findView(@IdRes int viewId) {
            // Checks the cache first. An id that findViewById cannot resolve is stored as null, so
            // it is searched again on the next call.
            View view = viewCache.get(viewId);

            if (view == null) {
                view = this.view.findViewById(viewId);
                viewCache.put(viewId, view);
            }

            // This is an unchecked cast: asking for the wrong view type fails with
            // ClassCastException where the result is assigned.
            return (T) view;
        }
    }

    public enum AnimInType {
        CENTER(0),
        LEFT(1),
        TOP(2),
        RIGHT(3),
        BOTTOM(4);

        final int intType;

        AnimInType(int intType) {
            this.intType = intType;
        }

        public int getIntType() {
            return this.intType;
        }

    }

    public CommonDialogFragment setAnimation(AnimInType animIntType) {
        // The chosen style is only stored here and reaches the window at the next onStart, so call
        // this before show.
        switch (animIntType.getIntType()) {
            case 0: animStyle = R.style.dialog_zoom; break;
            case 1: animStyle = R.style.dialog_anim_left;  break;
            case 2: animStyle = R.style.dialog_anim_top;  break;
            case 3: animStyle = R.style.dialog_anim_right; break;
            case 4: animStyle = R.style.dialog_anim_bottom; break;
        }
        return this;
    }

}
