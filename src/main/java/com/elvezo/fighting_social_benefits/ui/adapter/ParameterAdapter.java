/*
 * Builds the rows of a parameter entry form, each with a label and an input field, and marks rows
 * as required or optional from the record's type. convert passes each record to bindParameter,
 * which sets the label, icon and hint.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.SpecBean;

/**
 * 参数
 */
public class ParameterAdapter extends BaseQuickAdapter<SpecBean, BaseViewHolder> {
    public ParameterAdapter() {
        super(R.layout.item_parameter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecBean item) {
        bindParameter(helper, item);
    }

    protected void bindParameter(BaseViewHolder holder, SpecBean bean) {
        AppCompatTextView parameterName = (AppCompatTextView) holder.getView(R.id.parameter_name);
        AppCompatEditText parameter = (AppCompatEditText) holder.getView(R.id.et_parameter);
        parameterName.setText(bean.getKey());

        //1:必填；其余:选填
        if (bean.getType().equals("1")) {
            // Required rows get the required icon at its own size to the left of the label, 5 px
            // from the text.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.required);
            parameterName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            parameterName.setCompoundDrawablePadding(5);        //图片与文本间距
            parameter.setHint("必填");
        } else {
            // Optional rows clear any icon a recycled row had and pad the label 20 px from the
            // left instead.
            parameterName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            parameterName.setPadding(20, 0, 0, 0);
            // The hint is set in both branches, so a recycled row always shows the hint for its
            // own type.
            parameter.setHint("选填");
        }
    }
}
