/*
 * Shows a bottom-anchored sheet where the user picks one value for each product spec and a
 * purchase quantity, then reports the result to a host Activity that implements
 * OnSpecChangeListener. The spec data arrives as a JSON string argument. Its "option" object lists
 * the choices for each spec name. Its "price" object nests entries by chosen value down to leaves
 * that carry "o_id" and "o_marketprice". Each tag tap records a value in mChosenSpec, and once
 * every spec has one, dispatchSpecChange walks the price tree to update the shown price; dismissal
 * then reports the final choice, with mConfirmed telling whether the confirm button closed the
 * dialog.
 */
package com.elvezo.fighting_social_benefits.utils.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.ui.base.ItemAdapter
import com.elvezo.fighting_social_benefits.ui.base.ItemHolder
import com.elvezo.fighting_social_benefits.utils.GsonUtils
import com.elvezo.fighting_social_benefits.utils.loadImage
import com.elvezo.fighting_social_benefits.widget.FlowTagLayout
import org.json.JSONException
import org.json.JSONObject

class ChooseSpecDialog : DialogFragment(), View.OnClickListener {

    companion object

    private lateinit var mTvNum: TextView
    private lateinit var mTvPrice: TextView
    private lateinit var mTvSpecName: TextView
    private lateinit var mIvSpecBanner: ImageView
    /**
     * Unit price shown in mTvPrice; it starts from the defaultPrice argument and is replaced by
     * the matched leaf's market price.
     */
    private var mPrice = 0F
    private lateinit var mSpecListAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Maps each spec name to its chosen value, so a spec holds at most one choice and picking
     * again overwrites it.
     */
    private val mChosenSpec: MutableMap<String, String> = HashMap()
    /**
     * Set only by the confirm button and reset after each dismissal report, so a plain dismiss
     * reports false.
     */
    private var mConfirmed = false
    /**
     * Kept as a string so that onCreateView can restore the quantity into a recreated view.
     */
    private var mBuyNum = "1"
    private var mListener: OnSpecChangeListener? = null

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = ScreenUtils.getScreenWidth()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setWindowAnimations(R.style.BottomToTopAnim)
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        //去背景
        window.setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Counts map entries against the spec names in the argument; with no specs both counts are
     * zero, so this returns true.
     */
    fun isAllSpecChosen(): Boolean {
        return mChosenSpec.values.size == getOptionKeys().size
    }

    /**
     * Returns an empty string when the name is absent, which dispatchSpecChange uses to tell
     * branch nodes from leaves.
     */
    private fun getJsonString(jsonObject: JSONObject, name: String): String {
        var value = ""
        try {
            value = jsonObject.getString(name)
        } catch (e: JSONException) {
        }

        return value
    }

    /**
     * Walks the price tree one level per call, descending only into keys that match a chosen
     * value. Example: with chosen {color=red, size=L} and price
     * {"red":{"L":{"o_id":"5","o_marketprice":"9.9"}}}, it recurses into red, reaches the L leaf,
     * shows 9.9, stores 9.9F and reports the leaf JSON.
     */
    private fun dispatchSpecChange(
        json: JSONObject,
        updatePrice: Boolean
    ) {
        if (!isAllSpecChosen()) return
        // With no specs there is no leaf to find, so the optionId argument is reported instead.
        if (getOptionKeys().size == 0) {
            mListener?.onSpecConfirmed("", getOptionId(), mTvNum.text.toString(), mConfirmed)
            return
        }
        for (key in json.keys()) {
            var specJson = json.getJSONObject(key)
            val sub_o_id = this@ChooseSpecDialog.getJsonString(specJson, "o_id")
            //判断是否为子规格
            if (sub_o_id.isEmpty()) {
                //遍历subSpec
                if (mChosenSpec.containsValue(key))
                    dispatchSpecChange(specJson, updatePrice)
            } else {
                // containsValue checks against every chosen value, not only the value of the spec
                // at this level.
                if (mChosenSpec.containsValue(key)) {
                    if (updatePrice) {
                        val price = this@ChooseSpecDialog.getJsonString(specJson, "o_marketprice")
                        setPriceText(price)
                        // A missing or non-numeric price becomes 0F; for example, an empty string
                        // gives 0F.
                        mPrice = price.toFloatOrNull() ?: 0F
                    }
                    mListener?.onSpecConfirmed(
                        specJson.toString(),
                        "",
                        mTvNum.text.toString(),
                        mConfirmed
                    )
                }
            }

        }
    }

