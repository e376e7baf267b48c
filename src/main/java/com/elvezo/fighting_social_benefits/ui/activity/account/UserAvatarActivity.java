/*
 * Lets the user view their current avatar and replace it with a new photo from the camera or the
 * gallery. The more button opens a bottom sheet with the photo sources. Each source returns to
 * onActivityResult: request code 1 (camera) and 2 (gallery) both lead into cropImage, and the crop
 * result (code 0) triggers uploadAvatar. createCropOutputUri stores the crop target in outputPath
 * and outputFile, and uploadAvatar reads them, so a crop must run before an upload. The upload
 * fetches storage credentials from ShopApi, uploads the file through OssManager on a worker
 * thread, then saves the returned object key with updateMember.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ResponseHandler;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.utils.BitmapUtils;
import com.elvezo.fighting_social_benefits.utils.FileUtil;
import com.elvezo.fighting_social_benefits.utils.OssManager;
import com.elvezo.fighting_social_benefits.utils.StringUtil;
import com.elvezo.fighting_social_benefits.utils.UriPathHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAvatarActivity extends BaseActivity {

    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.more)
    AppCompatImageView more;
    @BindView(R.id.avatar)
    AppCompatImageView user_avatar;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    /**
     * Replaced with a newly inflated view on every toggleSheet call.
     */
    private View sheetView;
    private String avatarUrl;

    /**
     * outputFile and outputPath are set by createCropOutputUri when a crop starts, and read by
     * uploadAvatar when it ends.
     */
    private File outputFile;
    /**
     * Set by openCamera and read back when request code 1 returns, because the capture result is
     * written to this URI rather than handed back.
     */
    private Uri cameraUri;
    private Uri cropUri;
    private String outputPath;
    /**
     * Only checked for null in uploadAvatar; the upload itself sends the file at outputPath, not
     * this bitmap.
     */
    private Bitmap avatarBitmap;
    /**
     * Holds the parsed credentials response so the worker thread in uploadAvatar can pass it to
     * OssManager.
     */
    private JSONObject responseJson = new JSONObject();
    /**
     * These profile fields are sent to updateMember unchanged, alongside the new avatar key.
     */
    private String userToken;
    private String sessionKey;
    private String uploadedAvatarUrl;
    private String birthday;
    private String nickName;
    private String signature;
    private String sex;
    private String address;

    private QMUITipDialog loadingDialog;
    /**
     * Evaluated once when the class loads, from the external storage root; every crop output file
     * is written under it.
     */
    private static final String portraitDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/MWS/Portrait/";

    /**
     * The URL travels under the "avatar" extra, which initViews reads back.
     */
    public static void start2(EditInformationActivity activity, String avatarUrl) {
        Intent intent = new Intent(activity, UserAvatarActivity.class);
        intent.putExtra("avatar", avatarUrl);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_avatar;
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        avatarUrl = getIntent().getStringExtra("avatar");
        // The img_loading placeholder shows until Glide finishes loading the current avatar.
        Glide.with(this).load(avatarUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_loading))
                .into(user_avatar);
        back.setOnClickListener((v) -> onBackClick(v));
        more.setOnClickListener((v) -> goToLogin(v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /*更多*/
    private void goToLogin(View view) {
        toggleSheet();
    }

    /**
     * A new sheet view is inflated before the branch on every call, including calls that take the
     * c() branch.
     */
    private void toggleSheet() {
        sheetView = createSheetView();
        if (bottomSheetLayout.d()) {
            bottomSheetLayout.c();
        } else {
            bottomSheetLayout.a(sheetView);
        }
    }

    private View createSheetView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The decor view is passed only so the layout parameters resolve; false keeps the inflated
        // view detached until the sheet shows it.
        View view = layoutInflater.inflate(R.layout.pop_choose_photo, (ViewGroup) getWindow().getDecorView(), false);
        AppCompatTextView camera = (AppCompatTextView) view.findViewById(R.id.camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checkSelfPermission result of 0 means granted, so any nonzero value for either
                // permission sends a request with code 5.
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((ContextCompat.checkSelfPermission(UserAvatarActivity.this, Manifest.permission.CAMERA) != 0)
                            || (ContextCompat.checkSelfPermission(UserAvatarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0)) {
                        ActivityCompat.requestPermissions(UserAvatarActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        // Returning here skips both openCamera and the c() call below for this
                        // tap.
                        return;
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
                bottomSheetLayout.c();
            }
        });
        AppCompatTextView photo = (AppCompatTextView) view.findViewById(R.id.photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery needs only READ_EXTERNAL_STORAGE on API 23 and up, not CAMERA.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(UserAvatarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                        ActivityCompat.requestPermissions(UserAvatarActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        return;
                    } else {
                        openGallery();
                    }
                } else {
                    openGallery();
                }
                bottomSheetLayout.c();
            }
        });
        AppCompatTextView close = (AppCompatTextView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetLayout.c();
            }
        });
        return view;
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Below API 19 the picker uses ACTION_GET_CONTENT; from 19 on it uses ACTION_PICK on
        // MediaStore images. Both return under request code 2.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * 创建一条图片地址uri,用于保存裁剪后的照片
     *
     * @param uri 原图片的uri，用于取得扩展名
     * @return 存储裁剪后的图片的uri
     */
    private Uri createCropOutputUri(Uri uri) {
        // The crop target is created only on mounted external storage; otherwise a toast is shown
        // and null is returned, which cropImage passes on as the output extra.
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            File folder = new File(portraitDir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            // The extension comes from the source image's path: a picked file ending in .png gives
            // mws_crop_<timestamp>.png, and a path with no extension falls back to jpg below.
            String name = FileUtil.getExtension(UriPathHelper.getPath(UserAvatarActivity.this, uri));

            if (StringUtil.isEmpty(name)) {
                name = "jpg";
            }
            String fileName = "mws_crop_" + timeStamp + "." + name;
            // 图片路径保存，用于上传，
            outputPath = portraitDir + fileName;
            outputFile = new File(outputPath);
            cropUri = Uri.fromFile(outputFile);
            return cropUri;
        } else {
            ToastUtils.showShort("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

    }

    /**
     * 通过照相更换头像
     */
    private void openCamera() {
        // savePath stays empty unless storage is mounted, and the emptiness check below relies on
        // that.
        String savePath = "";
        // 判断是否挂载了SD卡
        String storageState = android.os.Environment.getExternalStorageState();
        if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            savePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/mws/Camera/";

            File saveFile = new File(savePath);
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }
        }

        // 没有挂载SD卡，无法保存文件
        if (StringUtil.isEmpty(savePath)) {
            ToastUtils.showShort("无法保存照片，请检查SD卡是否挂载");
            return;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String fileName = "mws_" + timeStamp + ".jpg";
        File out = new File(savePath, fileName);
        Uri uri;
        //适配android 7.0 FileProvider  file转化为content
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".fileProvider" and must match the provider
            // declared in the manifest, or getUriForFile throws.
            uri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileProvider",
                    out);
        } else {
            uri = Uri.fromFile(out);
        }

        // Kept because the capture intent writes to EXTRA_OUTPUT and the returned data intent
        // cannot be relied on to carry the URI.
        cameraUri = uri;

        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri) {
        // Calling createCropOutputUri inside the extras sets outputPath and outputFile before the
        // crop activity starts. The read and write grants let the crop activity open a content
        // URI, such as the camera's FileProvider URI. The result returns under request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 400 by 400 output gives a square avatar.
        intent.putExtra("aspectX", 1); // 宽高比
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400); // 输出图片大小
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    /**
     * 上传裁剪后保存在 {@code outputFile} 的头像
     */
    private void uploadAvatar() {
        // The loading dialog is shown before the file check, so the tip covers the whole upload
        // chain.
        loadingDialog = new QMUITipDialog.Builder(this)
                .a(1) // 加载中图标
                .a("正在上传头像")
                .a();
        loadingDialog.show();

        // Checking outputPath first avoids touching outputFile when no crop target was ever
        // created.
        if (!StringUtil.isEmpty(outputPath) && outputFile.exists()) {
            // Decoding at 200 by 200 confirms that the cropped file is a readable image before any
            // network call is made.
            avatarBitmap = BitmapUtils.decodeFileScaled(outputPath, 200, 200);
        } else {
            ToastUtils.showShort("图像不存在");
        }

        if (avatarBitmap != null) {
            ShopApi.getOssKeyUrl(new NetErrorCallback() {
                @Override
                public void onSuccess(String result, int id) {
                    try {
                        // ResponseHandler.parseResult turns the raw response into the JSON that
                        // OssManager is initialised with.
                        JSONObject resJson = ResponseHandler.parseResult(result);
                        responseJson = resJson;
                        // OssManager initialisation and the upload run on a new thread. UI work in
                        // the upload callbacks therefore goes through runOnUiThread, as onFailure2
                        // does.
                        new Thread() {
                            @Override
                            public void run() {
                                OssManager.getInstance().initWithJson(UserAvatarActivity.this.getApplicationContext(), responseJson);
                                OssManager.getInstance();
                                OssManager.uploadPhoto(outputFile.getAbsolutePath(), new OssManager.UploadCallback() {
                                    @Override
                                    public void onProgress2(int progress) {

                                    }

                                    @Override
                                    public void onFailure2() {
                                        runOnUiThread(() -> loadingDialog.dismiss());
                                    }

                                    @Override
                                    public void onSuccess2(String ossObjectInbucket) {
                                        // The object key returned by the upload becomes the avatar
                                        // value saved on the member profile.
                                        uploadedAvatarUrl = ossObjectInbucket;
                                        ShopApi.updateMember(userToken, sessionKey, uploadedAvatarUrl, birthday, nickName, signature, sex, address, new NetErrorCallback() {
                                            @Override
                                            public void onSuccess(String result, int id) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    int status = jsonObject.getInt("status");
                                                    // Status 1002 counts as success: the server message
                                                    // is shown, a MessageTextEvent("true") is posted for
                                                    // subscribers, and the activity finishes. Statuses
                                                    // 2001 and 3001 show the server message; any other
                                                    // status only dismisses the dialog.
                                                    if (1002 == status) {
                                                        ToastUtils.showShort(jsonObject.getString("message"));
                                                        EventBus.getDefault().post(new MessageTextEvent("true"));
                                                        loadingDialog.dismiss();
                                                        finish();
                                                    } else {
                                                        loadingDialog.dismiss();
                                                        if (2001 == status || 3001 == status) {
                                                            ToastUtils.showShort(jsonObject.getString("message"));
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // This runs after the try block whatever the status,
                                                // and also when parsing fails. It removes the
                                                // MediaStore row whose DATA column equals the crop
                                                // file path, then deletes the file itself.
                                                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                        MediaStore.Images.Media.DATA + "=?", new String[]{
                                                                outputFile.getAbsolutePath()
                                                        });
                                                outputFile.delete();
                                            }
                                        });
                                    }
                                });
                            }
                        }.start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result from any of the three requests leaves state untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 拍照
        if (requestCode == 1) {
            // The camera result has no usable data URI, so the URI saved by openCamera is cropped.
            cropImage(cameraUri);
        } else if (requestCode == 2) {// 选择图片库
            // For the gallery, the picked image's URI comes from the returned intent.
            cropImage(data.getData());
        } else if (requestCode == 0) {// 剪切返回，上传
            // Nothing is read from the crop result; the image is already at outputPath.
            uploadAvatar();
        }
    }
}
