/*
 * Shows a finance summary with a list of dividend items and links to three related screens.
 * initViews sets up the top bar and the RecyclerView with its adapter, then fetches getFinanceInfo
 * once. The response's "result" object is parsed into a DividendBean, which fills four text views
 * and the list. The fetch happens only in initViews, not on resume, so returning to this screen
 * does not refresh it.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.DividendItemAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.DividendBean;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.json.JSONException;
import org.json.JSONObject;

public class PinBoBiActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initViews before the request is sent, so it already exists when the callback
     * calls setNewData.
     */
    private DividendItemAdapter adapter;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.comment_title)
    AppCompatTextView comment_title;
    @BindView(R.id.comment)
    AppCompatTextView comment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_bo_bi;
    }

    @Override
    public void initViews() {
        mTopBar.a(R.string.pin_bo_bi);
        mTopBar.c().setOnClickListener(view -> onBackClick(view));
        // The right-hand button added to the top bar opens DividendListActivity through goToLogin.
        mTopBar.a(R.mipmap.icon_right_more, R.id.qmui_topbar_item_right_btn)
                .setOnClickListener(view -> goToLogin(view));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DividendItemAdapter();
        mRecyclerView.setAdapter(adapter);

        // The request starts only after the adapter and the views are set up, because its callback
        // writes to all of them.
        ShopApi.getFinanceInfo(new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONObject throws JSONException if "result" is absent or is not an
                    // object; the catch below then leaves every view unchanged.
                    JSONObject result = jsonObject.getJSONObject("result");

                    // GsonUtils parses the result object's text back into a bean, using a
                    // TypeToken for the type.
                    DividendBean dividendBean = GsonUtils.fromJson(result.toString(),new TypeToken<DividendBean>(){});

                    // Concatenating "" turns the price into text, so setText receives characters
                    // and, for an int price, does not treat it as a string resource id.
                    total_price.setText(dividendBean.getPrice()+"");
                    title.setText(dividendBean.getTitle());
                    comment_title.setText(dividendBean.getContent_title());
                    comment.setText(dividendBean.getContent());

                    // setNewData replaces the whole list with the fetched items.
                    adapter.setNewData(dividendBean.getList());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void goToLogin(View view) {
        startActivity(new Intent(this, DividendListActivity.class));
    }

    /**
     * This handler and the two after it each open one screen, with no extras.
     */
    @OnClick(R.id.tv_out)
    public void tv_out(){
        Intent intent = new Intent(this, PinBoOutActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.withdraw)
    public void withdraw(){
        Intent intent = new Intent(this, PinBoWithdrawActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.social_coupon)
    public void social_coupon(){
        Intent intent = new Intent(this, PinBoToSocialCouponActivity.class);
        startActivity(intent);
    }
}
