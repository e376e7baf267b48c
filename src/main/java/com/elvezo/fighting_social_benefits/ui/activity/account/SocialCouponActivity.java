/*
 * Screen that loads ticket-trend data once from ShopApi.getTicketTrend and sends it three ways:
 * six money values go to static ConfigKeys fields and to six text views, each list item's key and
 * value become one x-axis label and one point of the line chart, and a second list feeds the
 * RecyclerView adapter. initViews configures the chart and list before starting the load, since
 * the callback writes into both. The activity registers itself with the chart's gesture and
 * value-selected setters but leaves every callback empty. The four click handlers go back, open
 * DividendListActivity2, or show one shared dialog in one of two modes.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.j;
import com.github.mikephil.charting.f.i;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.b;
import com.github.mikephil.charting.listener.c;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.SocialCouponContentAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.SocialCouponBean;
import com.elvezo.fighting_social_benefits.ui.dialog.PinBoBiStatusDialog;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.StringAxisFormatter;
import com.elvezo.fighting_social_benefits.widget.DetailsMarkerView;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼薄和社会优惠券
 */

public class SocialCouponActivity extends BaseActivity implements b, c {
    @BindView(R.id.tv_jiazhi)
    AppCompatTextView tv_jiazhi;
    @BindView(R.id.tv_num)
    AppCompatTextView tv_num;
    @BindView(R.id.tv_total_jiazhi)
    AppCompatTextView tv_total_jiazhi;
    @BindView(R.id.tv_zhangfu)
    AppCompatTextView tv_zhangfu;
    @BindView(R.id.tv_my_coupon)
    AppCompatTextView tv_my_coupon;
    @BindView(R.id.tv_my_gold)
    AppCompatTextView tv_my_gold;
    @BindView(R.id.mLineChar)
    LineChart mLineChar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * couponList, labelList and entryList stay index-aligned: item i gives label i and the point
     * with x = i.
     */
    private List<SocialCouponBean.ListBean> couponList = new ArrayList<>();
    private List<String> labelList = new ArrayList<>();
    private ArrayList<Entry> entryList = new ArrayList<>();
    /**
     * Either the chart's existing first dataset or a new one, depending on which branch of
     * setupChart ran.
     */
    private LineDataSet lineDataSet;
    private SocialCouponContentAdapter contentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_coupon;
    }

    /**
     * One dialog instance is shared by both buttons; its type is set just before each show.
     */
    private PinBoBiStatusDialog statusDialog = null;

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(SocialCouponActivity.this);
        statusDialog = new PinBoBiStatusDialog();
        // Both setters receive this activity, whose callback overrides below do nothing.
        mLineChar.setOnChartGestureListener(this);
        mLineChar.setOnChartValueSelectedListener(this);
        mLineChar.setDrawGridBackground(false);
        mLineChar.getDescription().d(false);
        mLineChar.setTouchEnabled(true);

        // enable scaling and dragging
        mLineChar.setDragEnabled(true);
        mLineChar.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChar.setPinchZoom(true);
        mLineChar.a(2500);
        mLineChar.invalidate();

        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(this, R.layout.item_detail_marker);
        detailsMarkerView.setChartView(mLineChar);
        mLineChar.setMarker(detailsMarkerView);

        // This text stays until setupChart attaches data, which happens only when the response has
        // at least one list item.
        mLineChar.setNoDataText("没有数据喔~~");
        mLineChar.getAxisLeft().d(false);
        mLineChar.getAxisRight().d(false);

        mLineChar.getLegend().d(false);
        contentAdapter = new SocialCouponContentAdapter();
        // Inflated without a parent; the adapter shows it while it has no items.
        View emptyView=(LayoutInflater.from(this)).inflate(R.layout.empty_layout,null);
        contentAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(contentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Rows are separated by a 1 dp white divider, converted to pixels for this device.
        NormalLLRVDecoration normalDecoration =
                new NormalLLRVDecoration(this,
                        AppUtils.dpToPx(this, 1.0F), R.color.white);
        mRecyclerView.addItemDecoration(normalDecoration);
        // Started last so the callback finds the chart and adapter already set up.
        loadCouponData();
    }

    private void loadCouponData() {
        ShopApi.getTicketTrend(new NetErrorCallback() {
            @Override
            public void onResponse(String response, int httpCode) {
                String data = CommonUtilsKt.getResult(response);
                // An empty result leaves the screen unchanged, with the chart still showing its
                // no-data text.
                if (!data.isEmpty()) {
                    SocialCouponBean socialCouponBean = GsonUtils.fromJson(data, new TypeToken<SocialCouponBean>() {
                    });
                    if (socialCouponBean != null) {
                        // The values go into static ConfigKeys fields that live beyond this
                        // activity; money4 is only displayed, not stored.
                        ConfigKeys.couponValue = socialCouponBean.getMoney1();
                        ConfigKeys.directIncome = socialCouponBean.getMoney2();
                        ConfigKeys.indirectIncome = socialCouponBean.getMoney3();
                        ConfigKeys.rewardIncome = socialCouponBean.getMoney5();
                        ConfigKeys.videoIncome = socialCouponBean.getMoney6();
                        ConfigKeys.cashIncome = socialCouponBean.getMoney_price();

                        tv_jiazhi.setText(socialCouponBean.getMoney1());
                        tv_num.setText(socialCouponBean.getMoney2());
                        tv_total_jiazhi.setText(socialCouponBean.getMoney3());
                        tv_zhangfu.setText(socialCouponBean.getMoney4());
                        tv_my_coupon.setText(socialCouponBean.getMoney5());
                        tv_my_gold.setText(socialCouponBean.getMoney6());

                        // The lists are appended to and never cleared; they start empty because
                        // loadCouponData runs once per activity.
                        couponList.addAll(socialCouponBean.getList());
                        for (int i = 0; i < couponList.size(); i++) {
                            labelList.add(couponList.get(i).getKey());
                            String value = couponList.get(i).getValue();
                            // A blank value becomes "0.00" so Float.valueOf does not throw: values
                            // "1.5", "" and "2" give points (0, 1.5), (1, 0) and (2, 2). Any other
                            // non-numeric text still throws NumberFormatException.
                            if (TextUtils.isEmpty(value)) {
                                value = "0.00";
                            }
                            entryList.add(new Entry(i, Float.valueOf(value)));
                        }
                        if (labelList.size() > 0 && entryList.size() > 0) {
                            setupChart(labelList, entryList);
                        }

                        // The adapter gets getData(), a list separate from the getList() items
                        // charted above.
                        contentAdapter.setNewData(socialCouponBean.getData());
                    }
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();

    }

    @OnClick(R.id.more)
    public void more() {
        DividendListActivity2.start(this);

    }

    /**
     * social_coupon and pin_bo show the same dialog, differing only in the type, 0 or 1, set
     * before showing.
     */
    @OnClick(R.id.social_coupon)
    public void social_coupon() {
        statusDialog.setStatusType(0);
        statusDialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.pin_bo)
    public void pin_bo() {
        statusDialog.setStatusType(1);
        statusDialog.show(getSupportFragmentManager());
    }

    private void setupChart(List labelList, ArrayList<Entry> entryList) {
        // The raw List is copied into a String[] for StringAxisFormatter; a non-String element
        // would make toArray throw ArrayStoreException.
        String[] labelArray = (String[]) labelList.toArray(new String[labelList.size()]);
        StringAxisFormatter xAxisFormatter = new StringAxisFormatter(labelArray);
        XAxis xAxis = mLineChar.getXAxis();

        // The position is set twice; the later BOTTOM call is the one that holds.
        xAxis.a(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.b(false);
        xAxis.a(false);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.c(Color.WHITE);
        xAxis.c(true);
        xAxis.a(couponList.size(), true);
        xAxis.a(xAxisFormatter);
        // When the chart already has data and its d() is above 0, the first dataset receives the
        // new entries and the chart is refreshed; otherwise a new styled dataset is built and set.
        if (mLineChar.getData() != null && mLineChar.getData().d() > 0) {
            lineDataSet = (LineDataSet) ((j) mLineChar.getData()).a(0);
            lineDataSet.a(entryList);
            ((j) mLineChar.getData()).b();
            mLineChar.h();
        } else {
            // create a dataset and give it a type

            lineDataSet = new LineDataSet(entryList, null);
            lineDataSet.a(10f, 5f, 0f);
            lineDataSet.b(10f, 5f, 0);
            lineDataSet.b(Color.WHITE);
            lineDataSet.c(false);
            lineDataSet.f(Color.WHITE);
            lineDataSet.e(5f);

            lineDataSet.b(false);

            // line thickness and point size
            lineDataSet.f(1f);
            lineDataSet.a(9f);
            lineDataSet.d(true);
            lineDataSet.c(1f);
            // Dashes 10 px long with 5 px gaps, starting at phase 0.
            lineDataSet.a(new DashPathEffect(new float[]{10, 5}, 0f));
            lineDataSet.b(15f);
            lineDataSet.a(false);
            if (i.d() >= 18) {
                lineDataSet.g(getResources().getColor(R.color.social_coupon_bg));
            } else {
                lineDataSet.g(Color.BLACK);
            }
            // The chart data wraps this single dataset.
            ArrayList<com.github.mikephil.charting.d.b.f> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            j lineData = new j(dataSets);
            mLineChar.setData(lineData);
        }

    }

    /**
     * Like every callback below, this override is empty: the chart still calls it, but the
     * activity reacts to no gesture or selection.
     */
    @Override
    public void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void b(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void a(MotionEvent me) {
    }

    @Override
    public void b(MotionEvent me) {
    }

    @Override
    public void c(MotionEvent me) {
    }

    @Override
    public void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void a(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void b(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void a(Entry e, d h) {
    }

    @Override
    public void e_() {
    }
}
