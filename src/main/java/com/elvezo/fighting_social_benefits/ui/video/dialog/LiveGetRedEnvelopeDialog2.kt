/*
 * Shows a live-stream red envelope that has already been opened, with the sender's avatar and
 * name. A caller creates the dialog through newInstance, which stores the bonus id in the fragment
 * arguments. The bonusId property reads the id back when onCreateView starts the ShopApi request.
 * The response passes through getResult and Gson into BonusRushList, and its sender fields fill
 * iv_avatar and tv_username. A tap on iv_bg dismisses the dialog and then notifies the host, if
 * the host implements RedEnvelopeListener.
 */
package com.elvezo.fighting_social_benefits.ui.video.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.api.ShopApi
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback
import com.elvezo.fighting_social_benefits.ui.bean.BonusRushList
import com.elvezo.fighting_social_benefits.utils.GsonUtils
import com.elvezo.fighting_social_benefits.utils.getResult
import com.elvezo.fighting_social_benefits.utils.loadImage
import kotlinx.android.synthetic.main.dialog_live_get_red_envelope2.*

/**
 *直播：拆开红包（有值）
 */
@SuppressLint("SetTextI18n")
class LiveGetRedEnvelopeDialog2 : DialogFragment() {

    companion object {
        private const val BONUS_ID = "bonusId"

        /**
         * The id goes into the arguments rather than a field so that it survives when the system
         * recreates the fragment.
         */
        fun newInstance(bonusId: String): LiveGetRedEnvelopeDialog2 {
            val fragment = LiveGetRedEnvelopeDialog2()
            val args = Bundle()
            args.putString(BONUS_ID, bonusId)
            fragment.arguments = args
            return fragment
        }
    }

    private var listener: RedEnvelopeListener? = null

    private val bonusIdKey = "bonus_id"

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // 检查 Activity 是否实现了接口
        if (context is RedEnvelopeListener) {
            // listener stays null when the host does not implement the interface, so a background
            // tap then only dismisses the dialog.
            listener = context
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so its window can be reached here; the transparent window
        // background leaves only the layout's own drawing visible.
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_live_get_red_envelope2, container, false)

        val ivBg = view.findViewById<AppCompatImageView>(R.id.iv_bg)

        ivBg.setOnClickListener {
            dismiss()
            listener?.onBackgroundClick()//通知 Activity
        }

        // A request starts each time the view is created, so recreating the view fetches the data
        // again.
        ShopApi.getWinBonusList(
            bonusId,
            1,
            object : NetErrorCallback() {
                override fun onSuccess(response: String, id: Int) {
                    val result = getResult(response)
                    // The callback can arrive after the view is gone, and the synthetic iv_avatar
                    // and tv_username are looked up on the fragment's view, so this check skips
                    // the update then. A blank result, which getResult gives for error statuses or
                    // bad JSON, also leaves the views as laid out.
                    if (!result.isBlank() && this@LiveGetRedEnvelopeDialog2.view != null) {
                        val model = GsonUtils.fromJson(result, BonusRushList::class.java)
                        // A null avatar falls back to the loading image, which is loaded only
                        // while the fragment still has a context.
                        if (model.sender.avatar != null) {
                            loadImage(iv_avatar, model.sender.avatar)
                        } else {
                            context?.let {
                                Glide.with(it).load(R.mipmap.img_loading)
                                    .into(iv_avatar)
                            }
                        }
                        tv_username.text = "${model.sender.name}的红包"
                    }
                }
            }
        )

        return view
    }

    // The id is read again on each access; it is null when no arguments were set, as when the
    // fragment is built without newInstance.
    private val bonusId: String?
        get() = arguments?.getString(BONUS_ID)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface RedEnvelopeListener {
        fun onBackgroundClick()  // 背景被点击时的回调
    }
}