    /**
     * Rebuilds the spec name list from the argument on each call; an empty JSON object means no
     * specs and yields an empty list.
     */
    private fun getOptionKeys(): ArrayList<String> {
        val optionJo = JSONObject(getOptionString())
        //空规格
        if (optionJo.length() == 0) return ArrayList()
        val optionObj = optionJo.getJSONObject("option")
        val optionKeys = ArrayList<String>()
        for (key in optionObj.keys()) {
            optionKeys.add(key)
        }
        return optionKeys
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_choose_spec, container)
        view.findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener(this)
        view.findViewById<AppCompatImageView>(R.id.tv_surplus).setOnClickListener(this)
        view.findViewById<AppCompatImageView>(R.id.tv_plus).setOnClickListener(this)
        mTvNum = view.findViewById(R.id.tv_buy_num)
        mTvPrice = view.findViewById(R.id.tv_price)
        mTvSpecName = view.findViewById(R.id.tv_spec_name)
        mIvSpecBanner = view.findViewById(R.id.iv_spec_banner)
        // Restores the quantity so it survives view recreation.
        mTvNum.text = mBuyNum
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        // A defaultPrice of "12" shows as "12.0" because the Float is printed through toString.
        mPrice = getDefaultPrice();
        setPriceText(mPrice.toString())
        val optionJo = JSONObject(getOptionString())
        //空规格
        if (optionJo.length() == 0) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            val optionObj = optionJo.getJSONObject("option")
            val optionKeys = ArrayList<String>()
            for (key in optionObj.keys()) {
                optionKeys.add(key)
            }
            mSpecListAdapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_spe) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    val flowTagLayout: FlowTagLayout = helper.getView(R.id.flowTagLayout)
                    helper.setText(R.id.tv_spec_title, item)
                    val specs: List<String> = GsonUtils.fromJson(
                        optionObj.getJSONArray(item).toString(),
                        SpecListTypeToken()
                    )
                    // indexOf returns -1 when the spec has no choice yet, so the row starts with
                    // no tag preselected; otherwise a rebound row keeps its earlier pick.
                    val adapter = SpecTagAdapter(
                        specs.indexOf(
                            mChosenSpec[item]
                        )
                    )
                    flowTagLayout.setTagCheckedMode(1)
                    flowTagLayout.setAdapter(adapter)
                    flowTagLayout.setOnTagSelectListener(
                        FlowTagLayout.OnTagSelectListener { parent, selectedList ->
                            for (i in selectedList) {
                                // Each selected index overwrites this spec's value in mChosenSpec
                                // before the listener hears about it.
                                mChosenSpec[item] = adapter.mItems[i]
                                // Values are joined in HashMap iteration order, which need not
                                // follow the spec order on screen.
                                val chosenSpecName: String = mChosenSpec.values.joinToString(",")
                                mListener?.onSpecChanged(
                                    chosenSpecName,
                                    mTvNum.text.toString()
                                )
                                mTvSpecName.text = chosenSpecName
                                // Passing true lets a completed choice replace the shown price.
                                dispatchSpecChange(
                                    JSONObject(getOptionString()).getJSONObject("price"),
                                    true
                                )
                            }

                        })
                    adapter.replaceItems(specs)

                }

            }
            recyclerView.adapter = mSpecListAdapter
            mSpecListAdapter.setNewData(optionKeys)
        }
        loadImage(
            view.findViewById(R.id.iv_spec_banner),
            getDefaultThumb()
        )
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                mConfirmed = true
                dismiss()
            }
            R.id.tv_surplus -> {
                // The minus button never takes the count below 1, and the price text stays the
                // unit price mPrice whatever the count.
                val num = mTvNum.text.toString().toInt()
                if (num > 1) {
                    val newNum = (num - 1).toString()
                    mTvNum.text = newNum
                    mBuyNum = newNum
                    setPriceText(mPrice.toString())
                }
            }
            R.id.tv_plus -> {
                val newNum = (mTvNum.text.toString().toInt() + 1).toString()
                mTvNum.text = newNum
                mBuyNum = newNum
                setPriceText(mPrice.toString())
            }
        }
    }


    private fun setPriceText(price: String) {
        mTvPrice.text = price
    }

    override fun onDismiss(dialog: DialogInterface?) {
        //空规格
        if (JSONObject(getOptionString()).length() == 0) {
            // In the no-spec case, buyNow also needs the isBuy argument to be true.
            mListener?.onSpecConfirmed(
                "",
                getOptionId(),
                mTvNum.text.toString(),
                mConfirmed && arguments!!.getBoolean("isBuy", false)
            )
            mConfirmed = false
        } else {
            // With specs, the final report goes through dispatchSpecChange without touching the
            // price, and only when every spec has a value; otherwise nothing is reported.
            if (isAllSpecChosen()) {
                dispatchSpecChange(
                    JSONObject(getOptionString()).getJSONObject("price"),
                    false
                )
            }
            mConfirmed = false
        }
        // The listener is called before the base dismissal runs.
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Callbacks reach only a host Activity that implements the interface; otherwise every
        // callback is skipped.
        if (context is OnSpecChangeListener) {
            mListener = context
        }
    }

    interface OnSpecChangeListener {

        fun onSpecChanged(spec: String, num: String)

        /**
         * options2 carries the matched leaf JSON and options carries the optionId argument; each
         * call fills only one of the two.
         */
        fun onSpecConfirmed(
            options2: String,
            options: String,
            num: String,
            buyNow: Boolean
        )
    }

    /**
     * A missing argument falls back to an empty string, as in the two getters below.
     */
    private fun getOptionString(): String {
        return arguments?.getString("option") ?: ""
    }

    private fun getOptionId(): String {
        return arguments?.getString("optionId") ?: ""
    }


    private fun getDefaultThumb(): String {
        return arguments?.getString("defaultThumb") ?: ""
    }


    private fun getDefaultPrice(): Float {
        // A missing or non-numeric defaultPrice yields 0F.
        return arguments?.getString("defaultPrice")?.toFloatOrNull() ?: 0F
    }




    /****************************************************   下面部分是适配器 */


    inner class SpecTagAdapter(private val defaultSelect: Int) :
        ItemAdapter<String>(), FlowTagLayout.TagPreselect {
        override fun getLayoutId(): Int {
            return R.layout.item_spe_tag
        }

        override fun createHolder(view: View): ItemHolder<String> {
            return SpecTagViewHolder(view)
        }

        override fun isPreselected(position: Int): Boolean {
            // A negative defaultSelect means no tag starts selected.
            return defaultSelect >= 0 && position == defaultSelect
        }

        internal inner class SpecTagViewHolder(view: View) : ItemHolder<String>(view) {
            private val mTvTag: TextView = view.findViewById(R.id.tv_tag)

            override fun bind(bean: String, position: Int) {
                mTvTag.text = bean
            }

        }
    }


}
