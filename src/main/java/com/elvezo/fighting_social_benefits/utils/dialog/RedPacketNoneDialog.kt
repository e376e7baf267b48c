/*
 * A dialog fragment shown when no red packet was won. newInstance stores the packet id, a message
 * under "code" and a showPrice flag in the arguments, so they survive re-creation. onCreateView
 * shows the message and closes on the close icon. The look link closes the dialog and opens
 * RedPacketRecordActivity with the same id, message and flag.
 */
package com.elvezo.fighting_social_benefits.utils.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedPacketRecordActivity

/**
 * 红包：没抢到（已领完或已领过），显示原因，可去看大家的手气
 */
class RedPacketNoneDialog : DialogFragment() {

    companion object {
        fun newInstance(bonusId: String, code: String, showPrice: Boolean): RedPacketNoneDialog {
            val fragment = RedPacketNoneDialog()
            fragment.arguments = Bundle().apply {
                putString("bonusId", bonusId)
                putString("code", code)
                putBoolean("showPrice", showPrice)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_red_packet_none, container, false)
        // A fragment built without newInstance falls back to an empty Bundle, so the id is null,
        // the default message shows and showPrice is false.
        val args = arguments ?: Bundle()
        // The server's message says why; without one the packet is taken to be all gone.
        val message = args.getString("code").let { if (TextUtils.isEmpty(it)) "手慢了，红包已领完" else it }
        view.findViewById<TextView>(R.id.tv_message).text = message
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_look).setOnClickListener {
            dismiss()
            RedPacketRecordActivity.startWithMessage(inflater.context, args.getString("bonusId"), message, args.getBoolean("showPrice"))
        }
        return view
    }
}
