/*
 * Search screen for keywords. Hot keywords come from the launching intent or from ShopApi via
 * changeDate, and history is read from the disk cache under "pre_history_search". Each keyword is
 * shown as a tappable chip. Tapping a chip copies its text into the edit box and runs clickSearch.
 * clickSearch appends the text to searchHistory, writes the whole bean back to the cache and opens
 * TaokerGoodsListActivity. searchHistory is shared state: initTopBar loads it, clickSearch creates
 * it when it is missing, and clearHistory removes it from both the cache and memory.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerSearchBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.widget.ClearEditText;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.Serializable;
import java.util.List;

public class TaokerSearchActivity extends BaseTitleActivity {

    @BindView(R.id.et_search_text)
    ClearEditText etSearchText;
    @BindView(R.id.fl_hot_search)
    QMUIFloatLayout mHotSearch;
    @BindView(R.id.fl_history_search)
    QMUIFloatLayout mHistorySearch;
    /**
     * Kept so clearHistory can dismiss the confirm dialog that clearDate opened.
     */
    private QMUIDialog confirmDialog = null;
    /**
     * Null when nothing is cached or just after clearing; clickSearch creates a fresh bean on
     * demand.
     */
    private TaokerSearchBean searchHistory = null;

    /**
     * The list must really be Serializable, such as an ArrayList, or the cast throws
     * ClassCastException before the activity starts.
     */
    public static void startWithKeywords(Context context, List<String> keywords) {
        Intent intent = new Intent(context, TaokerSearchActivity.class);
        intent.putExtra("keywords", (Serializable) keywords);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taoker_search;
    }

    @Override
    public String getTitleText() {
        return "搜索";
    }

    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    @Override
    protected void initContentView(View parentView) {

        // When the extra is absent, the hot area stays empty until changeDate fetches keywords.
        List<String> keywords = (List<String>) getIntent().getSerializableExtra("keywords");
        if (keywords != null) {
            showHotKeywords(keywords);
        }

        // Fills the history chips from the cache.
        initTopBar();
    }

    public void showHotKeywords(final List<String> keywords) {
        // Cleared first so that a refresh from changeDate replaces the old chips instead of
        // appending to them.
        mHotSearch.removeAllViews();
        for (int i = 0; i < keywords.size(); i++) {
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_textview, null);
            textView.setText(keywords.get(i));

            // The chip at index 0 is the only one given the highlight colour.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.color_FF5800));
            }

            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    etSearchText.setText(textView.getText().toString());
                    // The cursor is moved to the end of the copied text before the search runs.
                    etSearchText.setSelection(textView.getText().length());
                    clickSearch(view);
                }
            });
            mHotSearch.addView(textView);
        }
    }

    public void initTopBar() {
        searchHistory = (TaokerSearchBean) CacheDiskStaticUtils.getSerializable("pre_history_search");
        if (searchHistory != null) {
            // Chips are added in the order the bean's history list holds them.
            for (int i = 0; i < searchHistory.history.size(); i++) {
                final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_textview, null);

                textView.setText(searchHistory.history.get(i));

                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        etSearchText.setText(String.valueOf(textView.getText().toString()));
                        etSearchText.setSelection(textView.getText().length());
                        clickSearch(view);
                    }
                });
                mHistorySearch.addView(textView);
            }

        }

    }

    @OnClick({R.id.iv_back})
    public void gotoBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_click_search)
    public void clickSearch(View view) {
        // Empty input shows a toast and returns without touching history or opening the goods
        // list.
        if (TextUtils.isEmpty(etSearchText.getText())) {
            ToastUtils.showShort("请输入搜索关键字");
            return;
        }

        if (searchHistory == null) {
            searchHistory = new TaokerSearchBean();
        }

        String keywords = etSearchText.getText().toString();
        // The keywords are handed to the bean through setHistory before the bean is saved.
        searchHistory.setHistory(keywords);

        // The whole bean is written back on each search, so the next visit to this screen loads
        // it.
        CacheDiskStaticUtils.put("pre_history_search", searchHistory);

        // The history chips on this screen are not rebuilt here.
        TaokerGoodsListActivity.startWithKeywords(context, keywords);
    }

    @OnClick(R.id.tv_clear_date)
    public void clearDate(View view) {
        // Clearing happens only when the dialog's confirm callback fires.
        confirmDialog = DialogUtil.showConfirmDialog(context, "您确定要清空吗？", dialogView -> clearHistory(dialogView));
    }

    private void clearHistory(View dialogView) {
        // The cache entry, the field and the chips are all cleared, so the next search starts a
        // new bean.
        CacheDiskStaticUtils.remove("pre_history_search");
        searchHistory = null;
        mHistorySearch.removeAllViews();
        confirmDialog.dismiss();
    }


    @OnClick(R.id.tv_change_date)
    public void changeDate(View view) {
        // A null result is ignored; otherwise the hot chips are replaced with the fetched list.
        ShopApi.getSearchKeywords(new LoadingCallback<List<String>>(context) {
            @Override
            public void onSuccess(List<String> keywords, int id) {
                if (keywords == null) {
                    return;
                }
                showHotKeywords(keywords);
            }
        });
    }
}
