// Replacement for TakePhoto's permission.PermissionManager (com.jph.takephoto): which
// permissions each TakePhoto call needs (the camera and storage to take a photo, storage to pick
// one), asking Android for those missing, and carrying the held-back call out once they are
// granted.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    static final int REQUEST_CODE = 2000;

    /**
     * This stub has only four outcomes. The library's enum also has values for a denied camera
     * alone and for denied storage alone, which this stub never reports.
     */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    static String[] needed(Method method) {
        if ("onPickFromCapture".equals(method.getName())) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if ("onPickMultiple".equals(method.getName())) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] permissions = needed(method);
        if (permissions.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        contextWrap.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** The outcome of TakePhoto's own permission request; null for another request code. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED) {
            if (invokeParam != null) {
                try {
                    invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
                } catch (Exception e) {
                    listener.takeFail(null, String.valueOf(e.getCause() != null ? e.getCause() : e));
                }
            }
        } else if (type == TPermissionType.DENIED) {
            Toast.makeText(activity, "没有权限", Toast.LENGTH_SHORT).show();
            listener.takeFail(null, "没有权限");
        }
    }
}
