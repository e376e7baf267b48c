/*
 * Lists group entries for one status, passed through newInstance and read back in onCreate, and
 * shows an empty view when there are none. loadData fetches page pageIndex for that status. It
 * passes the reply to loadCachedData only when CommonUtilsKt.getResult finds content in it. Each
 * row shows the team id in red brackets before the title, the missing-member count, the price, a
 * status label and a thumbnail.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.elvezo.fighting_social_benefits.ui.base.BaseListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupListBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 拼团中/拼团成功/拼团失败
 */
public class MissionStatusItemFragment extends BaseListFragment<FightGroupListBean> implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Stays 1 without arguments; only 1, 2 and 3 choose a label in bindItem.
     */
    private int status = 1;

    public static MissionStatusItemFragment newInstance(int status) {
        MissionStatusItemFragment fragment = new MissionStatusItemFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments Bundle under "status", so onCreate gets it back, also after
        // recreation.
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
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
        // The request is delayed 200 ms, and status and pageIndex are read when the Runnable runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ShopApi.getMyGroups(status, pageIndex, new NetErrorCallback() {
                    @Override
                    public void onError(String result, int code) {
                        // For an empty or null extracted result, loadCachedData is not called for
                        // this reply.
                        if (!TextUtils.isEmpty(CommonUtilsKt.getResult(result))) {
                            loadCachedData(result, new TypeToken<List<FightGroupListBean>>() {
                            });
                        }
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
        // The adapter is stored in the inherited adapter field; the empty view and click listener
        // below are set on this instance.
        adapter = new BaseQuickAdapter<FightGroupListBean, BaseViewHolder>(R.layout.item_my_fight_group) {
            @Override
            protected void convert(BaseViewHolder helper, FightGroupListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, FightGroupListBean item) {

                // The team id goes in red brackets before the dark title. The missing count is red
                // between grey words; for example, more_need 2 shows a red 2.
                String name = "<font color='#e90909'>【" + item.getTeamid() + "】</font><font color='#333333'>" + item.getTitle();
                String num = "<font color='#999999'>还差</font><font color='#e90909'>" + item.getMore_need() + "</font><font color='#999999'>人拼团";
                helper.setText(R.id.name, Html.fromHtml(name))
                        .setText(R.id.num, Html.fromHtml(num))
                        .setText(R.id.price, item.getPrice());

                // All rows share the fragment's status, so newInstance(3) gives every row the
                // third label. Other values set no text.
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

                // Shows the placeholder until Glide has loaded the thumbnail.
                Glide.with(mContext)
                        .load(item.getThumb())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_loading))
                        .into((QMUIRadiusImageView) helper.getView(R.id.img));
            }


        };
        // The adapter shows this view while its data is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout,

                null);
        adapter.setEmptyView(view);

        // Registers this fragment for row taps, which arrive in onItemClick below.
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


}
