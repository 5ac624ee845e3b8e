// Stand-in for TakePhoto's PermissionManager (not served by any registry): only the members this app calls.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera picks need the camera and storage permissions, gallery picks the storage permission.
 * Missing ones are asked for from the fragment; the held-back call is run again once granted.
 */
public class PermissionManager {

    public enum TPermissionType {
        GRANTED("已获得授权"),
        NOT_NEED("无需授权"),
        WAIT("等待授权"),
        DENIED("没有获得授权"),
        ONLY_CAMERA_DENIED("没有拍照权限"),
        ONLY_STORAGE_DENIED("没有读写SD卡权限");

        private final String stringValue;

        TPermissionType(String stringValue) {
            this.stringValue = stringValue;
        }

        public String stringValue() {
            return stringValue;
        }
    }

    /** Request code of the permission request made by checkPermission. */
    public static final int REQUEST_CODE = 2000;

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private PermissionManager() {
    }

    static String[] permissionsFor(Method method) {
        String name = method.getName();
        if (name.startsWith("onPickFromCapture")) {
            return new String[]{CAMERA, STORAGE};
        }
        if (name.startsWith("onPickFromGallery")) {
            return new String[]{STORAGE};
        }
        return new String[0];
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = permissionsFor(method);
        if (needed.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        if (activity == null) {
            return TPermissionType.DENIED;
        }
        List<String> missing = new ArrayList<>();
        for (String p : needed) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        String[] ask = missing.toArray(new String[0]);
        Fragment fragment = contextWrap.getFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.requestPermissions(ask, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, ask, REQUEST_CODE);
        }
        return TPermissionType.WAIT;
    }

    /** The answer to checkPermission's request; WAIT for any other request code. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.WAIT;
        }
        if (permissions == null || permissions.length == 0) {
            return TPermissionType.DENIED;
        }
        boolean cameraOk = true;
        boolean storageOk = true;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                continue;
            }
            if (CAMERA.equals(permissions[i])) {
                cameraOk = false;
            } else {
                storageOk = false;
            }
        }
        if (cameraOk && storageOk) {
            return TPermissionType.GRANTED;
        }
        if (!cameraOk && !storageOk) {
            return TPermissionType.DENIED;
        }
        return cameraOk ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.ONLY_CAMERA_DENIED;
    }

    /** GRANTED runs the held-back call again; a refusal shows a toast and reports takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null || type == null) {
            return;
        }
        switch (type) {
            case GRANTED:
            case NOT_NEED:
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (IllegalAccessException | InvocationTargetException e) {
                    if (listener != null) {
                        listener.takeFail(TResult.empty(), String.valueOf(e.getCause() != null ? e.getCause() : e));
                    }
                }
                break;
            case DENIED:
            case ONLY_CAMERA_DENIED:
            case ONLY_STORAGE_DENIED:
                if (activity != null) {
                    Toast.makeText(activity, type.stringValue(), Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.takeFail(TResult.empty(), type.stringValue());
                }
                break;
            default:
                break;
        }
    }
}
