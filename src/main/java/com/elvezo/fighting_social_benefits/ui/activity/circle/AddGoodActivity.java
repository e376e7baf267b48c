/*
 * Lets the user pick goods from a loaded goods list, with text filtering, and returns the picked
 * ones to the caller. The caller's current picks arrive as the Serializable extra "result". That
 * same list object becomes selectedGoods, is marked in the adapter once the list loads, and is
 * updated by checkbox taps. Tapping the "确定" button added to the top bar sends selectedGoods back
 * under "result" with RESULT_OK and finishes. The view from topBar.c() goes back through
 * onBackPressed without setting a result.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.ui.adapter.GoodsListAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.widget.ClearEditText;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.zhy.http.okhttp.b.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddGoodActivity extends BaseTopBarActivity {
    @BindView(R.id.recycler_view)
    RecyclerView good_list;
    @BindView(R.id.search_view)
    ClearEditText search_view;
    private GoodsListAdapter adapter;
    /**
     * Replaced in initView by the list read from the intent. selectedGoods then points at that
     * same list object, so additions and removals change it too.
     */
    private List<GoodsBean> initialSelected = new ArrayList<>();
    private List<GoodsBean> selectedGoods = new ArrayList<>();
    private List<GoodsBean> goods = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_good;
    }

    @Override
    public void initView(View contentView) {
        topBar.a("添加商品");
        topBar.setBackgroundColor(getResources().getColor(R.color.white));
        topBar.b("确定", R.id.qmui_topbar_item_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The list is cast to Serializable so it can travel as an extra, sent under the
                // same key "result" it was received with.
                intent.putExtra("result", (Serializable) selectedGoods);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        topBar.c().setOnClickListener(view -> onBack(view));
        initialSelected = (List<GoodsBean>) getIntent().getSerializableExtra("result");
        good_list.setLayoutManager(new LinearLayoutManager(this));

        NormalLLRVDecoration decoration = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 10.0F), R.color.white);
        good_list.addItemDecoration(decoration);

        adapter = new GoodsListAdapter();
        good_list.setAdapter(adapter);

        //获取所有商品列表
        ShopApi.getGoodsBySearch("", 1, new c() {
            @Override
            public void a(String response, int id) {
                // Only a non-empty result string replaces the adapter data. The error callback
                // below is empty, so a failed request leaves the list empty with no message.
                String res = CommonUtilsKt.getResult(response);
                if (!res.isEmpty()) {
                    adapter.setNewData(GsonUtils.fromJson(res, new TypeToken<List<GoodsBean>>() {
                    }));
                    // Called only once data has arrived; before the response the adapter holds no
                    // rows.
                    adapter.setSelectedGoods(initialSelected);
                }
            }

            @Override
            public void a(Call call, Exception e, int id) {
            }
        });

        // This runs before the response arrives, so the checkbox handler below already adds to and
        // removes from the list received in the intent.
        selectedGoods = initialSelected;
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = (GoodsBean) adapter.getData().get(position);
                // Only taps on the check child change the selection, and the checkbox's state
                // after the tap decides whether the item is added or removed.
                if (view.getId() == R.id.check) {
                    CheckBox check = (CheckBox) adapter.getViewByPosition(good_list, position, R.id.check);
                    if (check.isChecked()) {
                        goodsBean.isCheck = true;
                        selectedGoods.add(goodsBean);
                    } else {
                        goodsBean.isCheck = false;
                        // Removal matches on id rather than on object identity. An entry that came
                        // from the intent is therefore removed by its id even when it is not the
                        // same object as the tapped row.
                        for (int i = 0; i < selectedGoods.size(); i++) {
                            if (selectedGoods.get(i).id.equals(goodsBean.id)) {
                                selectedGoods.remove(selectedGoods.get(i));
                            }
                        }
                    }
                }
            }
        });
        search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Every keystroke re-filters the adapter rows with the full current text.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void onBack(View view) {
        onBackPressed();
    }
}
