/*
 * Shows one group-buy product. initViews reads the goods id from the launching intent and requests
 * the product detail. That response fills the banner, prices, description and HTML body, then
 * starts a second request for ongoing groups, which previews up to two groups in a list. The buy
 * buttons call ShopApi.openGroup and then open order confirmation (buy_type/type 0) or the group
 * operation screen (1), passing the detail bean. The parameter button builds a bottom-sheet view
 * and loads parameters into its new adapter, and the share sheet sends product fields through
 * ShareHelper. goodDetail is the shared state; it stays null until the detail response is parsed.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.AppBarStateChangeListener;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.FightGoodParameterAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.FightGroupDetailPeopleAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.FightGoodDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.ParameterBean;
import com.elvezo.fighting_social_benefits.ui.bean.SlideBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;
import com.elvezo.fighting_social_benefits.utils.dialog.FightGroupDialog;
import com.elvezo.fighting_social_benefits.utils.dialog.FightGroupMoreDialog;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoader;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class FightGoodDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.app_bar)
    QMUIAppBarLayout mApp_bar;

    @BindView(R.id.tv_price)
    AppCompatTextView tv_price;
    @BindView(R.id.tv_old_price)
    AppCompatTextView tv_old_price;
    @BindView(R.id.tv_fight_price)
    AppCompatTextView tv_fight_price;
    @BindView(R.id.tv_alone_price)
    AppCompatTextView tv_alone_price;
    @BindView(R.id.tv_content)
    AppCompatTextView tv_content;
    @BindView(R.id.tv_detail)
    HtmlTextView tv_detail;
    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;
    @BindView(R.id.unit)
    AppCompatTextView unit;
    @BindView(R.id.tv_group_num)
    AppCompatTextView tv_group_num;
    @BindView(R.id.fight_group_num)
    AppCompatTextView fight_group_num;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;


    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.fight_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;

    /**
     * Read from the "id" extra in initViews. It is sent unchanged to every ShopApi request.
     */
    private String goodsId;
    private FightGroupDetailPeopleAdapter peopleAdapter;
    /**
     * groupDetails holds every ongoing group from the latest response and is handed to the "load
     * more" dialog. topGroups is only ever appended to, and it feeds the preview list.
     */
    private List<FightGroupDetailBean> groupDetails = new ArrayList<>();
    private List<FightGroupDetailBean> topGroups=new ArrayList<>();
    /**
     * Null until the detail response parses. The share handler checks for null; the click handlers
     * and dialogs receive it as it is.
     */
    private FightGoodDetailBean goodDetail;
    private FightGroupDialog groupDialog;
    private FightGroupMoreDialog moreDialog;

    /**
     * Puts the id under "id", the key that initViews reads back with getStringExtra.
     */
    public static void start4(Context context, String id) {
        Intent intent = new Intent(context, FightGoodDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner auto-plays from onStart and stops in onPause.
        banner.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fight_good_detail;
    }

    @Override
    public void initViews() {
        // Makes the status bar translucent with light-mode icons, so the app bar layout can extend
        // under it.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The top bar gets "" when fully expanded and the caption when collapsed. Any other state
        // leaves it unchanged.
        mApp_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state == State.EXPANDED) {
                    mTopBar.a("");
                }else if(state == State.COLLAPSED){
                    mTopBar.a("商品详情");
                }
            }
        });
        goodsId = getIntent().getStringExtra("id");

        // The adapter is attached before the requests run, so the later setNewData call has a list
        // to fill.
        peopleAdapter=new FightGroupDetailPeopleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so this list scrolls with the enclosing NestedScrollView
        // instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        NormalLLRVDecoration decoration=new NormalLLRVDecoration(this, AppUtils.dpToPx(this,0),R.color.white);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(peopleAdapter);
        // position indexes the adapter data, which is topGroups. The dialog gets that entry's team
        // id plus the current goodDetail.
        peopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                groupDialog = new FightGroupDialog().newInstance(peopleAdapter.getData().get(position).getTeamid(),goodDetail);
                groupDialog.show(getSupportFragmentManager(), "");
            }
        });
        // The detail response arrives in onError. The string taken from data by
        // CommonUtilsKt.getResult is parsed as FightGoodDetailBean, and if parsing yields null
        // nothing is filled in.
        ShopApi.getGroupGoodsDetail(goodsId, new NetErrorCallback() {
            @Override
            public void onError(String data, int code) {
                String result = CommonUtilsKt.getResult(data);
                goodDetail = GsonUtils.fromJson(result, FightGoodDetailBean.class);
                if (goodDetail!=null){
                    // The banner is set up and started only when the thumb list is non-empty;
                    // otherwise it keeps its layout defaults.
                    if(goodDetail.getThumb_url().size()>0)
                    {
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Each click rebuilds the URL list from mapThumbInfo(), the same
                                // list the banner shows, so the clicked position matches the image
                                // opened in the preview.
                                List<String> list=new ArrayList<>();
                                for (SlideBean bean:goodDetail.mapThumbInfo()) {
                                    list.add(bean.getSlide_pic());
                                }
                                BGAPhotoPreviewActivity.a builder = new BGAPhotoPreviewActivity.a(FightGoodDetailActivity.this);
                                builder.a((ArrayList<String>) list).a(position);
                                startActivity(builder.a());
                            }
                        });
                        banner.setImageLoader(new GlideBannerImageLoader("1")).setBannerStyle(1).setIndicatorGravity(6)
                                .setImages(goodDetail.mapThumbInfo()).start();
                    }

                    tv_title.setText(goodDetail.getTitle());
                    unit.setText(goodDetail.getCat_name());
                    // This request is nested, so it starts only after a non-null detail was
                    // parsed.
                    ShopApi.getOngoingGroups(goodsId, new NetErrorCallback() {
                        @Override
                        public void onError(String data, int code) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Status 0 fills the group count and preview. Statuses 2001 and
                                // 3001 show the server message, and any other status does nothing.
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    if (status == 1002) {
                                        ToastUtils.showShort(jsonObject.getString("message"));
                                    }
                                    JSONObject object=jsonObject.getJSONObject("result");
                                    // The joiner count comes from result.total, not from the size
                                    // of the data array.
                                    fight_group_num.setText(object.getString("total")+"人在拼团，可直接参与");
                                    groupDetails = GsonUtils.fromJson(object.get("data").toString(), new TypeToken<List<FightGroupDetailBean>>() { });
                                    if (groupDetails.size() > 0) {
                                        // preview at most two ongoing groups
                                        if(groupDetails.size()<3) {
                                            // Example: 2 groups are both copied; with 5 groups
                                            // only indices 0 and 1 are copied.
                                            for (int i = 0; i < groupDetails.size(); i++) {
                                                topGroups.add(groupDetails.get(i));
                                            }
                                        }else{
                                            for (int i = 0; i < 2; i++) {
                                                topGroups.add(groupDetails.get(i));
                                            }
                                        }
                                        peopleAdapter.setNewData(topGroups);
                                    }
                                } else {
                                    switch (status) {
                                        case 2001:
                                            ToastUtils.showShort(jsonObject.getString("message"));
                                            break;
                                        case 3001:
                                            ToastUtils.showShort(jsonObject.getString("message"));
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                // A missing key or wrong type anywhere in the response is only
                                // printed, leaving any fields already set in place.
                                e.printStackTrace();
                            }

                        }
                    });
                    // A null or empty description hides the text view, so it takes no layout
                    // space.
                    if(goodDetail.getDescription()!=null&&!goodDetail.getDescription().equals(""))
                    {
                        tv_content.setText(goodDetail.getDescription());
                    }else {
                        tv_content.setVisibility(View.GONE);
                    }

                    // The headline price and the group-buy button both show groupsprice. The
                    // original price is shown separately and struck through.
                    tv_price.setText("￥"+goodDetail.getGroupsprice());
                    tv_old_price.setText("￥"+goodDetail.getPrice());
                    // setFlags replaces every paint flag with strike-through plus anti-alias,
                    // rather than adding to the existing flags.
                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tv_alone_price.setText("￥"+goodDetail.getSingleprice());
                    tv_fight_price.setText("￥"+goodDetail.getGroupsprice());
                    tv_group_num.setText("共"+goodDetail.getTeamnum()+"人参团，销量"+goodDetail.getSales());
                    // Renders the product content as HTML. HtmlHttpImageGetter loads remote images
                    // into tv_detail.
                    tv_detail.setHtml(goodDetail.getContent(), new HtmlHttpImageGetter(tv_detail,null,true));
                }
            }
        });
    }

    /**
     * A new parameterView, adapter and parameter request are created on every call, before the
     * sheet's state is checked, even on calls that take the first branch.
     */
    private void toggleParameterSheet() {
        parameterView = createParameterView();
        if (bottomSheetLayout.d()) {
            bottomSheetLayout.c();
        } else {
            bottomSheetLayout.a(parameterView);
        }

    }

    /**
     * Both left_button and back simply go back. Ids not listed in the switch do nothing.
     */
    @OnClick({R.id.back, R.id.alone_buy, R.id.fight_buy, R.id.scroll_top, R.id.load_more,  R.id.iv_share,
            R.id.parameter,R.id.left_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_button:
                onBackPressed();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.alone_buy:
                // The openGroup response string is computed but unused. Any reply opens
                // OrderConfirmActivity with buy_type 0, type 0 and the serialized goodDetail.
                ShopApi.openGroup(goodsId, "",new NetErrorCallback() {
                    @Override
                    public void onError(String data, int code) {
                        String result = CommonUtilsKt.getResult(data);
                        Intent intent = new Intent(FightGoodDetailActivity.this, OrderConfirmActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("buy_type",0);
                        bundle.putInt("type",0);
                        bundle.putSerializable("order_detail", goodDetail);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.fight_buy:
                // Same request as alone_buy, but it opens FightGroupOperateActivity with buy_type
                // and type set to 1.
                ShopApi.openGroup(goodsId, "",new NetErrorCallback() {
                    @Override
                    public void onError(String data, int code) {
                        String result = CommonUtilsKt.getResult(data);
                        Intent intent = new Intent(FightGoodDetailActivity.this, FightGroupOperateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("buy_type",1);
                        bundle.putInt("type",1);
                        bundle.putSerializable("order_detail", goodDetail);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.scroll_top:
                // Expands the collapsing app bar as well as scrolling the content up, so both
                // parts return to the top.
                mApp_bar.setExpanded(true);
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                break;
            case R.id.load_more:
                // Unlike the preview, the dialog gets the full groupDetails list from the last
                // groups response.
                moreDialog= new FightGroupMoreDialog().newInstance(goodDetail,groupDetails);
                moreDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.iv_share:
                showShareSheet();
                break;
            case R.id.parameter:
                toggleParameterSheet();
                break;
        }
    }

    /**
     * All three are reassigned by each createParameterView call, so they always refer to the most
     * recently built sheet.
     */
    private RecyclerView parameterList;
    private FightGoodParameterAdapter parameterAdapter;
    private View parameterView;

    /**
     * Fills whichever parameterAdapter is current when the response arrives. An empty result
     * leaves the adapter empty, so its empty view shows.
     */
    private void loadParameters() {
        ShopApi.getGroupGoodsParams(goodsId, new NetErrorCallback() {
            @Override
            public void onError(String data, int code) {
                String result = CommonUtilsKt.getResult(data);
                if (!TextUtils.isEmpty(result)){
                    parameterAdapter.setNewData(GsonUtils.fromJson(result,new  TypeToken<List<ParameterBean>>() { }));
                }
            }
        });
    }

    private void showShareSheet() {
        // The lambda forwards the sheet and the tapped item view to shareTo.
        ShareHelper.showShareSheet(this, (dialog, itemView) -> shareTo(dialog, itemView));
    }


    /**
     * The sheet is dismissed first. The item's tag is cast to int and mapped: 0 is a WeChat chat,
     * 1 is Moments, 2 is Favorites. Any other tag shares nothing.
     */
    private void shareTo(QMUIBottomSheet dialog, View itemView) {
        dialog.dismiss();
        int tag = (int) itemView.getTag();
        switch (tag) {
            case 0:
                if (goodDetail != null) {
                    ShareHelper.shareLink(this, Wechat.NAME, goodDetail.getTitle(), goodDetail.getContent(), goodDetail.getThumb(), null);
                }
                break;
            case 1:
                if (goodDetail != null) {
                    ShareHelper.shareLink(this, WechatMoments.NAME, goodDetail.getTitle(), goodDetail.getContent(), goodDetail.getThumb(), null);
                }
                break;
            case 2:
                if (goodDetail != null) {
                    // For Favorites the title is passed as both the title and the text.
                    ShareHelper.shareLink(this, WechatFavorite.NAME, goodDetail.getTitle(), goodDetail.getTitle(), goodDetail.getThumb(), null);
                }
                break;
        }
    }

    private View createParameterView() {
        // Inflating against bottomSheetLayout with false gives the view matching layout params
        // without attaching it; attaching is left to the sheet.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_parameter, bottomSheetLayout, false);
        parameterList = (RecyclerView) popView.findViewById(R.id.parameter_list);
        parameterList.setLayoutManager(new LinearLayoutManager(this));
        // A 0.1 dp divider in the line color separates the parameter rows.
        NormalLLRVDecoration decoration=new NormalLLRVDecoration(this, AppUtils.dpToPx(this,0.1f),R.color.line);
        parameterList.addItemDecoration(decoration);
        parameterAdapter=new FightGoodParameterAdapter();
        parameterList.setAdapter(parameterAdapter);

        // The empty view is inflated without a parent, and the adapter takes it over.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        parameterAdapter.setEmptyView(emptyView);
        // Loading starts only after parameterAdapter is assigned above, so the response fills this
        // sheet's adapter.
        loadParameters();
        return popView;
    }
}
