// Stand-in for the Kotlin Android Extensions synthetic accessors of layout head_red_picket_record, read on the
// inflated view (findViewById).
package kotlinx.android.synthetic.main.head_red_picket_record.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elvezo.fighting_social_benefits.R

/**
 * A missing view throws here at once, where the Android Extensions accessor gives null.
 */
val View.iv_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_avatar)!!

val View.tv_username: TextView get() = findViewById<TextView>(R.id.tv_username)!!

val View.tv_num: TextView get() = findViewById<TextView>(R.id.tv_num)!!

val View.tv_label1: TextView get() = findViewById<TextView>(R.id.tv_label1)!!

val View.tv_label2: View get() = findViewById<View>(R.id.tv_label2)!!

val View.tv_message: TextView get() = findViewById<TextView>(R.id.tv_message)!!

val View.tv_my_price: TextView get() = findViewById<TextView>(R.id.tv_my_price)!!

val View.tv_my_price_unit: View get() = findViewById<View>(R.id.tv_my_price_unit)!!
