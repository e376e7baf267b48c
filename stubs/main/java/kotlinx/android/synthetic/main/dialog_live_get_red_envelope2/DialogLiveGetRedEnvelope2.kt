// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_live_get_red_envelope2, read on a
// fragment's view (findViewById).
package kotlinx.android.synthetic.main.dialog_live_get_red_envelope2

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.elvezo.fighting_social_benefits.R

val Fragment.iv_avatar: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_avatar)!!

val Fragment.tv_username: TextView get() = view!!.findViewById<TextView>(R.id.tv_username)!!
