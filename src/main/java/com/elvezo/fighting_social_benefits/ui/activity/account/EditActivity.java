/*
 * Edits one profile text field chosen by the type extra; the title and the hint also come from the
 * launching intent. The top bar's save button trims the input and sends it to updateMember, as the
 * nickname when type is 0 or as the signature when type is 1, with every other argument null. A
 * 1002 status posts a MessageTextEvent and closes the screen, while 2001 and 3001 only show the
 * server message.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑资料的一项：type 0 昵称，1 个性签名；保存后通知资料页与“我的”页重新加载
 */
public class EditActivity extends BaseTopBarActivity {

    @BindView(R.id.et_content)
    AppCompatEditText et_content;

    private int type;

    public static void start(Context context, int type, String title, String hint) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView(View rootView) {
        // Defaults to 0, so a missing type extra edits the nickname.
        type = getIntent().getIntExtra("type", 0);
        topBar.a(getIntent().getStringExtra("title"));
        topBar.c().setOnClickListener(v -> onBackPressed());
        topBar.b("保存", R.id.qmui_topbar_item_right_btn).setOnClickListener(v -> save());
        et_content.setHint(getIntent().getStringExtra("hint"));
    }

    private void save() {
        String text = et_content.getText().toString().trim();
        // For type 0 or 1 exactly one of the two values is non-null, e.g. type 1 with " hi " sends
        // signature "hi". Any other type sends both as null.
        String nickname = type == 0 ? text : null;
        String signature = type == 1 ? text : null;
        ShopApi.updateMember(nickname, null, null, null, signature, null, null, null, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // Any other status, or a reply with no status at all, shows nothing and keeps
                    // the screen open.
                    if (status == 1002) {
                        ToastUtils.showShort(json.getString("message"));
                        // The event carries the text "true" and is posted before finish is called.
                        EventBus.getDefault().post(new MessageTextEvent("true"));
                        finish();
                    } else if (status == 2001 || status == 3001) {
                        ToastUtils.showShort(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
