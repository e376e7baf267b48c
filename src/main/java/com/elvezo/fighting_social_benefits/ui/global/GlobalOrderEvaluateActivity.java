/*
 * Lets the user rate every goods item of one global-purchase order and write a comment about them.
 * start puts the order into the intent under the key "order", and initContentView reads it back
 * under the same key and lists the goods in the RecyclerView. submit sends the order id, the star
 * rating and the trimmed text through ShopApi. On success it shows a toast, posts an
 * OrderManageEvent on the default EventBus and closes.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.global.adapter.GlobalGoodsListAdapter;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalOrderManageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价 of a finished global-purchase order: its goods, stars and what the member says of them; the comment joins the
 * goods' comments.
 */
public class GlobalOrderEvaluateActivity extends BaseTitleActivity {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rb_level)
    RatingBar rbLevel;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;

    /**
     * Set only in initContentView; getSerializableExtra returns null when the extra is missing,
     * and order.goods on the next lines would then throw.
     */
    private GlobalOrderManageBean.ListBean order;

    public static void start(Context context, GlobalOrderManageBean.ListBean order) {
        Intent intent = new Intent(context, GlobalOrderEvaluateActivity.class);
        // The key must match the one read in initContentView; the cast there requires the same
        // ListBean type.
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_order_evaluate;
    }

    @Override
    public String getTitleText() {
        return "评价";
    }

    @Override
    protected void initContentView(View contentView) {
        order = (GlobalOrderManageBean.ListBean) getIntent().getSerializableExtra("order");
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        // Each goods item of the order becomes one row of the vertical list.
        rvGoods.setAdapter(new GlobalGoodsListAdapter(order.goods));
    }

    @OnClick(R.id.tv_submit)
    public void submit(View view) {
        // getRating can be fractional, for example 3.5 with half-star steps, and the text may be
        // empty after trim. Only onSuccess is overridden, so errors are left to BaseJsonCallback.
        ShopApi.submitGpsMallComment(order.id, rbLevel.getRating(), etContent.getText().toString().trim(), "", new BaseJsonCallback<String>(context) {
            @Override
            public void onSuccess(String result, int id) {
                ToastUtils.showShort("评价成功");
                // The event is posted before finish.
                EventBus.getDefault().post(new OrderManageEvent());
                finish();
            }
        });
    }
}
