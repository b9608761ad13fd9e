/*
 * Keeps login state and the agreement flag in AppStore. The access token is saved as its raw JSON
 * string and parsed again on every read, and a user counts as logged in only when that parsed
 * token has a non-null openId.
 */
package com.ralnerel.water.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralnerel.water.domain.WxAccessToken;

public class UserContext {

    public static WxAccessToken getAccessToken(Context context) {
        String ret = AppStore.get(context, "accessToken");
        if (ret != null) {
            return JSON.parseObject(ret, WxAccessToken.class);
        }

        // With nothing stored, an empty token is returned instead of null, so callers can call its
        // getters directly.
        return new WxAccessToken();
    }

    public static void setAccessToken(Context context, String ret) {
        AppStore.set(context, "accessToken", ret);
    }

    public static boolean isLogin(Context context) {
        return getAccessToken(context).getOpenId() != null;
    }

    public static void logout(Context context) {
        // Removes only the token, so the agreement flag survives logout.
        AppStore.remove(context, "accessToken");
    }


    public static boolean isAgreement(Context context) {
        return "1".equals(AppStore.get(context, "agree"));
    }

    public static void setAgreementResult(Context context) {
        AppStore.set(context, "agree", "1");
    }
}
