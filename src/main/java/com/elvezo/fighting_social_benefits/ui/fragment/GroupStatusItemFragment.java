/*
 * Lists group entries for one status with order number, title, missing-member count, price,
 * thumbnail and a status label. The status int is passed through newInstance and read back in
 * onCreate. loadData fetches page pageIndex for that status and passes the reply to loadCachedData
 * from BaseListFragment, which fills the adapter built in createAdapter. Tapping a row opens
 * FightGroupDetailActivity for that row's team id.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.fightgoup.FightGroupDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupListBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 拼团中/拼团成功/拼团失败
 */
public class GroupStatusItemFragment extends BaseListFragment<FightGroupListBean> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Stays 1 when the fragment has no arguments; only 1, 2 and 3 pick a label in bindItem.
     */
    private int status = 1;

    public static GroupStatusItemFragment newInstance(int status) {
        GroupStatusItemFragment fragment = new GroupStatusItemFragment();
        Bundle bundle = new Bundle();
        // The value is stored in the arguments Bundle under "status", so onCreate reads it back,
        // also after the system recreates the fragment.
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_status;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // The request is delayed 200 ms, and status and pageIndex are read only when the Runnable
        // runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ShopApi.getMyGroups(status, pageIndex, new NetErrorCallback() {
                    @Override
                    public void onError(String result, int code) {
                        loadCachedData(result, new TypeToken<List<FightGroupListBean>>() {
                        });
                    }
                });
            }
        }, 200);
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public BaseQuickAdapter<FightGroupListBean, BaseViewHolder> createAdapter() {
        // The inherited adapter field is assigned here as well as returned, because onItemClick
        // reads rows through that field.
        adapter = new BaseQuickAdapter<FightGroupListBean, BaseViewHolder>(R.layout.item_my_fight_group) {
            @Override
            protected void convert(BaseViewHolder helper, FightGroupListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, FightGroupListBean item) {

                // The category is shown in red brackets before the dark title. The missing count
                // is red between grey words; for example, more_need 3 puts a red 3 in the
                // sentence. Html.fromHtml turns both strings into styled text.
                String name = "<font color='#e90909'>【" + item.getCat_name() + "】</font><font color='#333333'>" + item.getTitle();
                String num = "<font color='#999999'>还差</font><font color='#e90909'>" + item.getMore_need() + "</font><font color='#999999'>人拼团";
                helper.setText(R.id.order_number, "订单号  " + item.getOrderno())
                        .setText(R.id.name, Html.fromHtml(name))
                        .setText(R.id.num, Html.fromHtml(num))
                        .setText(R.id.total_price, item.getPrice());

                // Every row gets the same label because status belongs to the fragment; for
                // example, newInstance(2) labels every row with the second text. Values outside 1
                // to 3 set no text.
                switch (status) {
                    case 1:
                        helper.setText(R.id.status, "团购进行中");
                        break;
                    case 2:
                        helper.setText(R.id.status, "拼团成功");
                        break;
                    case 3:
                        helper.setText(R.id.status, "拼团失败");
                        break;

                }

                // The placeholder shows until Glide has loaded the thumbnail into the rounded
                // image view.
                Glide.with(mContext)
                        .load(item.getThumb())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_loading))
                        .into((QMUIRadiusImageView) helper.getView(R.id.img));
            }


        };

        adapter.setOnItemClickListener(this);
        return adapter;


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row comes from the field set in createAdapter, looked up by the clicked position.
        FightGroupListBean item = (FightGroupListBean) this.adapter.getData().get(position);
        FightGroupDetailActivity.start(getContext(), item.getTeamid());
    }

}
