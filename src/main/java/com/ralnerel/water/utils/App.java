/*
 * Process-wide static holder: init stores the application context that other helpers read, and it
 * also keeps the version string sent as the APP_VERSION header, the shared AppConfig that
 * HttpUtils.getConfig merges server values into, and two ad contexts.
 */
package com.ralnerel.water.utils;

import android.content.Context;

import com.ralnerel.water.adv.AdContext;
import com.ralnerel.water.domain.AppConfig;

public class App {

    private static Context context;

    public static String version = "1.0.10";

    private static AppConfig appConfig = new AppConfig();

    public static AdContext adContext = new AdContext();

    /**
     * 首页广告上下文
     */
    public static AdContext mainAdContext = new AdContext();

    public static void init(Context ctx) {
        // Keeps the application context rather than ctx itself, so an Activity passed in is not
        // retained; this must run before anything calls getContext, which returns null until then.
        context = ctx.getApplicationContext();

    }

    public static Context getContext() {
        return context;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static void setAppConfig(AppConfig appConfig) {
        App.appConfig = appConfig;
    }
}
