/*
 * Small UI helpers: a main-thread test, a blocking image download, toasts shown with the
 * application context from App, and QMUI loading and alert dialogs built from a context the caller
 * supplies.
 */
package com.ralnerel.water.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UIHelper {

    /**
     * 判断是否在UI线程
     */
    public static boolean isRunInUIThread() {
        // True only on the main thread; a thread without a looper gets null from myLooper and so
        // reads false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 获取网络图片
     * @param imageUrl 图片路径
     * @return 图片，失败时为null
     */
    public static Bitmap getHttpBitmap(String imageUrl) {
        // Downloads on the calling thread and blocks it. On Android's main thread the network call
        // throws, which is caught below and gives null, so call this from a worker thread.
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Only the connect phase is limited, to six seconds; no read timeout is set here.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            // Any failure returns null instead of throwing, and data that is not an image also
            // ends as null because decodeStream returns null for it.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void showToast(String message) {
        // Uses App's application context, so App.init must have run, and the toast has to be shown
        // from a thread with a looper, normally the main thread.
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * 创建加载中对话框
     *
     * @param context Context
     * @return Dialog
     */
    public static QMUITipDialog createLoadingDialog(Context context) {
        // Creates the dialog without showing it; the caller shows it and dismisses it.
        return new QMUITipDialog.Builder(context)
                .setTipWord("加载中...")
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
    }

    /**
     * 显示提示对话框
     *
     * @param context Context
     * @param msg     消息
     */
    public static void showAlertDialog(Context context, String msg) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(msg)
                .setTitle("提示")
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                })
                .show();
    }
}
