/*
 * Checks and requests runtime permissions through the AndroidX compat helpers. The request methods
 * ask the system only when at least one listed permission is missing, and both use request code 0,
 * so the answer reaches the activity's onRequestPermissionsResult under that code. All check
 * overloads end in hasPermission(Context, String), and the ones without a context read
 * App.getContext, which needs App.init to have run first.
 */
package com.ralnerel.water.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsManager {

    /**
     * 权限请求
     */
    public static void requestPermissions(Activity activity) {
        String[] permissions = {
                Manifest.permission.INTERNET,//允许程序打开网络套接字
                Manifest.permission.ACCESS_NETWORK_STATE,//允许程序访问有关GSM网络信息
                Manifest.permission.ACCESS_WIFI_STATE,//允许程序访问Wi-Fi网络状态信息
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//允许应用程序在外部存储设备上写
                Manifest.permission.READ_EXTERNAL_STORAGE,//允许应用程序从外部存储读取
                Manifest.permission.READ_PHONE_STATE,//允许应用程序访问电话状态
                Manifest.permission.CAMERA,//摄像头权限
                Manifest.permission.CALL_PHONE//拨打电话权限
        };

        //如果没有权限
        if (!hasPermission(permissions)) {
            // The whole list is passed even when only some entries are missing; the system prompts
            // only for those not yet granted, and install-time permissions such as INTERNET are
            // already granted.
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    /**
     * 指定权限请求
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        //如果没有权限
        try {
            // Any exception from checking or requesting is swallowed, so the caller sees no
            // failure.
            if (!hasPermission(permissions)) {
                ActivityCompat.requestPermissions(activity, permissions, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 判断是否有权限
     *
     * @param permission 要判断的权限
     * @return true or false
     */
    public static boolean hasPermission(String permission) {
        // A single String argument binds to this overload rather than the varargs one.
        return hasPermission(App.getContext(), permission);
    }

    /**
     * 判断多个是否有权限
     *
     * @param permission 要判断权限
     * @return true or false
     */
    public static boolean hasPermission(String... permission) {
        return hasPermission(App.getContext(), permission);
    }

    /**
     * Stops at the first missing permission. Each element is a single String, so the inner call
     * resolves to the (Context, String) overload, not back to this varargs one.
     */
    public static boolean hasPermission(Context context, String... permission) {

        // Null or empty input counts as granted, so the request methods skip asking when nothing
        // is listed.
        if (permission == null || permission.length == 0) {
            return true;
        }
        //遍历权限数组
        for (String p : permission) {
            //判断权限
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否有权限
     * @param context 上下文
     * @param permission 要判断的权限
     * @return true or false
     */
    public static boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED reads as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
