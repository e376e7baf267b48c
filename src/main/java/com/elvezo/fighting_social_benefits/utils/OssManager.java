/*
 * Uploads local files to Alibaba Cloud OSS through one client held in a static field. A caller
 * first runs initWithJson or initWithBean to build the client with temporary federation
 * credentials. It then calls uploadImage or uploadPhoto, which build a month-based object key and
 * start an asynchronous put. Progress, success and failure reach the caller's UploadCallback from
 * the SDK callbacks, while the upload methods return a presigned public URL for the key straight
 * away, without waiting for the upload.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.elvezo.fighting_social_benefits.ui.bean.OssInfoBean;

import java.util.Date;

import org.json.JSONObject;

/**
 * @描述：阿里云oss 上传工具
 */
public class OssManager {
    /**
     * One client for the whole process: whichever init method runs first builds it; later calls
     * to initWithJson swap in their credentials.
     */
    private static OSS ossClient;

    /**
     * Listener for one upload: onProgress2 gets a whole percentage, onSuccess2 gets the object
     * key, and onFailure2 gets no details because the errors are only logged.
     */
    public interface UploadCallback {
        void onSuccess2(String objectKey);

        void onProgress2(int progress);

        void onFailure2();
    }

    /**
     * Holder idiom: class initialization creates the single instance lazily and thread-safely. The
     * instance has no fields of its own, since all state lives in the static client.
     */
    private static class SingletonHolder {
        private final static OssManager instance = new OssManager();
    }

    public static OssManager getInstance() {
        return OssManager.SingletonHolder.instance;
    }

    private OssManager() {
    }

    public OssManager initWithJson(Context context, final JSONObject json) {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    String accessKeyId = json.getString("AccessKeyId");
                    String accessKeySecret = json.getString("AccessKeySecret");
                    String securityToken = json.getString("SecurityToken");
                    String expiration = json.getString("Expiration");
                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (Exception e) {
                    // request from app server fail, return null
                    e.printStackTrace();
                    return null;
                }
            }
        };
        // An existing client keeps its configuration and only switches credential provider, so a
        // fresh JSON can replace old credentials without rebuilding the client.
        if (ossClient != null) {
            ossClient.updateCredentialProvider(credentialProvider);
        } else {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒
            conf.setSocketTimeout(15 * 1000); // socket超时 15 秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数 5 个
            conf.setMaxErrorRetry(2); // 失败后重试 2 次
            OSSLog.enableLog();
            // The endpoint and limits are fixed at first initialization; later calls to either
            // init method cannot change them.
            ossClient = new OSSClient(context, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
        }
        return SingletonHolder.instance;
    }

    public OssManager initWithBean(Context context, final OssInfoBean.ResultBean bean) {
        // Unlike initWithJson, an existing client is left untouched, so a bean passed after the
        // first initialization has no effect.
        if (ossClient == null) {
            OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    try {
                        String accessKeyId = bean.getAccessKeyId();
                        String accessKeySecret = bean.getAccessKeySecret();
                        String securityToken = bean.getSecurityToken();
                        String expiration = bean.getExpiration();
                        return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                    } catch (Exception e) {
                        // request from app server fail, return null
                        e.printStackTrace();
                        return null;
                    }
                }
            };

            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒
            conf.setSocketTimeout(15 * 1000); // socket超时 15 秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数 5 个
            conf.setMaxErrorRetry(2); // 失败后重试 2 次
            OSSLog.enableLog();
            ossClient = new OSSClient(context, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
        }
        return SingletonHolder.instance;
    }

    private static String uploadFile(final String key, String uploadFilePath, final UploadCallback callback) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("pbsh", key, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Example: 512 of 2048 bytes gives 25.0 and so 25. With totalSize 0 the quotient
                // is NaN or infinite, and the int cast gives 0 or Integer.MAX_VALUE.
                double d = currentSize * 1.0 / totalSize * 100;
                if (callback != null) {
                    callback.onProgress2((int) d);
                }
            }
        });

        // The put is asynchronous: this call returns at once, and the outcome arrives later
        // through the callbacks below.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                notifySuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure the errors are logged and the callback is told.
                logUploadError(request, clientExcepion, serviceException);
                if (callback != null) {
                    callback.onFailure2();
                }
            }

            public void notifySuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    // Success reports the key that was requested; nothing is read from the result.
                    callback.onSuccess2(key);
                }
            }

            // Client-side errors print their stack trace, and service errors log their error code,
            // request id, host id and raw message under separate tags.
            public void logUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // The URL is computed from the bucket and key without waiting for the put, so the object
        // may not exist yet when the caller receives it.
        String name = ossClient.presignPublicObjectURL("pbsh", key);
        Log.d("name", name);
        return name;
    }

    public static String uploadImage(String uploadFilePath, final UploadCallback callback) {
        String obj = buildImageKey(uploadFilePath);
        return uploadFile(obj, uploadFilePath, callback);
    }

    public static String uploadPhoto(String uploadFilePath, final UploadCallback callback) {
        String obj = buildPhotoKey(uploadFilePath);
        return uploadFile(obj, uploadFilePath, callback);
    }

    private static String currentMonth() {
        // Uses the device's current time, so the folder follows the local year and month.
        return DateFormat.format("yyyy/MM", new Date()).toString();
    }

    private static String buildImageKey(String uploadFilePath) {
        // Keys group uploads in a folder for the current year and month and name each file by the
        // current time in milliseconds; two uploads in the same millisecond get the same key.
        return String.format("MWS_APP_ANDROID_IMAGES/1/%s/%s.jpg", currentMonth(), new Date().getTime());
    }

    private static String buildPhotoKey(String uploadFilePath) {
        // Photo keys follow the same pattern and folder as image keys, so both upload methods
        // produce keys of the same form.
        return String.format("MWS_APP_ANDROID_IMAGES/1/%s/%s.jpg", currentMonth(), new Date().getTime());
    }
}
