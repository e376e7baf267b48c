/*
 * Lets the user create or edit a shipping address that also carries ID details and photos of both
 * sides of an ID card. When started with an "address_data" extra, the form is prefilled and edit
 * mode keeps the record's id for the submit call. The region comes from a three-column picker fed
 * from an asset JSON file. Photo taps set photoTarget and then follow one chain: camera or
 * gallery, then crop, then preview and upload, with the uploaded URL stored in a shared field.
 * Saving validates the form, submits every field and returns the server reply to the caller.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.a_2;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ResponseHandler;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.AddressBean;
import com.elvezo.fighting_social_benefits.ui.bean.ProvinceBean;
import com.elvezo.fighting_social_benefits.utils.BitmapUtils;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.FileUtil;
import com.elvezo.fighting_social_benefits.utils.OssManager;
import com.elvezo.fighting_social_benefits.utils.StringUtil;
import com.elvezo.fighting_social_benefits.utils.UriPathHelper;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class GlobalAddOrModifyActivity extends BaseTitleActivity {
    /**
     * Base folder for cropped ID images on the external storage root; createCropOutputUri creates
     * it on demand and writes each crop file here.
     */
    private static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MWS/Portrait/";

    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.tv_choose_area)
    AppCompatTextView mTvChooseArea;
    @BindView(R.id.et_address)
    AppCompatEditText mEtAddress;
    @BindView(R.id.sb_default_address)
    SwitchButton mDefaultAddress;
    @BindView(R.id.tv_delete_address)
    AppCompatTextView mTvDeleteAddress;
    @BindView(R.id.et_real_name)
    AppCompatEditText mEtRealName;
    @BindView(R.id.et_id_number)
    AppCompatEditText mEtIdNumber;
    @BindView(R.id.ll_identity_layout)
    LinearLayout mIdentityLayout;
    @BindView(R.id.choose_positive)
    AppCompatImageView choose_positive;
    @BindView(R.id.choose_back)
    AppCompatImageView choose_back;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    /**
     * Rebuilt on every showPhotoSheet call, so the listeners always belong to a freshly inflated
     * view.
     */
    private View photoSheetView;
    /**
     * Three parallel lists for the picker: provinceList[i] matches cityList[i], and cityList[i][j]
     * matches areaList[i][j]; fillPickerData refills all three together so these indices stay
     * aligned.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean.ChildrenBeanX>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceBean.ChildrenBeanX.ChildrenBean>>> areaList = new ArrayList<>();
    /**
     * Kept so confirmDeleteAddress can dismiss the confirmation dialog once the server replies.
     */
    private QMUIDialog deleteDialog = null;
    /**
     * Target of the capture intent; it is read back for request code 1 because the camera result
     * is written to this file.
     */
    private Uri cameraUri;
    /**
     * Set by createCropOutputUri each time a crop starts, together with the two fields below; the
     * photo loaders read cropFile, so they always use the latest crop.
     */
    private Uri cropOutputUri;
    private String cropFilePath;
    private File cropFile;
    private Bitmap positiveBitmap, backBitmap;
    /**
     * Server URLs of the two ID photos; edit mode prefills them, a successful upload replaces
     * them, and saveAddress sends whatever they hold.
     */
    private String frontPhotoUrl, backPhotoUrl;
    private JSONObject addressJson = new JSONObject();
    /**
     * 0 means the front side and 1 the back; it is set before the sheet opens and read when the
     * crop result arrives to choose which view and URL to update.
     */
    private int photoTarget;
    /**
     * addressId stays null for a new address; the save callback and the submit call use it to tell
     * an edit from an add.
     */
    private String province, city, area, addressId;
    private a_2 areaPicker = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_modify;
    }

    @Override
    public String getTitleText() {
        // Adds a "保存" (save) button in red wired to saveAddress; the same "添加地址" (add address)
        // title is returned in both add and edit modes.
        Button button = topBar.b("保存", R.id.topbar_address_sava_r1);
        button.setTextColor(this.context.getResources().getColor(R.color.color_e3294d));
        button.setOnClickListener(this::saveAddress);
        return "添加地址";
    }

    @Override
    protected void initContentView(View contentView) {
        mIdentityLayout.setVisibility(View.VISIBLE);
        // Edit mode happens only when the screen is started through startWithData; start10 passes
        // no extra, so the fields stay blank and addressId stays null.
        if (getIntent().hasExtra("address_data")) fillAddress((AddressBean.DataBean) getIntent().getSerializableExtra("address_data"));
        // The picker is built here with no data; chooseArea attaches the lists each time it opens.
        initAreaPicker();
    }

    /**
     * Copies a saved record into the form and shows the delete action. It also keeps province,
     * city, area, addressId and both photo URLs, so saving without reopening the picker or
     * retaking photos resubmits the old values for the same record.
     */
    private void fillAddress(AddressBean.DataBean bean) {
        mTvDeleteAddress.setVisibility(View.VISIBLE);
        mEtName.setText(bean.realname);
        mEtPhone.setText(bean.mobile);
        mTvChooseArea.setText(bean.getChooseArea());
        mEtRealName.setText(bean.IDName);
        mEtIdNumber.setText(bean.IDNum);
        frontPhotoUrl = bean.frontPhoto;
        backPhotoUrl = bean.counterPhoto;
        // The ID-front icon serves as both placeholder and error image, so an empty or failed URL
        // still shows the prompt.
        GlideLoader.loadImageSized(this.context, bean.frontPhoto, choose_positive, R.mipmap.icon_id_zhengmian, R.mipmap.icon_id_zhengmian);
        GlideLoader.loadImageSized(this.context, bean.counterPhoto, choose_back, R.mipmap.icon_id_fanmian, R.mipmap.icon_id_fanmian);
        mEtAddress.setText(bean.address);
        mDefaultAddress.setChecked(bean.getIsDefault());
        addressId = bean.id;
        province = bean.province;
        city = bean.city;
        area = bean.area;
    }

    private void initAreaPicker() {
        // The callback receives the selected index of each column. For example, options 2, 0, 1
        // give provinceList[2]'s name plus cityList[2][0].text plus areaList[2][0][1].text, joined
        // without separators into the area label.
        areaPicker = new a_2.a(context, (a_2.b) (int options1, int options2, int options3, View v) -> {
            // Each level falls back to an empty string when its list is empty, so a province
            // without cities produces just the province name.
            province = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
            city = cityList.size() > 0 && cityList.get(options1).size() > 0 ? cityList.get(options1).get(options2).text : "";
            area = cityList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(options2).size() > 0 ? areaList.get(options1).get(options2).get(options3).text : "";
            String chooseArea = province + city + area;
            mTvChooseArea.setText(chooseArea);
        }).a("城市选择").b(Color.BLACK).c(Color.BLACK).a(20).a();
    }

    public void saveAddress(View view) {
        // Stops at the first empty field; validateInput has already shown a toast and moved focus.
        if (!validateInput()) return;
        // The default switch is sent as "1" or "0"; the photo URLs are whatever uploads had stored
        // by the time of the tap.
        ShopApi.submitGpsMallAddress(mEtName.getText().toString(), mEtPhone.getText().toString(), province, city, area, mEtAddress.getText().toString(),
                mDefaultAddress.isChecked() ? "1" : "0",
                mEtRealName.getText().toString(), mEtIdNumber.getText().toString(), frontPhotoUrl, backPhotoUrl, addressId,
                new LoadingCallback<AddressBean>(this.context) {
                    @Override
                    public void parseNetworkResponse(AddressBean response, int id) {
                        // A null reply leaves the screen open with the form unchanged.
                        if (response != null) {
                            // Edits only: if the edited record is the default cached under
                            // "pre_address_global" and the switch is now off, the cached copy is
                            // removed.
                            if (!TextUtils.isEmpty(addressId)) {
                                AddressBean.DataBean dataBean = (AddressBean.DataBean) CacheDiskStaticUtils.getSerializable("pre_address_global");
                                if (dataBean != null && addressId.equals(dataBean.id)) {//如果编辑的默认地址，则在未选中默认的情况下进行清除
                                    if (!mDefaultAddress.isChecked()) CacheDiskStaticUtils.remove("pre_address_global");
                                }
                            }
                            ToastUtils.showShort("添加成功");
                            // The server reply goes back to the caller under "result_address_data"
                            // with RESULT_OK, for the request code used by start10 or
                            // startWithData.
                            Intent intent = new Intent();
                            intent.putExtra("result_address_data", response);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.ll_change_area)
    public void chooseArea(View view) {
        // loadProvinces() is evaluated as the argument to just(), on the calling UI thread;
        // observeOn makes onNext and onCompleted run on the main thread, where the lists and
        // picker are touched.
        Observable.just(loadProvinces())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onCompleted() {
                        // Hides the soft keyboard first so it does not cover the picker.
                        if (KeyboardUtils.isSoftInputVisible(GlobalAddOrModifyActivity.this)) KeyboardUtils.hideSoftInput(GlobalAddOrModifyActivity.this);
                        if (areaPicker != null) {
                            // Rx delivers onNext before onCompleted, so the three lists are
                            // already filled when they are handed to the picker here.
                            areaPicker.a(provinceList, cityList, areaList);
                            areaPicker.e();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        fillPickerData((List<ProvinceBean>) o);
                    }

                    // Flattens the province tree into the aligned lists: the cities of province i
                    // go to cityList[i], and each city's areas are copied into areaList[i][j].
                    // Clearing first means reopening replaces the data instead of appending.
                    // Example: a province with two cities holding 3 and 1 areas gives cityList[i]
                    // size 2 and areaList[i] sizes 3 and 1.
                    void fillPickerData(List<ProvinceBean> o) {
                        provinceList.clear();
                        cityList.clear();
                        areaList.clear();
                        provinceList.addAll(o);
                        for (int i = 0; i < o.size(); i++) {
                            ArrayList<ProvinceBean.ChildrenBeanX> city = new ArrayList<>();
                            ArrayList<ArrayList<ProvinceBean.ChildrenBeanX.ChildrenBean>> children = new ArrayList<>();
                            for (int j = 0; j < o.get(i).children.size(); j++) {
                                ProvinceBean.ChildrenBeanX children1 = o.get(i).children.get(j);
                                city.add(children1);
                                ArrayList<ProvinceBean.ChildrenBeanX.ChildrenBean> cb = new ArrayList<>();
                                cb.addAll(children1.children);
                                children.add(cb);
                            }
                            cityList.add(city);
                            areaList.add(children);
                        }
                    }

                });
    }

    @OnClick(R.id.choose_positive)
    public void choose_positive() {
        // Front side; read later by onActivityResult when the crop finishes.
        photoTarget = 0;
        showPhotoSheet();
    }

    @OnClick(R.id.choose_back)
    public void choose_back() {
        // Back side; read later by onActivityResult when the crop finishes.
        photoTarget = 1;
        showPhotoSheet();
    }

    /**
     * 弹出拍照/相册 选择框
     */
    private void showPhotoSheet() {
        // A new sheet view is inflated on each tap, before the sheet state is checked.
        photoSheetView = createPhotoSheetView();
        if (bottomSheetLayout.d()) {
            bottomSheetLayout.c();
        } else {
            bottomSheetLayout.a(photoSheetView);
        }
    }

    private View createPhotoSheetView() {
        // The decor view is passed only to resolve layout params; attachToRoot is false, so the
        // sheet layout adds the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, (ViewGroup) getWindow().getDecorView(), false);
        view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, permissions are checked at run time: the camera needs both CAMERA
                // and READ_EXTERNAL_STORAGE. If either is missing, both are requested with code 5
                // and the method returns before the sheet is closed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(GlobalAddOrModifyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(GlobalAddOrModifyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(GlobalAddOrModifyActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        return;
                    } else {
                        takePhoto();
                    }
                } else {
                    takePhoto();
                }
                bottomSheetLayout.c();
            }
        });
        ((AppCompatTextView) view.findViewById(R.id.photo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery picking needs only READ_EXTERNAL_STORAGE, with the same early return
                // when it is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(GlobalAddOrModifyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(GlobalAddOrModifyActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        return;
                    } else {
                        pickImageFromGallery();
                    }
                } else {
                    pickImageFromGallery();
                }
                bottomSheetLayout.c();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetLayout.c();
            }
        });
        return view;
    }

    /**
     * 选择本地图片
     */
    private void pickImageFromGallery() {
        // Below API 19 ACTION_GET_CONTENT is used, otherwise ACTION_PICK on the external images
        // collection; both report back through request code 2, where the chosen URI is read from
        // data.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * Builds a file URI for the cropper's output and records it in the crop fields. When external
     * storage is not mounted, it shows a toast and returns null, and cropImage passes that null as
     * the output.
     */
    private Uri createCropOutputUri(Uri uri) {
        Uri resultUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(PORTRAIT_DIR);
            if (!dir.exists()) dir.mkdirs();
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // The source path only supplies the extension: a picked ".png" gives "mws_crop_" plus
            // a 14-digit timestamp plus ".png", and a missing extension falls back to "jpg".
            String filePath = UriPathHelper.getPath(this, uri);
            String extension = FileUtil.getExtension(filePath);
            String file = "mws_crop_" + time + "." + (StringUtil.isEmpty(extension) ? "jpg" : extension);
            //剪辑裁剪图片地址
            cropFilePath = PORTRAIT_DIR + file;
            cropFile = new File(cropFilePath);
            resultUri = Uri.fromFile(cropFile);
            cropOutputUri = resultUri;
        } else {
            ToastUtils.showShort("无法保存上传的头像，请检查SD卡是否挂载");
        }
        return resultUri;
    }

    /**
     * 拍照获取相片
     */
    private void takePhoto() {
        // dir stays empty when storage is not mounted, and the check below turns that into a toast
        // and an early return.
        String dir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mws/Camera/";
            File file = new File(dir);
            if (!file.exists()) file.mkdirs();
        }
        if (StringUtil.isEmpty(dir)) {
            ToastUtils.showShort("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String name = "mws_" + time + ".jpg";
        File file = new File(dir, name);
        Uri outputFileUri;
        // From API 24 a file: URI handed to another app throws FileUriExposedException, so a
        // content URI is made with FileProvider; the authority packageName + ".fileProvider" must
        // match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", file);
        } else {
            outputFileUri = Uri.fromFile(file);
        }
        // Stored because the request-code-1 branch of onActivityResult crops this URI instead of
        // reading the result intent.
        cameraUri = outputFileUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri); // 如果不设置EXTRA_OUTPUT getData()获取的是bitmap数据，是压缩后的
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the image to the system crop action with a 1:1 aspect ratio and 400 by 400 output,
     * returning on request code 0. Read and write grants let the cropper open a FileProvider
     * content URI.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // createCropOutputUri runs here, so every crop resets cropFile before its result arrives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.tv_delete_address)
    public void deleteAddress(View view) {
        // The server call starts only from the dialog's confirm callback.
        deleteDialog = DialogUtil.showConfirmDialog(context, "确定要删除该地址吗？", (v) -> {
            confirmDeleteAddress(v);
        });
    }

    private void confirmDeleteAddress(View view) {
        ShopApi.deleteGpsMallAddress(addressId, new LoadingCallback<AddressBean>(this.context) {
            @Override
            public void parseNetworkResponse(AddressBean response, int id) {
                if (response != null) {
                    // Uses the switch state, not the cached record: if the switch is on, the
                    // cached default is removed.
                    if (mDefaultAddress.isChecked()) CacheDiskStaticUtils.remove("pre_address_global");
                    // The dialog is dismissed only when the reply is non-null.
                    deleteDialog.dismiss();
                    ToastUtils.showShort("删除成功");
                    Intent intent = new Intent();
                    intent.putExtra("result_address_data", response);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    /**
     * New-address mode. The context must be an Activity because of the cast, and the result comes
     * back to it with request code 10003.
     */
    public static void start10(Context context) {
        Intent intent = new Intent(context, GlobalAddOrModifyActivity.class);
        ((Activity) context).startActivityForResult(intent, 10003);
    }

    /**
     * Edit mode; data is later cast to AddressBean.DataBean in initContentView, so it must be of
     * that type.
     */
    public static void startWithData(Context context, Serializable data) {
        Intent intent = new Intent(context, GlobalAddOrModifyActivity.class);
        intent.putExtra("address_data", data);
        ((Activity) context).startActivityForResult(intent, 10003);
    }

    /**
     * Reads the "province.json" asset and parses it with Gson; the TypeToken keeps the generic
     * List<ProvinceBean> type that a plain class literal would lose.
     */
    public List<ProvinceBean> loadProvinces() { //解析省的json文件
        String json = ResourceUtils.readAssets2String("province.json");
        return (List<ProvinceBean>) GsonUtils.fromJson(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());
    }

    /**
     * Checks the name, phone, area label and detailed address in that order, testing only that
     * each is non-empty; the ID fields and photos are not checked, so they may be submitted empty.
     */
    public boolean validateInput() {
        if (mEtName.length() == 0) {
            ToastUtils.showShort("请填写收件人姓名");
            mEtName.requestFocus();
            return false;
        }
        if (mEtPhone.length() == 0) {
            ToastUtils.showShort("请输入正确的手机号");
            mEtPhone.requestFocus();
            return false;
        }
        if (mTvChooseArea.length() == 0) {
            ToastUtils.showShort("请正确选择省市区");
            mTvChooseArea.requestFocus();
            return false;
        }
        if (mEtAddress.length() == 0) {
            ToastUtils.showShort("请正确填写详细地址");
            mEtAddress.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs after a crop when photoTarget is 0. It decodes the crop file with 200 by 200 passed as
     * the scaling size and shows the preview; if the file is missing, it shows a toast and
     * whatever positiveBitmap held before. It then fetches upload credentials and, on a new
     * thread, uploads the crop file, and a success stores the returned URL in frontPhotoUrl.
     */
    private void loadFrontPhoto() {
        //显示
        if (!StringUtil.isEmpty(cropFilePath) && cropFile.exists()) {
            positiveBitmap = BitmapUtils.decodeFileScaled(cropFilePath, 200, 200);
        } else {
            ToastUtils.showShort("图像不存在");
        }
        choose_positive.setImageBitmap(positiveBitmap);
        //上传
        if (positiveBitmap != null) {
            // No upload starts when decoding produced no bitmap, so frontPhotoUrl keeps its
            // earlier value.
            ShopApi.getOssKeyUrl(new NetErrorCallback() {
                @Override
                public void onSuccess(String result, int id) {
                    try {
                        JSONObject object = ResponseHandler.parseResult(result);
                        // The parsed credentials are shared with the worker thread through this
                        // field, which the back-side upload also writes.
                        addressJson = object;
                        new Thread() {
                            @Override
                            public void run() {
                                OssManager.getInstance().initWithJson(getApplicationContext(), addressJson);
                                // The path is taken when the thread runs, so it uploads whatever
                                // cropFile points to at that moment.
                                OssManager.getInstance().uploadPhoto(cropFile.getAbsolutePath(), new OssManager.UploadCallback() {
                                    @Override
                                    public void onProgress2(int progress) {
                                    }

                                    @Override
                                    public void onFailure2() {
                                    }

                                    @Override
                                    public void onSuccess2(String imgUrl) {
                                        // Progress and failure callbacks leave the fields
                                        // untouched, so only a success changes the URL that
                                        // saveAddress sends.
                                        frontPhotoUrl = imgUrl;
                                    }
                                });
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same chain as loadFrontPhoto for photoTarget 1: it decodes the same crop file, updates the
     * back image view and backBitmap, and stores the upload URL in backPhotoUrl.
     */
    private void loadBackPhoto() {
        //显示
        if (!StringUtil.isEmpty(cropFilePath) && cropFile.exists()) {
            backBitmap = BitmapUtils.decodeFileScaled(cropFilePath, 200, 200);
        } else {
            ToastUtils.showShort("图像不存在");
        }
        // If this is the first back photo and the file was missing, backBitmap is still null here
        // and the view is cleared.
        choose_back.setImageBitmap(backBitmap);
        //上传
        if (backBitmap != null) {
            ShopApi.getOssKeyUrl(new NetErrorCallback() {
                @Override
                public void onSuccess(String result, int id) {
                    try {
                        JSONObject object = ResponseHandler.parseResult(result);
                        addressJson = object;
                        new Thread() {
                            @Override
                            public void run() {
                                OssManager.getInstance().initWithJson(getApplicationContext(), addressJson);
                                OssManager.getInstance().uploadPhoto(cropFile.getAbsolutePath(), new OssManager.UploadCallback() {
                                    @Override
                                    public void onProgress2(int progress) {
                                    }

                                    @Override
                                    public void onFailure2() {
                                    }

                                    @Override
                                    public void onSuccess2(String imgUrl) {
                                        backPhotoUrl = imgUrl;
                                    }
                                });
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        // A cancelled or failed step ends the chain here, leaving the earlier image and URL in
        // place.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1://拍照
                // The camera writes to the EXTRA_OUTPUT file, so the URI saved in takePhoto is
                // used instead of the result intent.
                uri = cameraUri;
                cropImage(uri);
                break;
            case 2://选择本地图库
                // The gallery returns the chosen image's URI in the result intent.
                uri = data.getData();
                cropImage(uri);
                break;
            case 0://剪切完毕图片
                // Codes 1 and 2 both lead into cropImage, and only code 0 reaches this switch,
                // which uses photoTarget to pick the side to update; any value other than 0 or 1
                // updates nothing.
                switch (photoTarget) {
                    case 0:
                        loadFrontPhoto();
                        break;
                    case 1:
                        loadBackPhoto();
                        break;
                }
                break;
        }
    }
}
