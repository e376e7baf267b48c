/*
 * Collects a video post (caption, category, attached goods and an optional red envelope bonus) and
 * publishes it in two stages: the video and cover go to a cloud uploader first, and once it
 * reports success the returned fields are sent with the form to ShopApi.addVideo. initView reads
 * file paths from the launching intent, checks the network and requests an upload signature that
 * startUpload later puts into the upload draft. The release button runs validateInput, disables
 * itself and starts the upload, and onComplete either calls publishVideo or re-enables the button.
 * The goods and red envelope screens return through onActivityResult with request codes 2006 and
 * 2008. onDestroy unregisters the network receiver and, when the intent asked for no cache,
 * deletes the local files.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.d;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.circle.AddGoodActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedEnvelopeActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.a.UploadModels;
import com.elvezo.fighting_social_benefits.ui.activity.video.a.VideoUploader;
import com.elvezo.fighting_social_benefits.ui.adapter.ImageGridAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.CircleCateBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.LocationHelper;
import com.elvezo.fighting_social_benefits.utils.PermissionHelper;
import com.elvezo.fighting_social_benefits.utils.dialog.TransparentMessageDialog;
import com.elvezo.fighting_social_benefits.widget.GridViewForScrollView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Implements UploadModels.UploadListener so the VideoUploader reports back through onProgress and
 * onComplete on this activity.
 */
