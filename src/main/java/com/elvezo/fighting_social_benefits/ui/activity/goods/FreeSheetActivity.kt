/*
 * A list screen built on CommonListActivity that supplies a vertical LinearLayoutManager and a
 * transparent CustomItemDecoration with spacing 10f. It also supplies the page layout, a row
 * adapter and a title. loadData ignores isRefresh and always passes getInitialList() to setData
 * with the same fixed arguments.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity
import com.elvezo.fighting_social_benefits.utils.getInitialList
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration

//会员免单
class FreeSheetActivity : CommonListActivity<String>() {

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return CustomItemDecoration(
                this,
                CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST,
                10f,
                R.color.transparent)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_free_sheet
    }

    /**
     * Supplies the RecyclerView's layout manager.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun createAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_free_sheet) {
            /**
             * Rows are inflated from item_free_sheet, but no view is bound, so each row shows only
             * the layout's static content.
             */
            override fun convert(holder: BaseViewHolder?, s: String?) {

            }
        }
    }

    override fun getTitleText(): String {
        return "会员免单"
    }

    override fun loadData(isRefresh: Boolean) {
        setData(false, getInitialList(), 10, true)
    }
}
