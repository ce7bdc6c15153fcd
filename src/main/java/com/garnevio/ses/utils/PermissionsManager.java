/*
 * Checks and requests Android runtime permissions and reports the outcome through RequestCallback.
 * In the usual flow, workwithPermission calls back at once if the permission is held; otherwise it
 * shows a guide dialog or asks the system with requestCode. The hosting activity must then pass
 * its permission result to handle, which calls requestSuccess or requestFailed. The constructor
 * used matters: checks, requests and the dialog read activity, checkAppPermission and
 * checkAppPermissions read context, and only the two-argument constructor or workwithPermission
 * sets the callback.
 */
package com.garnevio.ses.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.garnevio.ses.module.popup.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    private Context context;
    private Activity activity;
    private RequestCallback requestCallback;
    /**
     * handle ignores results carrying any other code, so the activity must forward the code it
     * received unchanged.
     */
    public static final int requestCode = 8888;

    /**
     * This is the default set, used whenever a null array is passed to the checking or requesting
     * methods.
     */
    private static final String[] requestedPermissions = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,

            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NOTIFICATION_POLICY,
            Manifest.permission.VIBRATE,
    };


    public PermissionsManager(Activity act, RequestCallback callback) {
        activity = act;
        requestCallback = callback;
    }

    public PermissionsManager(Activity act) {
        activity = act;
    }

    public PermissionsManager(Context context){
        this.context = context;
    }
    /**
     * PermissionsManager
     * 校验单个权限，返回布尔类型
     */
    public boolean checkPermission(String permission) {
        // This reads activity, so it needs one of the Activity constructors.
        if (permission == null) {
            return false;
        } else if (ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    /**
     * PermissionsManager
     * 校验application单个权限，返回布尔类型
     */
    public boolean checkAppPermission(String permission) {
        // This reads context, so it needs the Context constructor.
        if (permission == null) {
            return false;
        } else if (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    /**
     * PermissionsManager
     * 校验多个权限，返回布尔类型
     */
    public boolean checkAppPermissions(String[] permissions) {
        boolean granted = true;
        // Below Android M permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions == null) {
                permissions = requestedPermissions;
            }
            // The loop stops at the first denied permission; an empty array leaves granted true.
            for (int i = 0; i < permissions.length; i++) {
                granted = checkAppPermission(permissions[i]);
                if (!granted) {
                    break;
                }
            }
        }
        return granted;
    }

    /**
     * PermissionsManager
     * 校验多个权限，返回布尔类型
     */
    public boolean checkPermissions(String[] permissions) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions == null) {
                permissions = requestedPermissions;
            }
            for (int i = 0; i < permissions.length; i++) {
                granted = checkPermission(permissions[i]);
                if (!granted) {
                    break;
                }
            }
        }
        return granted;
    }

    /**
     * PermissionsManager
     * 申请多个权限
     */
    private void requestPermissions(String[] permissions) {
        if (permissions == null) {
            permissions = requestedPermissions;
        }

        // Only permissions not yet held are asked for, so the system dialog lists just the missing
        // ones.
        List<String> arr = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                arr.add(permission);
            }
        }
        // With nothing missing, no request is made and handle will not be called for it.
        if (arr.size() == 0) {
            return ;
        }

        String[] tab = arr.toArray(new String[arr.size()]);
        ActivityCompat.requestPermissions(activity, tab, requestCode);
    }

    public void requestPermissions() {
        requestPermissions(null);
    }

    /**
     * PermissionsManager
     * 申请单个权限前，判断是否请求被拒绝后，如果曾经请求被拒绝则弹出指引框（请求权限前遗漏）
     */
    public void requestPermission(String permission) {
        // When a rationale is to be shown, which means an earlier request was denied, the guide
        // dialog is shown and no request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            showDialog();
            return;
        }
        requestPermissions(new String[]{permission});
    }

    /**
     * PermissionsManager
     * 申请权限后结果监听
     */
    public void handle(int code, String[] permissions, int[] grants) {
        // Without a stored callback the result is dropped.
        final  RequestCallback callback = requestCallback;
        if (callback == null) {
            return;
        }

        /**权限请求回调处理*/
        if (code == PermissionsManager.requestCode) {
            // Success only when every requested permission is granted; an empty grants array
            // counts as failure.
            boolean granted = grants.length > 0;
            for (int grant : grants) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                callback.requestSuccess();
            } else {
                callback.requestFailed();
            }
        }
    }

    /**
     * PermissionsManager
     * 校验单个权限
     */
    public void workwithPermission(String permission, RequestCallback callback) {
        if (permission == null || callback == null) {
            return;
        }

        // The callback is stored before asking so that handle can deliver the later result to it.
        requestCallback = callback;

        if (checkPermission(permission)) {
            callback.requestSuccess();
        } else {
            // If this path shows the guide dialog, no system request is made and the callback is
            // not called.
            requestPermission(permission);
        }
    }

    /**
     * PermissionsManager
     * 正常显示弹出框
     */
    public  void showDialog() {
        // The dialog is built on activity, so this also needs an Activity constructor.
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(activity);
        alertDialogUtil.confirmPermission();
    }

    /**
     * Receives the outcome of workwithPermission or of a result passed to handle; requestSuccess
     * can run right away when the permission is already held.
     */
    public interface RequestCallback {
        void requestSuccess();
        void requestFailed();
    }

}
