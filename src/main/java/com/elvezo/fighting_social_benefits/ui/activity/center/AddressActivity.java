/*
 * Lists the user's addresses page by page and lets the user add or edit one, or pick one when the
 * screen was launched for a result. CommonListActivity supplies paging through mPage and setData;
 * this class adds the row layout, the network load and the title button. Adding and editing both
 * open AddOrModifyActivity under request code 10003, and the AddressBean it returns replaces the
 * list in onActivityResult. Binding a default row writes it to the "pre_address" disk cache, which
 * AddOrModifyActivity clears on edit or delete.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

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

/**
 * 地址选择
 */
public class AddressActivity extends CommonListActivity<AddressBean.DataBean> {

    /**
     * Always adds "address_tag", so row taps return a choice to the caller; the int value is not
     * read back in this class. Uses request code 2005, and the context must be an Activity.
     */
    public static void start(Context context, int fromOrder) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("address_tag", fromOrder);
        ((Activity) context).startActivityForResult(intent, 2005);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new CustomItemDecoration(this,
                CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST);
    }

    @Override
    public BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder holder, AddressBean.DataBean bean) {
                SimplifySpanBuild simplifySpanBuild;
                simplifySpanBuild = new SimplifySpanBuild(bean.getDetaileAddress());
                // is_default must equal "1" exactly. Such a row is written to the "pre_address"
                // cache each time it is bound, gets the selected icon and has getSpecialUnit()
                // passed to the span builder before the text is built.
                if (bean.is_default.equals("1")) {
                    CacheDiskStaticUtils.put("pre_address", bean);
                    holder.setImageResource(R.id.iv_check_image, R.mipmap.select);
                    simplifySpanBuild.a(bean.getSpecialUnit());
                } else {
                    holder.setImageResource(R.id.iv_check_image, R.mipmap.unselect);
                }
                // Registering tv_update sends taps on it to onItemChildClick rather than
                // onItemClick.
                holder.setText(R.id.tv_realname, bean.realname)
                        .setText(R.id.tv_mobile, bean.mobile)
                        .setText(R.id.tv_address, simplifySpanBuild.a())
                        .addOnClickListener(R.id.tv_update);
            }
        };
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Loads page mPage and passes setData the page's list together with the server's
        // page_size.
        ShopApi.getAddressList(mPage, new BaseJsonCallback<AddressBean>(context) {

            @Override
            public void onSuccess(AddressBean addressBean, int id) {
                if (addressBean != null) {
                    setData(isRefresh, addressBean.data, addressBean.page_size, true);
                    // An empty first page means no addresses remain, so the cached default is
                    // dropped.
                    if (isRefresh && (addressBean.data == null || addressBean.data.size() == 0)) {
                        CacheDiskStaticUtils.remove("pre_address");
                    }
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                stateView.c();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public String getTitleText() {
        // The add button is created together with the title and opens an empty form.
        Button button = topBar.b("添加", R.id.topbar_address_r1);
        button.setTextColor(context.getResources().getColor(R.color.color_e3294d));
        button.setOnClickListener(this::goToAddAddress);
        return "地址管理";
    }

    private void goToAddAddress(View view) {
        AddOrModifyActivity.start(context);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
            if (viewId == R.id.tv_update) {
                // Opens the form in edit mode with this row's bean, which AddOrModifyActivity
                // casts back to AddressBean.DataBean.
                AddOrModifyActivity.startWithData(this, (Serializable) adapter.getData().get(position));
            }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap returns a result only when the screen was opened with "address_tag". The launching
        // intent is reused as the result, so the tag goes back together with "selectAddress".
        AddressBean.DataBean dataBean = (AddressBean.DataBean)
                adapter.getData().get(position);
        if (dataBean != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("address_tag")) {
                intent.putExtra("selectAddress", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10003 is the code AddOrModifyActivity is launched with for both add and edit. After
        // either a save or a delete, the returned bean's list replaces the shown data as a
        // refresh.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            if (data == null) return;
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("result_address_data");
            if (addressBean != null) {
                setData(true, addressBean.data, addressBean.page_size, true);
            }
        }
    }
}
