/*
 * Application subclass that initialises the QMUI swipe-back activity manager when the process
 * starts.
 */
package com.ralnerel.water;

import android.app.Application;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        QMUISwipeBackActivityManager.init(this);
    }
}
