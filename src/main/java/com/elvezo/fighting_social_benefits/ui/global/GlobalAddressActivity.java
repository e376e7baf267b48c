/*
 * Shows the user's shipping addresses as a paged list. When the activity is opened with an
 * address_tag extra, tapping a row returns that address to the caller. CommonListActivity runs the
 * list, and this class supplies the layout manager, the divider, the row adapter and loadData,
 * which fetches page mPage and passes it to setData. Binding a row also stores the address marked
 * default in the disk cache under pre_address_global. Adding and editing open
 * GlobalAddOrModifyActivity, and a matching result triggers onRefresh.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.AddressBean;
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration;

import java.io.Serializable;

import okhttp3.Call;

/**
 * 地址管理
 */
public class GlobalAddressActivity extends CommonListActivity<AddressBean.DataBean> {

    /**
     * The context is cast to Activity, so it must be one. The result comes back under request code
     * 2005. Only the presence of address_tag is checked later; its int value is never read here.
     */
    public static void start(Context context, int tag) {
        Intent intent = new Intent(context, GlobalAddressActivity.class);
        intent.putExtra("address_tag", tag);
        ((Activity) context).startActivityForResult(intent, 2005);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new CustomItemDecoration(GlobalAddressActivity.this, CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST);
    }

    @Override
    public BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> createAdapter() {
        // The row layout's tv_update child is registered for child clicks, so onItemChildClick
        // receives its taps.
        return new BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean.DataBean item) {
                convertAddress(helper, item);
            }

            protected void convertAddress(BaseViewHolder helper, AddressBean.DataBean item) {
                SimplifySpanBuild ss = new SimplifySpanBuild(item.getDetaileAddress());
                // Only the exact string "1" marks the default row. That row gets the selected
                // check image, the special-unit text appended to its address span, and a cache
                // write.
                if (item.is_default.equals("1")) {
                    // This write happens when the row is bound, so if several rows are marked "1",
                    // the last one bound is the one cached.
                    CacheDiskStaticUtils.put("pre_address_global", item);
                    helper.setImageResource(R.id.iv_check_image, R.mipmap.select);
                    ss.a(item.getSpecialUnit());
                } else {
                    helper.setImageResource(R.id.iv_check_image, R.mipmap.unselect);
                }
                helper.setText(R.id.tv_realname, item.realname)
                        .setText(R.id.tv_mobile, item.mobile)
                        .setText(R.id.tv_address, ss.a())
                        .addOnClickListener(R.id.tv_update);
            }
        };
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // isRefresh is passed through to setData and to the empty-list check below.
        ShopApi.getGpsMallAddresses(mPage, new BaseJsonCallback<AddressBean>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network error the list is left as it was.
                stateView.c();
            }

            @Override
            public void parseNetworkResponse(AddressBean response, final int id) {
                if (response != null){
                    setData(isRefresh, response.data, response.pagesize, true);
                    //地址列表为空时清除缓存的默认地址
                    if (isRefresh && (response.data == null || response.data.size() == 0)) {
                        // An empty page removes the cached default address. This runs only when the
                        // first page comes back empty, not when a later page does.
                        CacheDiskStaticUtils.remove("pre_address_global");
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public String getTitleText() {
        // Supplying the title also adds the top-bar "添加" button and its click handler, so this
        // method does more than return a string.
        Button button = topBar.b("添加", R.id.topbar_address_r1);
        button.setTextColor(context.getResources().getColor(R.color.color_e3294d));
        button.setOnClickListener(this::onAddClick);
        return "我的收货地址";
    }

    private void onAddClick(View view) {
        //跳转到添加地址
        GlobalAddOrModifyActivity.start10(context);
    }

    /**
     * The cast requires AddressBean.DataBean to be Serializable.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_update) {
            //地址编辑
            GlobalAddOrModifyActivity.startWithData(this, (Serializable) adapter.getData().get(position));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row bean becomes the selectAddress result.
        AddressBean.DataBean data = (AddressBean.DataBean) adapter.getData().get(position);
        if (data != null){
            // The launching intent is reused as the result, so the caller gets address_tag back
            // along with selectAddress. When address_tag is missing, a row tap does nothing.
            Intent intent = getIntent();
            if (intent.hasExtra("address_tag")) {
                intent.putExtra("selectAddress", data);
                GlobalAddressActivity.this.setResult(Activity.RESULT_OK, intent);
                GlobalAddressActivity.this.finish();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: RESULT_OK, request code 10003 and non-null data. A
        // cancelled edit or add therefore leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 10003 && null != data) {
            onRefresh();
        }
    }


}
