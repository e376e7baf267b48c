// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_pay_success (findViewById).
package kotlinx.android.synthetic.main.activity_pay_success

import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBar

val android.app.Activity.btn_order_detail: View get() = findViewById<View>(com.elvezo.fighting_social_benefits.R.id.btn_order_detail)!!

val android.app.Activity.btn_close: View get() = findViewById<View>(com.elvezo.fighting_social_benefits.R.id.btn_close)!!

val android.app.Activity.topBar: QMUITopBar get() = findViewById<QMUITopBar>(com.elvezo.fighting_social_benefits.R.id.topBar)!!
