package com.ralnerel.water.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnerel.water.domain.WxEvent;
import com.ralnerel.water.utils.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with its reply. The SDK checks and reads the intent; an authorisation
 * reply is posted as a WxEvent. The screen shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its own API, so a reply is handled even when WeChat restarts the app here.
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent that is not a WeChat message calls neither onReq nor onResp.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * WeChat's own requests (e.g. opening the app from WeChat) need nothing here.
     */
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WxEvent(resp.errCode, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
