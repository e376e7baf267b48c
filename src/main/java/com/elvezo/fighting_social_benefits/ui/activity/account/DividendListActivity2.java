/*
 * Same dividend list as the parent, titled 社惠券分红 and fed by the gold bean detail request. The
 * parent's layout, top bar binding, adapter and listType all stay in use.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Context;
import android.content.Intent;

import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;

/**
 * 社惠券分红记录（member.gold.gbDetail），分页；与拼搏币分红同一种列表
 */
public class DividendListActivity2 extends DividendListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DividendListActivity2.class));
    }

    @Override
    protected String getTitleText() {
        return "社惠券分红";
    }

    @Override
    public void loadData() {
        // Unlike the parent's NetErrorCallback, this request goes through a LoadingCallback tied
        // to this activity; both callbacks feed loadCachedData in the same way.
        ShopApi.getGoldBeanDetail(0, pageIndex, new LoadingCallback<String>(this) {
            @Override
            public void onSuccess(String response, int id) {
                loadCachedData(response, listType);
            }
        });
    }
}
