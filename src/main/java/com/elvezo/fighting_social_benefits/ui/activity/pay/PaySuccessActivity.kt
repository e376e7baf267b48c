/*
 * Shows the payment-success page, started through start with a type and an order id as Intent
 * extras. Both the close button and the order button finish the page. The order button first opens
 * an order list chosen by the type extra: 0 opens OrderManageActivity and 1 opens
 * GlobalOrderManageActivity. Any other value just finishes the page.
 */
package com.elvezo.fighting_social_benefits.ui.activity.pay

import android.content.Context
import android.content.Intent
import android.view.View

import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderManageActivity
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity
import com.elvezo.fighting_social_benefits.ui.global.GlobalOrderManageActivity

import kotlinx.android.synthetic.main.activity_pay_success.*

class PaySuccessActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_pay_success
    }

    override fun initViews() {
        topBar.apply {
            a("")
            c().setOnClickListener { onBackPressed() }
        }
        btn_order_detail.setOnClickListener(this)
        btn_close.setOnClickListener(this)
    }

    companion object {

        fun start(context: Context, type: Int, orderId: String) {
            context.startActivity(Intent(context, PaySuccessActivity::class.java).apply {
                putExtra("type", type)
                putExtra("order_id", orderId)

            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_order_detail -> {
                when (pageType) {
                    0 -> OrderManageActivity.start(this)
                    1 -> GlobalOrderManageActivity.start(this)
                }
                // finish runs after the new screen is launched, so pressing back from the order
                // list skips this page.
                finish()

            }

            R.id.btn_close -> finish()
        }
    }

    private val pageType: Int
        get() {
            // 0表示正常支付, 1表示全球购支付
            val data = intent
            // extras!! throws if the Activity was launched without extras; start always supplies
            // them.
            return data.extras!!.getInt("type")
        }
}
