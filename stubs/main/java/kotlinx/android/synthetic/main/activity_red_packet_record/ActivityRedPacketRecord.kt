// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_red_packet_record (findViewById).
package kotlinx.android.synthetic.main.activity_red_packet_record

import android.support.v7.widget.RecyclerView
import android.view.View
import com.elvezo.fighting_social_benefits.R
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout

/**
 * A missing view throws here at once; Android Extensions gives null.
 */
val android.app.Activity.iv_close: View get() = findViewById<View>(R.id.iv_close)!!

val android.app.Activity.refresh_view: QMUIPullRefreshLayout get() = findViewById<QMUIPullRefreshLayout>(R.id.refresh_view)!!

val android.app.Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
