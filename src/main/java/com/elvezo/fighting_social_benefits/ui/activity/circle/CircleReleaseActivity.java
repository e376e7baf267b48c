/*
 * Builds and submits a local post form: the user picks a category (which may bring up a list of
 * spec parameters), writes text capped at 150 characters, adds photos from camera or album, and
 * can attach goods and, when the bonus config flag is "1", a red envelope. On submit,
 * validateInput checks the form and fills specParams. release then fetches upload credentials, and
 * compressPhoto and onPhotoCompressed upload the photos one after another into uploadedUrls, with
 * submitToServer called once the URL count matches the photo count. Camera, album, goods and red
 * envelope screens report back through onActivityResult, keyed by distinct request codes. A static
 * loading dialog shown on start is closed by a static Handler five seconds later.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ResponseHandler;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedEnvelopeActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.ImageGridAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.ParameterAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.CircleCateBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.ui.bean.SpecBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CacheDirs;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GifSizeFilter;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.LocationHelper;
import com.elvezo.fighting_social_benefits.utils.OssManager;
import com.elvezo.fighting_social_benefits.utils.PermissionHelper;
import com.elvezo.fighting_social_benefits.utils.dialog.TransparentMessageDialog;
import com.elvezo.fighting_social_benefits.utils.glide.GlideMatisseImageLoader;
import com.elvezo.fighting_social_benefits.widget.GridViewForScrollView;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the nine-photo layout delegate so taps on its add button and photo items come back to
 * this activity.
 */
