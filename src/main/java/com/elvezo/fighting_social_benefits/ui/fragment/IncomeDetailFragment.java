/*
 * Shows an income summary and a list of income rows, both built by loadMockData from fixed sample
 * values. initView registers the fragment with the default EventBus and onDestroy unregisters it.
 * Each TitleHolder event in between stores its title in type and rebuilds the summary and the ten
 * rows. bindStats writes the summary into the four bound text views, and adapter2 renders each row
 * with avatar, amounts and time.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.event.TitleHolder;
import com.elvezo.fighting_social_benefits.ui.base.BaseListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.IncomeDetailBean;
import com.elvezo.fighting_social_benefits.widget.CircleBarView;
import com.elvezo.fighting_social_benefits.widget.RoundImageView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收入明细
 */
public class IncomeDetailFragment extends BaseListFragment<IncomeDetailBean.ListBean> implements BaseQuickAdapter.RequestLoadMoreListener, QMUIPullRefreshLayout.OnPullListener {

    /**
     * Kept in its own field so loadMockData can replace its data; createAdapter returns this same
     * instance.
     */
    private BaseQuickAdapter<IncomeDetailBean.ListBean, BaseViewHolder> adapter2;
    @BindView(R.id.img)
    CircleBarView img;
    @BindView(R.id.tv_time)
    AppCompatTextView tv_time;
    @BindView(R.id.tv_live)
    AppCompatTextView tv_live;
    @BindView(R.id.tv_team)
    AppCompatTextView tv_team;
    @BindView(R.id.tv_price)
    AppCompatTextView tv_price;
    private IncomeDetailBean incomeDetail;
    /**
     * Holds the title from the last TitleHolder event, which is passed on to loadMockData.
     */
    private String type = "0";
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    @Override
    public void initView() {
        // EventBus refuses to register the same subscriber twice, so this must run once per
        // instance and be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        img.setProgressNum(80f, 2000);
    }

    @Override
    public void loadData() {
        loadMockData(type);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public BaseQuickAdapter<IncomeDetailBean.ListBean, BaseViewHolder> createAdapter() {
        adapter2 = new BaseQuickAdapter<IncomeDetailBean.ListBean, BaseViewHolder>(R.layout.item_income) {
            @Override
            protected void convert(BaseViewHolder helper, IncomeDetailBean.ListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, IncomeDetailBean.ListBean item) {
                SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm");
                // update_time is in seconds, so "000" is appended to get milliseconds; for
                // example, 1558936963 becomes 1558936963000 and is shown as month.day hour:minute
                // in the device time zone.
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.time, format.format(Long.valueOf(item.getUpdate_time() + "000")) + "")
                        .setText(R.id.live_price, "直推:￥" + item.getCom_profit())
                        .setText(R.id.tag, item.getCom_name())
                        .setText(R.id.team_price, "团队:￥" + item.getTeam_profit());
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_loading))
                        .into((RoundImageView) helper.getView(R.id.avatar));
            }
        };
        // adapter2 shows this view whenever its row list is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout,

                null);
        adapter2.setEmptyView(view);
        return adapter2;
    }


    private void loadMockData(String type) {
        // Every rebuild starts again at page 1.
        page = 1;
        incomeDetail = new IncomeDetailBean();
        IncomeDetailBean.StatsBean statsBean = new IncomeDetailBean.StatsBean();
        statsBean.setSum_com_profit("100");
        statsBean.setSum_team_profit("10000");
        statsBean.setToday(1561132800);
        incomeDetail.setStats(statsBean);
        // This writes to the bound text views, so it may only run after binding, as initView and
        // the event handler both do.
        bindStats(incomeDetail.getStats());
        List<IncomeDetailBean.ListBean> list = new ArrayList<>();
        // Builds ten identical rows; setNewData replaces whatever adapter2 showed before.
        for (int i = 0; i < 10; i++) {
            IncomeDetailBean.ListBean listBean = new IncomeDetailBean.ListBean();
            listBean.setName("张三");
            listBean.setAvatar("http://avatar.example/100");
            listBean.setCreate_time("1558936963");
            listBean.setTeam_profit("4.11");
            listBean.setCom_name("升级代理");
            listBean.setCom_profit("12.00");
            listBean.setUpdate_time("1558936963");
            list.add(listBean);
        }
        incomeDetail.setList(list);
        adapter2.setNewData(incomeDetail.getList());
    }

    private void bindStats(IncomeDetailBean.StatsBean stats) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // today is in seconds, so 1561132800 becomes 1561132800000 ms before being shown as
        // year.month.day.
        tv_time.setText(format.format(Long.valueOf(stats.getToday() + "000")));
        tv_live.setText("直推收益共：￥" + stats.getSum_com_profit());
        tv_team.setText("团队收益共：￥" + stats.getSum_team_profit());
        // Both sums are parsed as doubles and their total is shown; for example, "100" and "10000"
        // give "10100.0". A sum that is not a number throws NumberFormatException.
        tv_price.setText(Double.valueOf(stats.getSum_com_profit()) + Double.valueOf(stats.getSum_team_profit()) + "");
    }

    /**
     * EventBus delivers this on the main thread, which the view updates in loadMockData need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getList(TitleHolder titleHolder) {
        img.setProgressNum(80f, 2000);
        type = titleHolder.getTitle();
        loadMockData(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
