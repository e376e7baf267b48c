/*
 * Bottom dialog that shows a list of strings as tags in a QMUIFloatLayout and closes on confirm.
 * setTags must be called before the views are set up, because initViews reads tags directly; a
 * null list is stored as an empty one.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsEdareasDialog extends CommonDialogFragment {

    @BindView(R.id.floatLayout)
    QMUIFloatLayout mFloatLayout;

    private List<String> tags;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_edareas;
    }

    @Override
    public void setupData() {
        setGravity(Gravity.BOTTOM);
        setAnimation(AnimInType.BOTTOM);
    }

    @Override
    public void initViews(ViewHolder holder, CommonDialogFragment baseDialogFragment) {
        // Adds one TextView per tag in list order; the padding values are raw pixels, not dp,
        // because setPadding takes pixels.
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setPadding(15, 10, 15, 10);
            textView.setBackgroundResource(R.drawable.bg_white_s_gray_r5);
            textView.setText(tags.get(i));
            mFloatLayout.addView(textView);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm(View view) {
        dismiss();
    }

    public void setTags(List<String> tags) {
        if (tags == null)
            tags = new ArrayList<>();
        this.tags = tags;
    }
}
