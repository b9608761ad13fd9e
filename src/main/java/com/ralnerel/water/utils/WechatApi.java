package com.ralnerel.water.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat login. WeChat answers by starting wxapi.WXEntryActivity, which posts a WxEvent.
 */
public class WechatApi {

    private static final WechatApi INSTANCE = new WechatApi();

    /**
     * Comes back unchanged in WeChat's reply.
     */
    private static final String LOGIN_STATE = "water_login";

    private IWXAPI api;

    public static WechatApi me() {
        return INSTANCE;
    }

    /**
     * Makes the SDK's API for our app id. It keeps the application context, not the caller's
     * activity.
     */
    public WechatApi create(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constant.WECHAT_APPID, false);
        return this;
    }

    /**
     * Registers the app id with WeChat.
     */
    public WechatApi register() {
        api.registerApp(Constant.WECHAT_APPID);
        return this;
    }

    /**
     * Asks WeChat for the user's authorisation. Without WeChat the SDK sends nothing.
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = LOGIN_STATE;
        api.sendReq(req);
    }
}
