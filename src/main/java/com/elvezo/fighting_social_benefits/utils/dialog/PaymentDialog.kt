/*
 * Shows a centered payment method picker and forwards the user's tap to a host Activity that
 * implements PaymentListener. The "type" argument decides which options are visible. Every option
 * first dismisses the dialog and then calls the matching listener method.
 */
package com.elvezo.fighting_social_benefits.utils.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.utils.AppUtils

class PaymentDialog : DialogFragment() {
    private var mListener: PaymentListener? = null
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Only a host that implements PaymentListener receives callbacks; otherwise a tap just
        // closes the dialog.
        if (context is PaymentListener) {
            mListener = context
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (null != window) {
            window.setBackgroundDrawable(BitmapDrawable())
            window.attributes.width = AppUtils.spToPx(150)
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog!!.window
        if (null != window) {
            // The title feature is requested before inflation, since Android accepts window
            // features only before content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        val rootView = inflater.inflate(R.layout.dialog_payment, container, false)
        rootView.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        rootView.findViewById<AppCompatTextView>(R.id.tv_wx).setOnClickListener { v ->
            dismiss()
            mListener?.onWechatPay()
        }
        rootView.findViewById<AppCompatTextView>(R.id.tv_ali).setOnClickListener { v ->
            dismiss()
            mListener?.onAliPay()
        }
        // The "type" argument must be present, because casting null to the non-null ArrayList
        // throws.
        val strings = arguments?.getStringArrayList("type") as ArrayList<String>
        val size: Int = strings.size
        for (i in 0 until size) {
            // Codes "1", "2" and "3" reveal tv_ali, tv_wx and tv_balance; other codes are ignored
            // and repeated codes change nothing. Options that are not listed keep the visibility
            // set in the layout.
            when(strings[i]){
                "1"->rootView.findViewById<AppCompatTextView>(R.id.tv_ali).visibility = View.VISIBLE
                "2"->rootView.findViewById<AppCompatTextView>(R.id.tv_wx).visibility = View.VISIBLE
                "3"->rootView.findViewById<AppCompatTextView>(R.id.tv_balance).visibility = View.VISIBLE

            }
        }
        rootView.findViewById<AppCompatTextView>(R.id.tv_balance).setOnClickListener { v ->
            dismiss()
            mListener?.onBalancePay()
        }
        return rootView
    }
    interface PaymentListener {
        fun onWechatPay()
        fun onAliPay()
        fun onBalancePay()
    }


}
