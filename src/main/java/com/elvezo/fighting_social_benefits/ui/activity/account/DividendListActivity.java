/*
 * Shows a paged list of dividend records on top of BaseListActivity. The top bar is titled from
 * getTitleText. loadData requests one page at the base's pageIndex and hands the response, with
 * listType, to loadCachedData. DividendListActivity2 reuses the layout, the adapter and this
 * parsing, and overrides only the title and the request.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.DividendItemAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.DividendDetailBean;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

/**
 * 拼搏币分红记录（member.finance.corders），分页
 */
public class DividendListActivity extends BaseListActivity<DividendDetailBean> {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    /**
     * Protected so the subclass parses its own response into the same item type. The anonymous
     * subclass keeps the full List element type available to Gson at runtime.
     */
    protected final TypeToken<List<DividendDetailBean>> listType = new TypeToken<List<DividendDetailBean>>() {
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, DividendListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initLayout() {
        mTopBar.a(getTitleText());
        mTopBar.c().setOnClickListener(v -> onBackPressed());
    }

    protected String getTitleText() {
        return "拼搏币分红";
    }

    @Override
    public void loadData() {
        // The first argument is fixed at 0; only pageIndex changes from page to page.
        ShopApi.getCommissionOrders(0, pageIndex, new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int id) {
                loadCachedData(response, listType);
            }
        });
    }

    @Override
    public BaseQuickAdapter<DividendDetailBean, BaseViewHolder> createAdapter() {
        // Also stored in the base's adapter field before it is returned, so the base and the list
        // share one instance.
        adapter = new DividendItemAdapter();
        return adapter;
    }
}
