/*
 * Offers two ways to ask for runtime permissions. The builder path wraps an Activity or support
 * Fragment. start finds the permissions not yet granted and reports those that need an explanation
 * through onRationaleRequired; otherwise it requests them from the target. The caller must pass
 * the system's result to handleResult, which reports onGranted or onDenied. When nothing is
 * missing, onGranted fires at once. The static request path goes through a permission library with
 * the application context and, on grant, sets up the location helper and starts a fix.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限请求工具类
 */
public class PermissionHelper {

    private Object target;
    private String[] permissions;
    private int requestCode;
    /**
     * While false, any missing permission that needs a rationale makes start stop after
     * onRationaleRequired, without requesting anything.
     */
    private boolean skipRationale = false;
    private PermissionListener listener;

    /**
     * 构造函数
     */
    public PermissionHelper(Object target) {
        // with accepts only an Activity, so a Fragment target must come through this constructor.
        this.target = target;
    }

    /**
     * 请求权限，可定制
     */
    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    /**
     * 设置权限
     */
    public PermissionHelper setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 设置请求权限的返回编号
     */
    public PermissionHelper setRequestCode(int code) {
        this.requestCode = code;
        return this;
    }

    /**
     * 设置权限监听
     */
    public PermissionHelper setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 开始请求权限
     */
    public PermissionHelper start() {
        // Fields are read at this point, so setPermissions, setRequestCode and setListener must be
        // called before start.
        requestPermissions2(target, permissions, requestCode);
        return this;
    }

    /**
     * 请求权限
     */
    private void requestPermissions2(Object target, String[] permissions, int requestCode) {

        Activity activity = resolveActivity(target);

        // findDenied returns two lists under the fixed keys "deny" and "rationale"; every
        // rationale entry is also in deny.
        Map<String, List<String>> deniedAry = findDenied(activity, permissions);
        List<String> deny = deniedAry.get("deny");
        List<String> rationale = deniedAry.get("rationale");

        // 需要请求的权限
        if (deny.size() > 0) {

            // 需要解释
            if (rationale.size() > 0 && !skipRationale) {
                if (listener != null)
                    listener.onRationaleRequired(rationale.toArray(new String[rationale.size()]));
                return;
            }

            // 执行请求
            if (target instanceof Activity) {
                // Only the missing permissions are requested. The answer arrives in the target's
                // onRequestPermissionsResult with this requestCode and must be forwarded to
                // handleResult.
                ActivityCompat.requestPermissions((Activity)target, deny.toArray(new String[deny.size()]), requestCode);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(deny.toArray(new String[deny.size()]), requestCode);
            } else {
                throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
            }
        }

        // 全部允许
        else {
            if (listener != null)
                listener.onGranted();
        }
    }

    /**
     * 处理返回权限
     */
    public void handleResult(String[] permissions, int[] grantResults) {
        // The two arrays are matched by index, and one non-granted entry is enough for onDenied.
        // An empty grantResults array leaves the list empty and therefore reports onGranted.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }

        // 通知失败
        if (denied.size() > 0) {
            if (listener != null)
                listener.onDenied();
        }
        // 通知授权
        else {
            if (listener != null)
                listener.onGranted();
        }
    }

    /**
     * 寻找被拒绝的权限
     */
    private Map<String, List<String>> findDenied(Activity activity, String... permissions) {
        Map<String, List<String>> ary = new HashMap<>();

        List<String> deny = new ArrayList<>();
        List<String> rationale = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deny.add(permission);
                if (shouldShowRationale(permission)) {
                    rationale.add(permission);
                }
            }
        }
        ary.put("deny", deny);
        ary.put("rationale", rationale);
        return ary;
    }

    /**
     * 获取系统依赖
     */
    private Activity resolveActivity(Object target) {
        // A Fragment is checked first and yields its host activity, which is null while the
        // Fragment is detached.
        if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        } else if (target instanceof Activity) {
            return (Activity) target;
        } else {
            return null;
        }
    }

    /**
     * 是否展示权限申请窗口
     */
    private boolean shouldShowRationale(String permission) {
        if (target instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, permission);
        } else if (target instanceof Fragment) {
            return ((Fragment) target).shouldShowRequestPermissionRationale(permission);
        } else {
            throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
        }
    }

    /**
     * 权限监听接口
     */
    public interface PermissionListener {
        void onGranted();
        void onDenied();
        void onRationaleRequired(String[] permissions);
    }

    /**
     * 权限请求
     */
    public static void request(String... permissions) {
        // Uses the application context, so no screen is needed. The grant action sets up location
        // and starts a fix whatever permissions were passed.
        AndPermission.with(Utils.getApp())
                .runtime()
                .permission(permissions)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {

                    @Override
                    public void onAction(List<String> permissions) {
                        handleGranted(permissions);
                    }

                    void handleGranted(List<String> data) {
                        // 权限允许定位
                        LocationHelper.getInstance(Utils.getApp());
                        LocationHelper.startLocation();
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {

                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        handleDenied(permissions);
                    }

                    void handleDenied(@NonNull List<String> data) {
                        // 权限没有允许定位
                        AndPermission.hasAlwaysDeniedPermission(Utils.getApp(), data);
                    }
                })
                .start();
    }
}