public class CircleReleaseActivity extends BaseTopBarActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * The four request codes differ so onActivityResult can tell the returning screens apart;
     * PHOTO_WITH_DATA is also reused as the permission request code.
     */
    private final static int CAMERA_WITH_DATA = 2001;//相机
    private final static int PHOTO_WITH_DATA = 2002;//相册
    private static final int ADD_GOODS = 2006;//添加商品
    private static final int BONUS_ENVELOPE = 2008;//添加红包
    @BindView(R.id.photoLayout)
    BGASortableNinePhotoLayout mPhotoLayout;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.send_msg)
    AppCompatEditText mRedMsg;
    @BindView(R.id.tv_count)
    AppCompatEditText mTvCount;
    @BindView(R.id.tv_price)
    AppCompatEditText mTvPrice;
    @BindView(R.id.gv_goodPhoto)
    GridViewForScrollView mGridView;
    @BindView(R.id.add_address)
    AppCompatTextView mAddress;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.tag_layout)
    LinearLayout tag_layout;
    @BindView(R.id.bouns_layout)
    LinearLayout bouns_layout;
    @BindView(R.id.cl_more)
    ConstraintLayout cl_more;
    @BindView(R.id.parameter_layout)
    RecyclerView parameter_layout;
    @BindView(R.id.cl_parameter)
    ConstraintLayout cl_parameter;
    @BindView(R.id.charge)
    AppCompatTextView charge;//收费信息
    @BindView(R.id.num)
    AppCompatTextView num;
    private ImageGridAdapter goodsAdapter;
    private ParameterAdapter parameterAdapter;

    private PermissionHelper permissionHelper;
    /**
     * Set to a fresh cache path just before the camera opens, and read back in onActivityResult
     * when the camera returns RESULT_OK.
     */
    private String photoPath = "";
    /**
     * Receives one URL per uploaded photo, in upload order, and is joined with commas for
     * submitToServer; release clears it before each upload run.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * categoryId is set from the picker and gates validateInput; redEnvelopeId comes from the red
     * envelope screen; publishedId is set from a successful submit response.
     */
    private String categoryId, redEnvelopeId, publishedId;

    private OptionsPickerView optionsPicker;
    /**
     * Limit enforced by the content TextWatcher and shown in the "n/150" counter.
     */
    int maxLength = 150; //可输入的最大数值
    /**
     * lastLength and changeStart carry the pre-edit length and the edit start from the earlier
     * watcher callbacks into afterTextChanged.
     */
    int lastLength;
    int changeStart = 0;

    private List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * Comma-joined goods ids built in onActivityResult, or null when no goods are selected; passed
     * as is to submitToServer.
     */
    private String goodsIdsText;
    private List<String> goodsIdList = new ArrayList<>();
    /**
     * categories and categoryTitles line up by index, so the picker's options1 index selects the
     * matching category bean.
     */
    private List<CircleCateBean> categories = new ArrayList<>();
    private List<String> categoryTitles = new ArrayList<>();
    /**
     * Holds at most one title, because addTag clears it before adding.
     */
    private List<String> selectedTags = new ArrayList<>();
    /**
     * Filled by validateInput with one entry per spec parameter key, so it reflects the last
     * validation run.
     */
    private JSONObject specParams = new JSONObject();
    /**
     * Holds the parsed credential result from the first step of release; every upload thread
     * passes it to OssManager.
     */
    private org.json.JSONObject uploadResult = new org.json.JSONObject();
    /**
     * Static so that the static showLoading and the static dismissHandler can share the one dialog
     * instance.
     */
    private static TransparentMessageDialog loadingDialog;

    @SuppressLint("HandlerLeak")
    private static Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 dismisses a dialog that is showing, but any message clears the
            // reference, so a later showLoading starts from null.
            if (msg.what == 0) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            loadingDialog = null;
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_release;
    }

    @Override
    public void initView(View contentView) {
        //设置标题
        topBar.a("发布推推");
        // Asks for confirmation before leaving only when hasDraftContent reports a draft; any item
        // position other than -1 goes back.
        topBar.c().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasDraftContent()) {
                    new AlertView("提示", "确定要放弃本次编辑？", "取消"
                            , new String[]{"确定"}, null, CircleReleaseActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object obj, int position) {
                            if (position != -1) {
                                onBackPressed();
                            }
                        }
                    }).e();
                } else {
                    onBackPressed();
                }
            }
        });
        showLoading(this, getResources().getString(R.string.circle_release_msg));
        // Sleeps five seconds off the UI thread and then posts message 0, so the loading dialog
        // closes on a fixed timer rather than when the categories load; if the sleep is
        // interrupted, no message is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    //利用Handler更新UI
                    dismissHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        //设置选项选择
        loadCategories();
        //定位地址
        if (!TextUtils.isEmpty(LocationHelper.province) && !TextUtils.isEmpty(LocationHelper.city)) {
            // Joins province and city with no separator, and shows the fallback text when either
            // one is empty.
            mAddress.setText(LocationHelper.province + LocationHelper.city);
        } else {
            mAddress.setText("定位失败");
        }
        // Uses the same flag as validateInput, so the red envelope fields are required exactly
        // when this layout is visible.
        if (ConfigKeys.cityWideIsOpenBonusKey.equals("1")) {
            bouns_layout.setVisibility(View.VISIBLE);
        } else {
            bouns_layout.setVisibility(View.GONE);
        }

        //设置分类选择
        cl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v.getWindowToken());
                // A new picker is built on each tap and filled with categoryTitles as they stand
                // at that moment.
                optionsPicker = new OptionsPickerView.Builder(CircleReleaseActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // A category with specs shows its parameter list; one without specs hides
                        // the list and nulls parameterAdapter, so validateInput skips the
                        // parameter checks.
                        if (categories.get(options1).getSpec().size() > 0) {
                            cl_parameter.setVisibility(View.VISIBLE);
                            showParameters(categories.get(options1).getSpec());
                        } else {
                            cl_parameter.setVisibility(View.GONE);
                            parameterAdapter = null;
                        }
                        // The id is turned into a String by appending "", and the title replaces
                        // any earlier tag.
                        categoryId = categories.get(options1).getId() + "";
                        addTag(categories.get(options1).getTitle());
                    }
                }).a("选择类目").a();
                optionsPicker.a(categoryTitles);
                optionsPicker.e();
            }
        });


        mPhotoLayout.setDelegate(this);
        //设置九宫格参数
        goodsAdapter = new ImageGridAdapter(this, goodsList);
        mGridView.setAdapter(goodsAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last child opens AddGoodActivity, which gets the current goods
                // list under "result" and returns under ADD_GOODS.
                if (position == parent.getChildCount() - 1) {
                    Intent intent = new Intent(CircleReleaseActivity.this, AddGoodActivity.class);
                    intent.putExtra("result", (Serializable) goodsList);
                    startActivityForResult(intent, ADD_GOODS);
                }
            }
        });

        num.setText("0" + "/" + maxLength);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the length before the edit so afterTextChanged can work out how many
                // characters were inserted.
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                num.setText(s.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int currentNum = s.length();
                // Cuts the overflow from the end of the inserted run. Example: 148 characters,
                // then 5 pasted at index 10 gives 153, so maxlong is 3 and selEndIndex is 5, and
                // delete(12, 15) removes the last 3 pasted characters, leaving 150.
                if (currentNum > maxLength) {
                    int maxlong = s.length() - maxLength;
                    int selEndIndex = currentNum - lastLength;
                    s.delete(changeStart + selEndIndex - maxlong, changeStart + selEndIndex);
                }
            }
        });

    }

    //提交动态发布
    @OnClick(R.id.btn_submit)
    public void release() {
        // The button is disabled before any network call so a second tap cannot submit twice. It
        // is re-enabled only on a non-zero status in submitToServer() or a network error.
        if (validateInput()) {
            btn_submit.setBackgroundResource(R.drawable.bg_common_btn);
            btn_submit.setEnabled(false);
            // With no photos the post is sent at once; otherwise the upload chain runs first and
            // calls submitToServer itself.
            if (mPhotoLayout.getItemCount() == 0) {
                submitToServer();//没有图片则直接提交
            } else {
                uploadedUrls.clear();
                //步骤1：获取oss凭证
                ShopApi.getOssKeyUrl(new NetErrorCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            //获取uploadResult对象
                            org.json.JSONObject result = ResponseHandler.parseResult(response);
                            // The credentials are stored before compressPhoto(0) starts, because
                            // each upload thread reads uploadResult.
                            uploadResult = result;
                            //获取凭证成功开始循环上传图片
                            compressPhoto(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed credential request restores the button's normal background and
                        // enables it, so the user can retry.
                        btn_submit.setBackgroundResource(R.drawable.bg_global_r20);
                        btn_submit.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * All three views open the red envelope screen; its result fills price, count, message and
     * redEnvelopeId in onActivityResult.
     */
    @OnClick({R.id.no_bonus, R.id.tv_price, R.id.bouns_layout})
    public void bouns_layout() {
        Intent intent = new Intent(CircleReleaseActivity.this, RedEnvelopeActivity.class);
        startActivityForResult(intent, BONUS_ENVELOPE);
    }

    /**
     * RecyclerView展示动态参数
     */
    private void showParameters(List<SpecBean> spec) {
        // Sets up the layout manager, decoration and a new adapter for the chosen category's
        // specs; validateInput later reads the entered values back through this adapter.
        parameter_layout.setLayoutManager(new LinearLayoutManager(this));
        parameter_layout.setHasFixedSize(true);
        parameter_layout.setNestedScrollingEnabled(false);
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 0), R.color.color_999999);
        parameter_layout.addItemDecoration(decoration);
        parameterAdapter = new ParameterAdapter();
        parameterAdapter.setNewData(spec);
        parameter_layout.setAdapter(parameterAdapter);
    }

    /**
     * 加载动态类目
     */
    private void loadCategories() {
        ShopApi.getLocalCategories(new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Categories are kept only when the result string is non-empty; titles are
                // appended in the same order so their indexes match.
                String r = CommonUtilsKt.getResult(response);
                if (!TextUtils.isEmpty(r)) {
                    categories = GsonUtils.fromJson(r, new TypeToken<List<CircleCateBean>>() {
                    });
                    for (int i = 0; i < categories.size(); i++) {
                        categoryTitles.add(categories.get(i).getTitle());
                    }
                }
            }
        });
    }

    /**
     * 设置类别标签
     */
    private void addTag(String title) {
        // A null or empty title leaves the current tag as it is; otherwise the old tag view and
        // title are removed first, so only the newest category shows.
        if (title == null || title.equals("")) {
            return;
        }
        selectedTags.clear();
        tag_layout.removeAllViews();
        selectedTags.add(title);
        final LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        //View之间设置间距
        params.setMargins(0, 0, 5, 0);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(params);
        //创建一个子view，此处字view为TextView
        AppCompatTextView tag = new AppCompatTextView(this);
        //设置文字大小
        tag.setTextSize(11);
        tag.setText(title);
        tag.setTextColor(getResources().getColor(R.color.color_333333));
        tag.setBackgroundResource(R.drawable.bg_tag_r10);
        // Padding values are raw pixels, unlike the dp conversion used for the parameter list.
        tag.setPadding(25, 5, 25, 5);
        //添加布局
        layout.addView(tag);
        tag_layout.addView(layout);
    }

    public static void showLoading(Context context, String message) {
        // Each call builds a new dialog and overwrites the static reference, so the dismiss
        // handler only reaches the most recent one.
        loadingDialog = new TransparentMessageDialog(context, R.style.Transparent);
        loadingDialog.setContentView(R.layout.transparent);
        loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * ----- Form校验 -----
     **/
    //检测是否有草稿内容
    private boolean hasDraftContent() {
        // True only when the content, the bonus count and the bonus price are all non-empty; if
        // any one is empty, the back button leaves without asking.
        return
                !TextUtils.isEmpty(mEtContent.getText())
                        && !TextUtils.isEmpty(mTvCount.getText())
                        && !TextUtils.isEmpty(mTvPrice.getText());
    }

    //校验输入内容
    private boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure with a toast: category,
        // required parameters, content, at least one photo, then the bonus fields.
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.showShort("请选择分类");
            return false;
        }
        //校验参数是否为空
        if (parameterAdapter != null && parameterAdapter.getData() != null) {
            // Entries of type "1" must have text; each entry's trimmed text is put into specParams
            // under its key as a side effect, even when a later check fails.
            for (int i = 0; i < parameterAdapter.getData().size(); i++) {
                AppCompatEditText et = (AppCompatEditText) parameterAdapter.getViewByPosition(parameter_layout, i, R.id.et_parameter);
                if (parameterAdapter.getData().get(i).getType().equals("1") && TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showShort("请填写分类参数");
                    return false;
                }
                specParams.put(parameterAdapter.getData().get(i).getKey(), et.getText().toString().trim());
            }
        }

        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.showShort("请填写内容");
            return false;
        }

        if (mPhotoLayout.getItemCount() < 1) {
            ToastUtils.showShort("至少选择一张图片");
            return false;
        }
        if (ConfigKeys.cityWideIsOpenBonusKey.equals("1")) {

            if (TextUtils.isEmpty(mTvCount.getText())) {
                ToastUtils.showShort("请填写红包个数");
                return false;
            }


            if (TextUtils.isEmpty(mTvPrice.getText())) {
                ToastUtils.showShort("请填写红包金额");
                return false;
            }

            // Both the entered text and the config minimum are parsed as doubles; for example, a
            // price of 0.5 against a minimum of 1 fails with the toast.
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
     * 压缩图片
     */
    private void compressPhoto(final int index) {
        // Takes the photo at index from the layout's data, so index must be below the item count;
        // the count check in onSuccess2 stops the chain at the last photo.
        CommonUtilsKt.compressImage(mPhotoLayout.getData().get(index), (success, path, error) -> {
            //放入线程中分别上传图片
            onPhotoCompressed(index, success, path, error);
        });
    }

    /**
     * Each photo's upload runs on its own new thread, and the next photo is compressed only after
     * this upload succeeds, so uploads happen strictly one at a time.
     */
    private void onPhotoCompressed(final int index, boolean success, final String path, Throwable error) {
        new Thread() {
            @Override
            public void run() {
                //上传到oss
                OssManager.getInstance().initWithJson(getApplicationContext(), uploadResult);
                OssManager.getInstance().uploadImage(path, new OssManager.UploadCallback() {
                    @Override
                    public void onSuccess2(String url) {
                        uploadedUrls.add(url);
                        // Completion is judged by count. When the number of URLs reaches the
                        // number of photos, the post is submitted. A failed upload stops the
                        // chain there and gives the button back.
                        if (uploadedUrls.size() == mPhotoLayout.getItemCount()) {
                            //图片上传完毕，提交到服务器
                            submitToServer();
                        } else {
                            //压缩下一张图片
                            compressPhoto(index + 1);
                        }
                    }

                    @Override
                    public void onProgress2(int currentSize) {
                    }

                    @Override
                    public void onFailure2() {
                        // Moves to the UI thread before changing the button; the chain stops here,
                        // and uploadedUrls keeps any earlier URLs until release clears it.
                        runOnUiThread(() -> btn_submit.setEnabled(true));
                    }
                });
            }
        }.start();
    }

    /**
     * 发布动态提交
     */
    private void submitToServer() {
        // Sends content, the comma-joined URLs, goods ids, category, spec values, location as
        // strings and the red envelope id in one request.
        ShopApi.addLocal(mEtContent.getText().toString(), CommonUtilsKt.joinWithSeparator(uploadedUrls, ","), goodsIdsText, categoryId, specParams, LocationHelper.longitude + "", LocationHelper.latitude + "", redEnvelopeId, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    //获取动态id
                    org.json.JSONObject res = new org.json.JSONObject(response);
                    int status = res.getInt("status");
                    // Status 0 reads the new post id from result and closes the screen; any other
                    // status gives the button back and shows the server message only for 2001 or
                    // 3001.
                    if (status == 0) {
                        org.json.JSONObject result = res.getJSONObject("result");
                        publishedId = result.getString("id");
                        finish();
                        if (status == 1002) {
                            ToastUtils.showShort(res.getString("message"));
                        }
                    } else {
                        btn_submit.setBackgroundResource(R.drawable.bg_global_r20);
                        btn_submit.setEnabled(true);
                        if (status == 2001 || status == 3001) {
                            ToastUtils.showShort(res.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network error the button's normal background is restored and it is enabled
                // again for another try.
                btn_submit.setBackgroundResource(R.drawable.bg_global_r20);
                btn_submit.setEnabled(true);
            }
        });
    }

    /*photoLayout start */
    //显示相机相册选择
    private void showPhotoChooser() {
        new AlertDialog.Builder(this).setItems(new String[]{"照相机", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Names the photo file with the current time in milliseconds inside the image
                    // cache folder, and stores the path in photoPath for onActivityResult.
                    photoPath = CacheDirs.INSTANCE.getImageCachePath() + "/" + System.currentTimeMillis() + ".jpg";
                    AppUtils.openCamera(CircleReleaseActivity.this, photoPath, CAMERA_WITH_DATA);
                } else {
                    // Limits the album selection to 9 minus the photos already in the layout.
                    Matisse.a(CircleReleaseActivity.this)
                            .a(MimeType.ofImage())
                            .a(R.style.ChoosePic)
                            .b(9 - mPhotoLayout.getItemCount())
                            .a(new GifSizeFilter(320, 320, 5242880))
                            .c(-1)
                            .a(true)
                            .a(0.85f)
                            .a(new GlideMatisseImageLoader())
                            .d(PHOTO_WITH_DATA);
                }
            }
        }).show();
    }

    //调用相机或者相册回调
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album result needs non-null data; the camera branch reads nothing from data because
        // the file path was fixed before launch.
        if (requestCode == PHOTO_WITH_DATA && resultCode == RESULT_OK && data != null) {
            mPhotoLayout.a(new ArrayList<String>(Matisse.a(data)));
        } else if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
            mPhotoLayout.a(photoPath);
        } else if (requestCode == BONUS_ENVELOPE && resultCode == RESULT_OK) {
            // Reads the red envelope id, price, count and message from the returned extras and
            // shows them in the bonus fields.
            redEnvelopeId = data.getExtras().getString("red");
            String money = data.getExtras().getString("price");
            String count = data.getExtras().getString("num");
            String msg = data.getExtras().getString("msg");
            mTvPrice.setText(money);
            mTvCount.setText(count);
            mRedMsg.setText(msg);
        } else if (requestCode == ADD_GOODS && resultCode == RESULT_OK) {
            // goodsList is changed in place rather than replaced because it is the list object
            // passed to goodsAdapter in initView.
            goodsList.clear();
            goodsList.addAll((Collection<? extends GoodsBean>) data.getExtras().getSerializable("result"));
            goodsAdapter.notifyDataSetChanged();
            goodsIdList.clear();
            for (int i = 0; i < goodsList.size(); i++) {
                goodsIdList.add(goodsList.get(i).id);
            }
            // Joins the ids as "a,b,c" by dropping the final comma. When the list comes back
            // empty, goodsIdsText is cleared.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < goodsIdList.size(); i++) {
                sb.append(goodsIdList.get(i).toString().trim() + ",");
            }
            if (goodsIdList != null && goodsIdList.size() > 0) {
                goodsIdsText = sb.substring(0, sb.length() - 1);
            } else {
                goodsIdsText = null;
            }
        }
    }

    /**
     * 点击添加照片
     */
    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        //检测权限
        permissionHelper = PermissionHelper.with(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setRequestCode(PHOTO_WITH_DATA)
                .setListener(new PermissionHelper.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Only granted permissions lead to the camera or album chooser; a denial
                        // or a needed rationale shows the same settings dialog.
                        showPhotoChooser();
                    }

                    @Override
                    public void onDenied() {
                        AppUtils.showSettingDialog(CircleReleaseActivity.this, "从相册中获取图片或拍照需要相机和存储权限");
                    }

                    @Override
                    public void onRationaleRequired(String[] permissions) {
                        AppUtils.showSettingDialog(CircleReleaseActivity.this, "从相册中获取图片或拍照需要相机和存储权限");
                    }
                })
                .start();
    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Passes the tapped index i to the layout's own method a.
        sortableNinePhotoLayout.a(i);
    }

    @Override
    public void b(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

    }
    /*photoLayout end */


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the helper when one was set by an earlier tap on the add button.
        if (permissionHelper != null) {
            permissionHelper.handleResult(permissions, grantResults);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base class teardown.
        EventBus.getDefault().unregister(this);
    }

}
