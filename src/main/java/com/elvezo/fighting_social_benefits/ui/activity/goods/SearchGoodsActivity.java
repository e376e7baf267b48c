/*
 * Search screen that takes a keyword and opens a goods list. The type extra set by start decides
 * the list: the global-goods list when type is 1, the regular search list otherwise. The keyword
 * is read only when the search button is tapped.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.SearchGoodListActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.global.GlobalGoodsListActivity;
import com.elvezo.fighting_social_benefits.widget.ClearEditText;

/**
 * 商品搜索：type 0 普通商城，1 全球购；输入关键字后打开对应的商品列表
 */
public class SearchGoodsActivity extends BaseTitleActivity {

    @BindView(R.id.et_search_text)
    ClearEditText etSearchText;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    public String getTitleText() {
        return "搜索";
    }

    @Override
    protected void initContentView(View contentView) {
    }

    @OnClick(R.id.tv_click_search)
    public void clickSearch(View view) {
        // isEmpty is true for null or zero-length text, and then a toast is shown and nothing
        // opens. Whitespace-only text such as "  " passes and is searched as it is.
        if (TextUtils.isEmpty(etSearchText.getText())) {
            ToastUtils.showShort("请输入搜索关键字");
            return;
        }
        String keywords = etSearchText.getText().toString();
        // Any other type, including a missing extra (which defaults to 0), goes to the regular
        // list.
        if (getIntent().getIntExtra("type", 0) == 1) {
            GlobalGoodsListActivity.startByKeywords(context, keywords);
        } else {
            SearchGoodListActivity.start(context, keywords);
        }
    }
}