public class VideoReleaseActivity extends BaseTopBarActivity implements UploadModels.UploadListener {
    @BindView(R.id.crop_img)
    AppCompatImageView crop_img;
    @BindView(R.id.num)
    AppCompatTextView num;
    @BindView(R.id.cl_more)
    ConstraintLayout cl_more;
    @BindView(R.id.tag_layout)
    LinearLayout tag_layout;
    @BindView(R.id.add_address)
    AppCompatTextView mAddress;
    @BindView(R.id.btn_release)
    AppCompatButton btn_release;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.charge)
    AppCompatTextView charge;
    @BindView(R.id.bouns_layout)
    LinearLayout bouns_layout;
    @BindView(R.id.tv_count)
    AppCompatEditText mTvCount;
    @BindView(R.id.et_price)
    AppCompatEditText mTvPrice;
    @BindView(R.id.send_msg)
    AppCompatEditText mRedMsg;
    @BindView(R.id.gv_goodPhoto)
    GridViewForScrollView mGridView;
    /**
     * Shows goodsList in the grid, whose last cell opens AddGoodActivity for picking goods.
     */
    private ImageGridAdapter goodsAdapter;

    /**
     * Built anew on each tap of cl_more, so it always lists the current categoryTitles.
     */
    private com.bigkoo.pickerview.a_2 categoryPicker;
    private String coverPath;
    private String videoPath;
    private String videoId;
    private String categoryId;
    private int rotation;
    /**
     * Holds the intent's "path" extra unchanged, while videoPath may be overwritten in onComplete;
     * deleteLocalFiles uses it for the media scan broadcast.
     */
    private String originalPath;
    /**
     * When true, onDestroy deletes the video and cover files through deleteLocalFiles.
     */
    private boolean noCache;
    /**
     * Created lazily in startUpload and reused on later attempts; cancelled when the user confirms
     * discarding the edit.
     */
    private VideoUploader uploader = null;
    /**
     * Registered in startUpload and unregistered in onDestroy only if it was created.
     */
    private NetchangeReceiver netChangeReceiver = null;
    private QMUITipDialog uploadDialog;
    private String videoTitle = "";
    private String videoDescription = "";
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Caption limit enforced by the TextWatcher; textStart records where the latest edit began.
     */
    int maxLength = 150;
    int textStart = 0;
    private List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * Ids taken from goodsList in onActivityResult and joined into goodsIds for publishVideo.
     */
    private List<String> goodsIdList = new ArrayList<>();
    private List<CircleCateBean> categoryList = new ArrayList<>();
    private List<String> categoryTitles = new ArrayList<>();
    private List<String> selectedTags = new ArrayList<>();
    private JSONObject paramsJson = new JSONObject();
    boolean isPictureMode = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_release;
    }

    @Override
    public void initView(View view) {
        topBar.a("发布视频");
        // The top bar back button asks for confirmation only when isContentFilled is true;
        // otherwise it leaves at once.
        topBar.c().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isContentFilled()) {
                    new AlertView("提示", "确定要放弃本次编辑？", "取消", new String[]{"确定"}, null, VideoReleaseActivity.this, AlertView.Style.Alert, new d() {
                        @Override
                        public void a(Object o, int position) {
                            switch (position) {
                                // -1 为取消按钮
                                case -1:
                                    break;
                                default:
                                    // Stops any running upload before leaving so it does not keep
                                    // reporting to a finished activity.
                                    if (uploader != null) {
                                        uploader.cancel();
                                    }
                                    onBackPressed();
                                    break;
                            }
                        }
                    }).e();
                } else {
                    onBackPressed();
                }
            }
        });

        // Both videoPath and originalPath come from the same "path" extra; a "type" of 2 sets
        // isPictureMode.
        videoPath = getIntent().getStringExtra("path");
        coverPath = getIntent().getStringExtra("coverpath");
        rotation = getIntent().getIntExtra("rotation", 0);
        noCache = getIntent().getBooleanExtra("nocache", false);
        originalPath = getIntent().getStringExtra("path");
        isPictureMode = getIntent().getIntExtra("type", 0) == 2;
        if (coverPath != null) {
            Glide.with(this).load(Uri.fromFile(new File(coverPath))).into(crop_img);
        }
        // Starts the signature request early so the signature is ready by the time the user
        // presses release.
        checkNetwork();
        // Shows province and city joined with no separator, or a failure text when either one is
        // empty.
        if (!TextUtils.isEmpty(LocationHelper.province) && !TextUtils.isEmpty(LocationHelper.city)) {
            mAddress.setText(LocationHelper.province + LocationHelper.city);
        } else {
            mAddress.setText("定位失败");
        }
        // The dialog lives in a static field; the background thread waits 5 seconds, then sends
        // message 0 so dismissHandler closes it, instead of the sleeping thread touching the
        // dialog.
        showLoadingDialog(this, getResources().getString(R.string.circle_release_msg));
        // 5秒后关闭提示弹窗
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    dismissHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Runs asynchronously; categoryTitles stays empty until the response arrives, so the
        // picker shows no options if opened earlier.
        loadCategories();
        // The bonus section is shown only when the config key equals "1"; the same key decides
        // whether validateInput checks the bonus fields.
        if (ConfigKeys.videoIsOpenBonusKey.equals("1")) {
            bouns_layout.setVisibility(View.VISIBLE);
        } else {
            bouns_layout.setVisibility(View.GONE);
        }
        cl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v.getWindowToken());
                //获取条件选择器对象
                categoryPicker = new com.bigkoo.pickerview.a_2.a(VideoReleaseActivity.this, new com.bigkoo.pickerview.a_2.b() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        categoryId = String.valueOf(categoryList.get(options1).getId());
                        showCategoryTag(categoryList.get(options1).getTitle());
                    }
                }).a("选择类目").a();
                categoryPicker.a(categoryTitles);
                categoryPicker.e();
            }
        });
        goodsAdapter = new ImageGridAdapter(this, goodsList);
        mGridView.setAdapter(goodsAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last child of the grid, the add cell, reacts; the current goods are
                // passed as "result" so the next screen starts from the existing selection.
                if (position == parent.getChildCount() - 1) {
                    Intent intent = new Intent(VideoReleaseActivity.this, AddGoodActivity.class);
                    intent.putExtra("result", (Serializable) goodsList);
                    startActivityForResult(intent, 2006);
                }
            }
        });
        num.setText("0/" + maxLength);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before this edit, used by afterTextChanged to work out how many
                // characters were just entered.
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Start offset of the current change, where the excess characters will be cut.
                textStart = start;
                num.setText(s.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionCount = s.length();
                if (selectionCount > maxLength) { //如果已经超过字数
                    // Example: 148 chars, paste of 5 at offset 10 gives length 153, overFlow 3,
                    // currentEdit 5, so chars 12 to 15 are deleted, keeping the first 2 pasted and
                    // ending at 150.
                    int overFlow = selectionCount - maxLength;//多输入的字数
                    int currentEdit = selectionCount - lastLength; //本次输入的字符数
                    s.delete(textStart + (currentEdit - overFlow), textStart + currentEdit);//将多出来的字数从编辑的地方减掉
                }
            }
        });
    }

    private boolean hasCheckedNetwork = false;
    /**
     * Set on the first request so that repeated calls return early instead of sending another
     * request.
     */
    private boolean signRequesting = false;
    /**
     * Read from result.signature in the sign response; startUpload copies it into the draft's
     * title.
     */
    private String signature;

    private void checkNetwork() {
        if (!hasCheckedNetwork) {
            // Without a connection only a toast is shown and no signature is requested.
            if (!CommonUtils.isNetworkConnected(this)) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.tc_video_publisher_activity_no_network_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            requestUploadSign();
        }
    }

    private void requestUploadSign() {
        if (signRequesting) {
            return;
        }
        signRequesting = true;
        ShopApi.getVideoKey(new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    // If parsing fails, signature stays as it was and the success event below is
                    // still reported.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    org.json.JSONObject result = jsonObject.getJSONObject("result");
                    signature = result.getString("signature");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reports the sign event with code 200; both callbacks ignore the reply.
                EventTracker.getInstance().reportEvent("videosign", EventTracker.getInstance().getUserId(), 200L, "获取签名成功", new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) {

                    }
                });

            }
        });
    }

    /**
     * Only warns with a toast when connectivity is lost; it does not cancel the upload.
     */
    public class NetchangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean isConnected = CommonUtils.isNetworkConnected(VideoReleaseActivity.this);
                if (!isConnected) {
                    ToastUtils.showShort(R.string.tc_video_publisher_activity_network_connection_is_disconnected_video_upload_failed);
                }
            }
        }
    }

    void startUpload() {
        // The tip dialog stays up until onComplete or publishVideo dismisses it.
        uploadDialog = new QMUITipDialog.Builder(this)
                .a(1)
                .a("正在上传中")
                .a();
        uploadDialog.show();
        // Posted to mainHandler so the uploader work runs after this click handler returns and the
        // dialog has been shown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (uploader == null) {
                    // Created once with the tracker's user id and reused, so a retry after failure
                    // goes through the same uploader.
                    uploader = new VideoUploader(getApplicationContext(), EventTracker.getInstance().getUserId());
                }
                uploader.setListener(VideoReleaseActivity.this);
                UploadModels.UploadDraft uploadDraft = new UploadModels.UploadDraft();
                // The draft carries the signature in title, the local video path in description
                // and the cover in imagePath.
                uploadDraft.title = signature;
                uploadDraft.description = videoPath;
                uploadDraft.imagePath = coverPath;
                uploader.publish(uploadDraft);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                if (netChangeReceiver == null) {
                    netChangeReceiver = new NetchangeReceiver();
                }
                // Registered on the application context, matching the unregister call in
                // onDestroy.
                getApplicationContext().registerReceiver(netChangeReceiver, filter);
            }
        });
    }

    /**
     * Created with the activity, so its runnables run on the thread that built the activity.
     */
    private Handler mainHandler = new Handler();

    @OnClick(R.id.btn_release)
    public void release() {
        // If validation fails, the button stays enabled; otherwise it stays disabled until a
        // failure path in onComplete or publishVideo enables it again.
        if (validateInput()) {
            btn_release.setBackgroundResource(R.drawable.bg_common_btn);
            btn_release.setEnabled(false);
            startUpload();
        }
    }

    /**
     * The charge text, the bonus layout and the price field all open RedEnvelopeActivity, whose
     * result arrives with code 2008.
     */
    @OnClick({R.id.charge, R.id.bouns_layout, R.id.et_price})
    public void bouns_layout() {
        Intent i = new Intent(this, RedEnvelopeActivity.class);
        startActivityForResult(i, 2008);
    }

    private void loadCategories() {
        ShopApi.getVideoCategories(new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                // An empty result leaves the categories unchanged; otherwise categoryList is
                // replaced and its titles are appended to categoryTitles.
                String result = CommonUtilsKt.getResult(response);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                categoryList = GsonUtils.fromJson(result, new TypeToken<List<CircleCateBean>>() {
                });
                for (int i = 0; i < categoryList.size(); i++) {
                    categoryTitles.add(categoryList.get(i).getTitle());
                }
            }
        });
    }

    private void showCategoryTag(String title) {
        if (title == null || title.equals("")) {
            return;
        }
        // Clearing first means at most one category tag is ever shown.
        selectedTags.clear();
        tag_layout.removeAllViews();
        selectedTags.add(title);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutParams.setMargins(0, 0, 5, 0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(linearLayoutParams);
        AppCompatTextView textView = new AppCompatTextView(this);
        textView.setTextSize(11);
        textView.setText(title);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        textView.setBackgroundResource(R.drawable.bg_tag_r10);
        // Padding is in pixels, so the tag's size varies with screen density.
        textView.setPadding(25, 5, 25, 5);
        linearLayout.addView(textView);
        tag_layout.addView(linearLayout);
    }

    /**
     * Static, so it is shared by all instances of this activity; dismissHandler clears it after
     * each message.
     */
    private static TransparentMessageDialog loadingDialog;

    @SuppressLint("HandlerLeak")
    private static Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            // Cleared for every message, not only for what == 0.
            loadingDialog = null;
        }
    };

    public static void showLoadingDialog(Context context, String msg) {
        loadingDialog = new TransparentMessageDialog(context, R.style.Transparent);
        loadingDialog.setContentView(R.layout.transparent);
        loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * 判断发布内容与红包个数、金额是否都已填写
     */
    private boolean isContentFilled() {
        // True only when the caption, red envelope count and amount are all non-empty, even when
        // the bonus section is hidden.
        if (TextUtils.isEmpty(mEtContent.getText())
                || TextUtils.isEmpty(mTvCount.getText())
                || TextUtils.isEmpty(mTvPrice.getText())) {
            return false;
        }
        return true;
    }

    int lastLength;
    private String redEnvelopeId;
    private String goodsIds;

    private boolean validateInput() {
        // Checks run in order: category, trimmed caption, then the bonus fields only when the
        // bonus switch is "1"; the first failure shows a toast and returns false.
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.showShort("请选择分类");
            return false;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.showShort("请填写内容");
            return false;
        }
        if (ConfigKeys.videoIsOpenBonusKey.equals("1")) {
            if (TextUtils.isEmpty(mTvCount.getText())) {
                ToastUtils.showShort("请填写红包个数");
                return false;
            }
            if (TextUtils.isEmpty(mTvPrice.getText())) {
                ToastUtils.showShort("请填写红包金额");
                return false;
            }
            // Amount and count are compared as doubles with the configured minimums; an amount
            // "0.5" against a minimum "1" is rejected.
            if (Double.parseDouble(mTvPrice.getText().toString()) < Double.parseDouble(ConfigKeys.bonusMixPriceKey)) {
                ToastUtils.showShort("最小红包金额为" + ConfigKeys.bonusMixPriceKey);
                return false;
            }
            if (Double.parseDouble(mTvCount.getText().toString()) < Double.parseDouble(ConfigKeys.bonusMinPeopleKey)) {
                ToastUtils.showShort("最小红包个数" + ConfigKeys.bonusMinPeopleKey);
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only after onComplete has set videoUrl; with an empty url nothing is sent.
     */
    private void publishVideo() {
        if (!TextUtils.isEmpty(videoUrl)) {
            // Coordinates are sent as strings built by concatenation with "", with the goods ids
            // and red envelope id from onActivityResult.
            ShopApi.addVideo(categoryId, mEtContent.getText().toString(), goodsIds, redEnvelopeId, videoUrl, videoPath, coverPath, LocationHelper.longitude + "", LocationHelper.latitude + "", new NetErrorCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        int status = jsonObject.getInt("status");
                        org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        // Statuses 0 and 1001 count as success: the id is stored, the event is
                        // reported and 1 is posted on the EventBus. 1002 only shows the message
                        // and leaves the button disabled. 2001 and 3001 show the message and
                        // re-enable it, and any other status re-enables it silently.
                        switch (status) {
                            case 0:
                            case 1001:
                                videoId = jsonObject1.getString("id");
                                finish();
                                EventTracker.getInstance().reportEvent("videouploadserver", EventTracker.getInstance().getUserId(), 200L, "UploadUGCVideo Sucess", new okhttp3.Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e1) {

                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) {

                                    }
                                });
                                EventBus.getDefault().post(1);
                                finish();
                                break;
                            case 1002:
                                ToastUtils.showShort(jsonObject1.getString("message"));
                                break;
                            case 2001:
                            case 3001:
                                btn_release.setBackgroundResource(R.drawable.bg_global_r20);
                                btn_release.setEnabled(true);
                                ToastUtils.showShort(jsonObject1.getString("message"));
                                break;
                            default:
                                btn_release.setBackgroundResource(R.drawable.bg_global_r20);
                                btn_release.setEnabled(true);
                                break;
                        }
                        // The dialog is closed after every handled status; a parsing failure also
                        // closes it but leaves the button as it was.
                        uploadDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadDialog.dismiss();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A request error closes the dialog and re-enables release so the user can try
                    // again.
                    super.onError(call, e, id);
                    uploadDialog.dismiss();
                    btn_release.setBackgroundResource(R.drawable.bg_global_r20);
                    btn_release.setEnabled(true);
                }
            });
        }
    }

    //上传完成后返回的视频地址
    private String videoUrl;

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2008 && resultCode == RESULT_OK) {
            // Stores the red envelope id for publishVideo and fills the price, count and message
            // fields from the returned extras.
            redEnvelopeId = data.getExtras().getString("red");
            mTvPrice.setText(data.getExtras().getString("price"));
            mTvCount.setText(data.getExtras().getString("num"));
            mRedMsg.setText(data.getExtras().getString("msg"));
        } else if (requestCode == 2006 && resultCode == RESULT_OK) {
            // The returned selection replaces the whole list, so removed goods disappear from the
            // grid and from the ids.
            goodsList.clear();
            goodsList.addAll((Collection<? extends GoodsBean>) data.getExtras().getSerializable("result"));
            goodsAdapter.notifyDataSetChanged();
            goodsIdList.clear();
            for (int i = 0; i < goodsList.size(); i++) {
                goodsIdList.add(goodsList.get(i).id);
            }
            // This joins the ids with commas, e.g. ids 3 and 7 become "3,7". The trailing comma is
            // cut only when there is at least one id. When the list comes back empty, goodsIds
            // is cleared.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < goodsIdList.size(); i++) {
                sb.append(goodsIdList.get(i).toString().trim() + ",");
            }
            if (goodsIdList != null && goodsIdList.size() > 0) {
                goodsIds = sb.substring(0, sb.length() - 1);
            } else {
                goodsIds = null;
            }
        }
    }

    private PermissionHelper permissionHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handleResult(permissions, grantResults);
    }

    @Override
    public void onProgress(long uploadBytes, long totalBytes) {
        long renderProgress = uploadBytes * 100 / totalBytes;
    }

    @Override
    public void onComplete(UploadModels.UploadResult result) {
        // Status 0 means success; on failure the text comes from result.videoPath, which the else
        // branch below also shows.
        String msg = result.statusCode == 0 ? "视频发布成功" : "视频发布失败onPublishComplete:" + result.videoPath;
        EventTracker.getInstance().reportEvent("videouploadvod", EventTracker.getInstance().getUserId(), result.statusCode, msg, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e1) {

            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
        if (result.statusCode == 0) {
            // The result fields are mapped as used here: coverPath becomes the video url, title
            // the video path and description the cover path, which publishVideo and
            // deleteLocalFiles then read.
            videoUrl = result.coverPath;
            videoPath = result.title;
            coverPath = result.description;
            publishVideo();
        } else {
            // Network failures are recognised by the exception class names inside the text and
            // shown as a localized message; other errors are shown as returned.
            if (result.videoPath.contains("java.net.UnknownHostException") || result.videoPath.contains("java.net.ConnectException")) {
                ToastUtils.showShort(R.string.tc_video_publisher_activity_network_connection_is_disconnected_video_upload_failed);
            } else {
                ToastUtils.showShort(result.videoPath);
            }
            // A failed upload closes the dialog and re-enables release; the uploader is kept for
            // the next try.
            uploadDialog.dismiss();
            btn_release.setBackgroundResource(R.drawable.bg_global_r20);
            btn_release.setEnabled(true);
        }
    }

    private void deleteLocalFiles() {
        // Only runs when the intent passed nocache; it uses videoPath and coverPath as they stand
        // at that moment, which may be the values set in onComplete.
        if (noCache) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
            if (!TextUtils.isEmpty(coverPath)) {
                File coverFile = new File(coverPath);
                if (coverFile.exists()) {
                    coverFile.delete();
                }
            }
            if (originalPath != null) {
                // Asks the media scanner to rescan the original path so the gallery index reflects
                // the deleted file.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(originalPath));
                scanIntent.setData(contentUri);
                sendBroadcast(scanIntent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when startUpload created the receiver; registration happens only
        // there.
        if (netChangeReceiver != null) {
            getApplicationContext().unregisterReceiver(netChangeReceiver);
        }
        // File cleanup runs last, after the receiver is removed.
        deleteLocalFiles();
    }
}
