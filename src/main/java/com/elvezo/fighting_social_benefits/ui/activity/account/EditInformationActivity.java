/*
 * Shows the member's profile: avatar, nickname, gender, birthday and signature. Each row opens a
 * way to edit that value. loadUserInfo fetches the profile through ShopApi.getMemberCenter and
 * fills the views. It runs once from initView and again for every MessageTextEvent the activity
 * receives on the main thread. The birthday is the only value edited on this screen: the date
 * picker hands a formatted date to submitInfo, and a 1002 status there posts a MessageTextEvent
 * and closes the screen. The nickname, signature and avatar rows open other activities, and the
 * gender row opens a dialog. EventBus registration starts in initView and ends in onDestroy.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.UserInfoBean;
import com.elvezo.fighting_social_benefits.utils.dialog.CheckSexDialog;
import com.elvezo.fighting_social_benefits.widget.BlackTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EditInformationActivity extends BaseTopBarActivity {
    @BindView(R.id.av_userHead)
    QMUIRadiusImageView av_userHead;
    @BindView(R.id.tv_userNick)
    BlackTextView tv_userNick;
    @BindView(R.id.tv_info_sex)
    BlackTextView tv_info_sex;
    @BindView(R.id.tv_info_birthday)
    BlackTextView tv_info_birthday;
    @BindView(R.id.tv_userSign)
    BlackTextView tv_userSign;

    /**
     * Stays null until the first successful load. editAvatar and editSex do nothing while it is
     * null.
     */
    private UserInfoBean userInfo = null;
    /**
     * None of these eight profile fields is assigned in this class, so submitInfo passes them to
     * updateMember with their default null value; birthday is the exception, being set just before
     * the call.
     */
    private String nickName;
    private String signature;
    private String gender;
    /**
     * Holds the last date picked. It is formatted with DateFormat from a zero-based month, so
     * picking the third month writes "03" for MM.
     */
    private String birthday;
    private String province;
    private String city;
    private String district;
    private String address;
    private CheckSexDialog sexDialog;

    /**
     * Starts the screen with no extras; everything shown comes from the network load in initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_information;
    }

    @Override
    public void initView(View base) {
        topBar.a("编辑资料");
        topBar.c().setOnClickListener(mView -> onBackClick(mView));
        // The first load starts before registration, so the screen fills itself even if no update
        // event ever arrives.
        loadUserInfo();
        // Pairs with the unregister in onDestroy, so onUpdate only fires while this activity
        // exists.
        EventBus.getDefault().register(this);
    }

    private void onBackClick(View mView) {
        onBackPressed();
    }

    //资料更新后重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(MessageTextEvent event) {
        // The event's text is ignored; any MessageTextEvent triggers a full reload, including the
        // one submitInfo posts itself.
        loadUserInfo();
    }


    //反注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * A null bean leaves both userInfo and the views as they were. Otherwise the bean replaces
     * userInfo, which also enables the avatar and gender rows.
     */
    private void loadUserInfo() {
        ShopApi.getMemberCenter(new BaseJsonCallback<UserInfoBean>(EditInformationActivity.this) {
            @Override
            public void onResponse(UserInfoBean bean, int id) {
                if (bean != null) {
                    userInfo = bean;
                    // The loading placeholder stays until Glide delivers the avatar from
                    // getAvatar_url.
                    Glide.with(EditInformationActivity.this).load(userInfo.getAvatar_url()).apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into(av_userHead);
                    tv_userNick.setText(userInfo.getNickname());
                    // An empty or null gender leaves the current text untouched; "1" and "2" map
                    // to the two labels, and any other non-empty code shows the unknown label.
                    if (!TextUtils.isEmpty(userInfo.getGender())) {
                        switch (userInfo.getGender()) {
                            case "1":
                                tv_info_sex.setText("男");
                                break;
                            case "2":
                                tv_info_sex.setText("女");
                                break;
                            default:
                                tv_info_sex.setText("未知");
                                break;
                        }
                    }
                    // The birthday is shown only when the year is non-empty. The three parts are
                    // joined with hyphens as the bean returns them, so "1990", "3" and "5" display
                    // as "1990-3-5".
                    if (!TextUtils.isEmpty(userInfo.getBirthyear())) {
                        tv_info_birthday.setText(userInfo.getBirthyear() + "-" + userInfo.getBirthmonth() + "-" + userInfo.getBirthday());
                    }
                    tv_userSign.setText(userInfo.getSignature());
                }
            }
        });
    }


    @OnClick(R.id.rl_userHead)
    public void editAvatar() {
        // The avatar screen needs the current avatar URL, so taps are ignored until a profile has
        // loaded.
        if (userInfo == null) {
            return;
        }
        UserAvatarActivity.start2(this, userInfo.getAvatar_url());
    }

    @OnClick(R.id.rl_userNick)
    public void editName() {
        // The name and signature rows both open EditActivity; only the second argument (0 here, 1
        // in editSign) and the title and hint strings differ.
        EditActivity.start(this, 0, "编辑名字", "请设置2-8个汉字或字母，不包括字符~");
    }

    @OnClick(R.id.rl_userSex)
    public void editSex() {
        // The dialog is seeded with the loaded gender code, so the row does nothing before the
        // first successful load.
        if (userInfo == null) {
            return;
        }
        sexDialog = new CheckSexDialog();
        // The dialog from newInstance replaces the one on the line above; it is shown with an
        // empty tag, and this class reads no result back from it.
        sexDialog = CheckSexDialog.newInstance(userInfo.getGender());
        sexDialog.show(getSupportFragmentManager(), "");
    }


    @OnClick(R.id.rl_userBirthday)
    public void editBirthday() {
        // The picker opens on today's date, and the same Calendar receives the chosen date in
        // onDateSet.
        showDatePicker(Calendar.getInstance());
    }

    @OnClick(R.id.rl_userSign)
    public void editSign() {
        EditActivity.start(this, 1, "个性签名", "好的个性签名会让更多人关注你哦~");
    }

    private void showDatePicker(final Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(EditInformationActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields change; the time of day stays at the moment the picker
                // opened. So picking today gives a time already in the past and passes the check
                // below, while tomorrow fails it.
                calendar.set(year, month, dayOfMonth);
                if (calendar.getTime().getTime() > new Date()
                        .getTime()) {
                    // A future date shows a toast and returns, so nothing is stored or sent.
                    ToastUtils.showShort("请选择正确的日期");
                    return;
                }
                birthday = DateFormat.format("yyy-MM-dd", calendar).toString();
                submitInfo(birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The lower bound is parsed in the device's default time zone; a parse failure is only
        // printed, and the picker then has no minimum.
        try {
            //最早可选1950-01-01
            dialog.getDatePicker().setMinDate(
                    new SimpleDateFormat("yyyy-MM-dd").parse("1950-01-01").getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * The birthday parameter shadows the field of the same name. Status 1002 shows the server
     * message, broadcasts the change and closes the screen. Statuses 2001 and 3001 only show the
     * message, and any other status shows nothing. Unparseable JSON or missing keys are printed
     * and otherwise ignored.
     */
    private void submitInfo(final String birthday) {
        ShopApi.updateMember(nickName, signature, gender, birthday, province,
                city, district, address, new NetErrorCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            if (status == 1002) {
                                ToastUtils.showShort(json.getString("message"));
                                EventBus.getDefault().post(new MessageTextEvent("true"));
                                // Finishing after the post means this activity's own subscriber
                                // may reload once more before the screen closes.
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
