/*
 * Shows one paged list of the user's group-buy orders, filtered by a status code, on top of the
 * list handling in BaseListFragment. onCreate reads the status from the arguments. loadData asks
 * ShopApi for that status and the base class's pageIndex, then passes the response and the list
 * type to the base class's loadCachedData. createAdapter binds each FightGroupListBean to a row,
 * and every row gets the same status label. Tapping a row opens FightGroupDetailActivity for that
 * row's team id.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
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

public class LiveMainFragment extends BaseListFragment<FightGroupListBean> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Status code sent to ShopApi.getMyGroups and used in convert to pick the row label; it stays
     * 1 when the fragment has no arguments.
     */
    private int status = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but have no "status" key, getInt returns 0. No case in convert
        // matches 0, so the status view keeps whatever text the layout gives it.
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
        // The Handler uses the calling thread's looper, so the request starts about 200 ms after
        // loadData on that thread. pageIndex is read when the runnable runs, not when loadData is
        // called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShopApi.getMyGroups(status, pageIndex, new NetErrorCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // List<FightGroupListBean>, so the base class can parse the JSON into that
                        // list type.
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
        adapter = new BaseQuickAdapter<FightGroupListBean, BaseViewHolder>(R.layout.item_my_fight_group) {
            @Override
            protected void convert(BaseViewHolder helper, FightGroupListBean item) {
                // Html.fromHtml renders the category name in red square brackets before the title
                // in dark grey. num reads "still short of X people for the group", with the count
                // X in red and the rest in light grey.
                String name = "<font color='#e90909'>【" + item.getCat_name() + "】</font>" + "<font color='#333333'>" + item.getTitle();
                String num = "<font color='#999999'>还差</font><font color='#e90909'>" + item.getMore_need() + "</font><font color='#999999'>人拼团";
                helper.setText(R.id.order_number, "订单号  " + item.getOrderno())
                        .setText(R.id.name, Html.fromHtml(name))
                        .setText(R.id.num, Html.fromHtml(num))
                        .setText(R.id.total_price, item.getPrice());
                // status is fixed for the fragment's lifetime, so every row gets the same label: 1
                // is group buy in progress, 2 is group succeeded, 3 is group failed.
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
                    default:
                        break;
                }
                Glide.with(mContext)
                        .load(item.getThumb())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                        .into((QMUIRadiusImageView) helper.getView(R.id.img));
            }
        };

        // Inflated without a parent; BaseQuickAdapter shows this view in place of rows while its
        // data list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        return adapter;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the tapped row's bean supplies the team
        // id for the detail screen.
        FightGroupDetailActivity.start(getContext(), ((FightGroupListBean) adapter.getData().get(position)).getTeamid());
    }
}
