package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.ralnerel.water.adv.AdContext;
import com.ralnerel.water.adv.TTAdManagerHolder;
import com.ralnerel.water.domain.AppConfig;
import com.ralnerel.water.domain.WxAccessToken;
import com.ralnerel.water.server.ApiServer;
import com.ralnerel.water.utils.App;
import com.ralnerel.water.utils.HttpUtils;
import com.ralnerel.water.ui.WebViewActivity;
import com.ralnerel.water.utils.UserContext;
import com.ralnerel.water.wxapi.WXEntryActivity;
import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server replacement, started afresh for each test on
 * the address that the api.url setting gives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;
    /** The plain server that answerEveryRequestWith puts in the server's place, if any. */
    private HttpServer otherServer;
    /** Screens that the test opened, closed after it. */
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(URI.create(HttpUtils.API_URL).getPort());
        // The app's static state lives as long as the process: each test starts it as a new process would.
        App.init(app);
        // Granted at install on a device.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        App.setAppConfig(new AppConfig());
        App.adContext = new AdContext();
        App.mainAdContext = new AdContext();
        Field started = TTAdManagerHolder.class.getDeclaredField("sInit");
        started.setAccessible(true);
        started.set(null, false);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.stop();
        if (otherServer != null) {
            otherServer.stop(0);
        }
    }

    /** In the server's place, one that answers every request with 200 and this text. */
    protected void answerEveryRequestWith(String text) throws Exception {
        server.stop();
        otherServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(HttpUtils.API_URL).getPort()), 0);
        otherServer.createContext("/", exchange -> {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        otherServer.start();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen the app started, opened as Android would open it. */
    protected <T extends Activity> T openNext(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /** The main screen of a user who has agreed to the terms. */
    protected MainActivity openMain() {
        UserContext.setAgreementResult(app);
        return open(MainActivity.class, null);
    }

    /** Logs in as the login does: the server's token for the code is stored. Returns the openid. */
    protected String login(String code) throws Exception {
        String token = call("/owo/app/login?code=" + code);
        UserContext.setAccessToken(app, token);
        return JSON.parseObject(token, WxAccessToken.class).getOpenId();
    }

    /** A request to the server, as another client (the WeChat app, a machine) would make it. */
    protected String call(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(HttpUtils.API_URL + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** WeChat's answer to the login request: it starts the app's reply screen with the SDK's message. */
    protected void replyFromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        openNext(WXEntryActivity.class);
    }

    /** Runs the main thread's work until the condition holds, while the app's requests are answered. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void watchAds(String openid, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            call("/owo/addmoney?openid=" + openid);
        }
    }

    /** Answers the permission request that the screen made last, as the user would. */
    protected void answerPermission(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /** Every text that a dialog shows, one line each. */
    protected String dialogText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The last two screens asked for are the terms: the agreement (flag 1), then the privacy policy (flag 2). */
    protected void assertTermsOpened() {
        // Newest first.
        for (int flag = 2; flag >= 1; flag--) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(flag, intent.getIntExtra("flag", 0));
        }
    }

    /** Taps the link that reads the given title in a text view. */
    protected void tapLink(TextView view, String title) {
        Spanned text = (Spanned) view.getText();
        for (QMUITouchableSpan span : text.getSpans(0, text.length(), QMUITouchableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(title)) {
                span.onSpanClick(view);
                return;
            }
        }
        fail("no link " + title);
    }
}
