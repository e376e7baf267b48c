/*
 * Shows who claimed a red packet. The bonus id from the Intent is sent page by page to
 * ShopApi.getWinBonusList, and each reply fills a header view with the sender and packet summary
 * and feeds the claim list to a quick adapter. Pull-to-refresh resets pageIndex to 1, while
 * load-more increments it. showRecords replaces the rows on page 1 and appends them on later
 * pages.
 */
package com.elvezo.fighting_social_benefits.ui.activity.pay

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.api.ShopApi
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity
import com.elvezo.fighting_social_benefits.ui.bean.BonusRushList
import com.elvezo.fighting_social_benefits.utils.GsonUtils
import com.elvezo.fighting_social_benefits.utils.formatTimestamp
import com.elvezo.fighting_social_benefits.utils.getResult
import com.elvezo.fighting_social_benefits.utils.loadImage
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout

import kotlinx.android.synthetic.main.activity_red_packet_record.*
import kotlinx.android.synthetic.main.head_red_picket_record.view.*

class RedPacketRecordActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener, QMUIPullRefreshLayout.c {


    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_record
    }

    override fun initViews() {
        QMUIStatusBarHelper.translucent(this)
        iv_close.setOnClickListener { finish() }

        refresh_view.setOnPullListener(this)
        // This first read of mAdapter runs its lazy initializer, which inflates mHeadView;
        // bindHeadViewVisibility and the response handler need that header to exist.
        recyclerView.adapter = mAdapter
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.setNewData(arrayListOf<BonusRushList.ListBean>())

        // showPrice defaults to true when absent, so the message is hidden and the price fields
        // are shown unless a caller passes false.
        if (readShowPrice()){
            bindHeadViewVisibility()
        }
        requestBonusRecords()
    }


    private val mAdapter by lazy {
        object : BaseQuickAdapter<BonusRushList.ListBean, BaseViewHolder>(R.layout.item_red_record) {

            override fun convert(helper: BaseViewHolder, item: BonusRushList.ListBean) {
                helper.setText(R.id.tv_user_name, item.nickname)
                        .setText(R.id.tv_time, item.create_time.formatTimestamp)
                        .setText(R.id.tv_price, "${item.money}元")
                loadImage(helper.getView(R.id.iv_avatar), item.avatar)
            }
        }.apply {
            mHeadView = layoutInflater.inflate(R.layout.head_red_picket_record, null, false)
            setHeaderView(mHeadView)
            // The header stays visible even when the adapter is showing its empty view.
            setHeaderAndEmpty(true)
        }
    }
    private lateinit var mHeadView: View
    private fun bindHeadViewVisibility(){
        mHeadView.tv_message.visibility =View.GONE
        mHeadView.tv_my_price.visibility = View.VISIBLE
        mHeadView.tv_my_price_unit.visibility =  View.VISIBLE
        mHeadView.tv_label2.visibility= View.VISIBLE
    }

    var pageIndex = 1
    fun requestBonusRecords() {
        // Every request starts 200 ms after the call, and pageIndex is read only then, not when
        // the request is scheduled.
        Handler().postDelayed({

            ShopApi.getWinBonusList(readBonusId(), pageIndex, object : NetErrorCallback() {
                override fun onResponse(response: String, id: Int) {
                    val data: String = getResult(response)
                    // A blank result returns early and leaves the header and the list unchanged.
                    if (data.isNullOrBlank()) {
                        return
                    }
                    val bean = GsonUtils.fromJson(data, BonusRushList::class.java)
                    bean.sender.apply {
                        // When there is no avatar URL, the header shows the bundled loading image
                        // instead.
                        if (avatar != null) {
                            loadImage(mHeadView.iv_avatar, avatar)
                        } else {
                            Glide.with(this@RedPacketRecordActivity)
                                    .load(R.mipmap.img_loading)
                                    .into(mHeadView.iv_avatar)
                        }
                    }
                    mHeadView.tv_username.text = "${bean.sender.name}的红包"
                    // Example: win_number 3 and amount 10 render as 已领3/10个.
                    mHeadView.tv_num.text = "已领${bean.bonus.win_number}/${bean.bonus.amount}个"
                    mHeadView.tv_label1.text = bean.bonus.description
                    // The message is written on every reply, even when bindHeadViewVisibility has
                    // hidden its view.
                    mHeadView.tv_message.text = readMessage()
                    mHeadView.tv_my_price.text = bean.bonus.bonus_price
                    showRecords(bean.list)
                }
            })
        }, 200)
    }

    fun showRecords(data: List<BonusRushList.ListBean>) {
        // The update is posted to the RecyclerView's queue and is skipped when recyclerView is
        // null.
        recyclerView?.post {
            if (pageIndex == 1) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.addData(data)
            }
            // An empty page ends load-more. A non-empty page only completes it, so the next scroll
            // to the end requests pageIndex + 1.
            when (data.isEmpty()) {
                true -> mAdapter.loadMoreEnd()
                false -> mAdapter.loadMoreComplete()
            }
        }
    }

    override fun a(i: Int) {
    }

    override fun b(i: Int) {
    }

    // Pull handler: after 1 s it resets to page 1 and schedules a reload; refresh_view.c() is then
    // called at once, without waiting for the reply.
    override fun c() {
        refresh_view.postDelayed({
            pageIndex = 1
            this.requestBonusRecords()
            refresh_view.c()
        }, 1000)
    }

    override fun onLoadMoreRequested() {
        refresh_view.postDelayed({
            // Example: after pages 1 to 3 have loaded, the next load-more asks for page 4, and a
            // pull resets to page 1, which replaces the list.
            pageIndex++
            this.requestBonusRecords()
        }, 1000)
    }

    private fun readBonusId(): String {
        // A missing bonus_id becomes an empty string; both start functions refuse to launch with a
        // blank id.
        return intent.getStringExtra("bonus_id") ?: ""
    }

    private fun readMessage(): String {
        // This fallback is used when no message extra is present, as with start, or when
        // startWithMessage was given a null message.
        return intent?.getStringExtra("message") ?: "手慢了，红包已领完"
    }

    private fun readShowPrice(): Boolean {
        return intent.getBooleanExtra("showPrice",true)
    }

    companion object {
        /**
         * @param showPrice  是否显示我的红包价格
         */
        fun start(context: Context, bonusId: String?,showPrice: Boolean) {
            // A null or blank id shows a toast and launches nothing.
            if (bonusId.isNullOrBlank()) {
                ToastUtils.showShort("未获取到红包信息")
                return
            }
            context.startActivity(Intent(context, RedPacketRecordActivity::class.java).apply {
                putExtra("bonus_id", bonusId)
                putExtra("showPrice",showPrice)
            })
        }

        fun startWithMessage(context: Context, bonusId: String?, message: String?,showPrice: Boolean) {
            if (bonusId.isNullOrBlank()) {
                ToastUtils.showShort("未获取到红包信息")
                return
            }
            context.startActivity(Intent(context, RedPacketRecordActivity::class.java).apply {
                putExtra("bonus_id", bonusId)
                putExtra("message", message)
                putExtra("showPrice",showPrice)
            })
        }
    }
}
