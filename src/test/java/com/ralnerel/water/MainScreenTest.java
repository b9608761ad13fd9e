/*
 * Tests of the main and pay screens: the daily ad count label, a reward video that adds langhua
 * and then makes the next one wait, refusals for guests and for a used-up daily limit, QR scans
 * handed from CaptureActivity back to the main screen, and paying with langhua when requests fail
 * or the balance is too low. Server state is changed through server.config and checked with call.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.ralnerel.water.ui.LoginDialog;
import com.ralnerel.water.ui.PayActivity;
import com.ralnerel.water.ui.PersonDaliActivity;
import com.ralnerel.water.utils.UserContext;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    private String label(MainActivity main) {
        // Reads the count label from the whole window, by id.
        return text(main.getWindow().getDecorView(), R.id.txtUsedCount);
    }

    /** The main screen, once the config is in and the ad SDK started with it. */
    private MainActivity openMainWithAds() {
        MainActivity main = openMain();
        // Waits for the stub ad SDK's init log, so that ad taps reach a started SDK.
        waitFor(() -> ShadowLog.getLogsForTag("TTAdSdk").stream().anyMatch(l -> l.msg.startsWith("init appId=")));
        return main;
    }

    @Test
    public void countLabelShowsTodaysAds() throws Exception {
        watchAds(login("c1"), 2);
        MainActivity main = openMain();
        // With 2 of the 20 daily ads taken, 18 are left.
        waitFor(() -> label(main).equals("今日已领取2, 剩余18次"));
    }

    @Test
    public void rewardVideoAddsLanghuaAndReloadsTheCount() throws Exception {
        String openid = login("c1");
        MainActivity main = openMainWithAds();
        main.findViewById(R.id.ivAd).performClick();

        // A finished video shows a dialog with the new total of 100, one ad's worth.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog()).contains("您的浪花总数100，您可以继续观看广告增加浪花"));
        waitFor(() -> label(main).equals("今日已领取1, 剩余19次"));
        // The server's user record holds the same 100.
        assertTrue(call("/owo/getwxuser?openid=" + openid).contains("\"money\":100"));

        // The next video waits for mainAdContext.
        main.findViewById(R.id.ivAd).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // An immediate second tap is refused with a toast naming the retry time as yyyy-MM-dd
        // HH:mm:ss.
        assertTrue(toast, toast.matches("请于\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d后重试"));
    }

    @Test
    public void refusedAdsShowNoVideo() throws Exception {
        MainActivity guest = openMainWithAds();
        guest.findViewById(R.id.ivAd).performClick();
        // A guest's tap opens the login dialog instead of a video.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        // With the daily limit set to one, the single watched ad uses it up. The balance below
        // stays at 100, so the refused tap added nothing.
        server.config.put("appAdMaxCount", "1");
        String openid = login("c1");
        watchAds(openid, 1);
        MainActivity main = openMainWithAds();
        main.findViewById(R.id.ivAd).performClick();
        waitFor(() -> dialogText(ShadowDialog.getLatestDialog()).contains("今日广告次数已用完，请明天再来"));
        assertTrue(call("/owo/getwxuser?openid=" + openid).contains("\"money\":100"));
    }

    /** Taps scan, lets the camera read the text and hands the scanner's answer back. */
    private void scan(MainActivity main, String content) {
        main.findViewById(R.id.ivSaoma).performClick();
        // The scan tap starts the scanner for a result; the same intent opens CaptureActivity and
        // then routes its answer back.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = open(CaptureActivity.class, started);
        capture.onScanned(content);
        // Passes the scanner's result code and data to the main screen, as a returning activity
        // result would.
        shadowOf(main).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void scanningAMachinesCodeOpensItsPayScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        login("c1");
        MainActivity main = openMain();
        // A code on the scanpay host that carries a macid opens the pay screen with that macid.
        scan(main, "http://scanpay.example/owo/paycode?macid=A1");
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("A1", pay.getStringExtra("macid"));
    }

    @Test
    public void otherCodesAndARefusedCameraAreTurnedDown() throws Exception {
        login("c1");
        MainActivity main = openMain();
        main.findViewById(R.id.ivSaoma).performClick();
        // Refusing the camera shows the permission toast.
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        waitForToast("请开启相机权限");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Both a foreign host and the right host without a macid must be turned down.
        for (String code : new String[]{"http://other.example/owo/paycode?macid=A1", "http://scanpay.example/owo/paycode?id=A1"}) {
            ShadowToast.reset();
            scan(main, code);
            assertEquals("不支持的二维码", ShadowToast.getTextOfLatestToast());
        }
        // Drains every started activity; none of them may be the pay screen.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("PayActivity"));
        }
    }

    private PayActivity openPay() {
        PayActivity pay = open(PayActivity.class, new Intent(app, PayActivity.class).putExtra("macid", "A1"));
        Button button = pay.findViewById(R.id.btnGetWater);
        // The button is enabled only once the user info has loaded.
        waitFor(button::isEnabled);
        return pay;
    }

    @Test
    public void aFailedRequestHidesThePayScreensLoadingDialog() throws Exception {
        // A stored user that the server does not know: the user info request fails.
        UserContext.setAccessToken(app, "{\"openid\":\"o-unknown\"}");
        // This stored openid is unknown to the server, so the user info request fails.
        open(PayActivity.class, new Intent(app, PayActivity.class).putExtra("macid", "A1"));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForToast("服务器异常");
        // The loading dialog is closed even though the request failed.
        assertFalse(loading.isShowing());

        // The order request fails: the network is gone.
        watchAds(login("c1"), 10);
        PayActivity pay = openPay();
        // With the server stopped, the order request fails.
        server.stop();
        pay.findViewById(R.id.btnGetWater).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("服务器出错"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The user info comes back empty.
        answerEveryRequestWith("null");
        PayActivity empty = open(PayActivity.class, new Intent(app, PayActivity.class).putExtra("macid", "A1"));
        Dialog emptyLoading = ShadowDialog.getLatestDialog();
        waitFor(() -> !emptyLoading.isShowing());
        // Without user info the pay button stays disabled.
        assertFalse(empty.findViewById(R.id.btnGetWater).isEnabled());
    }

    @Test
    public void payingTakesLanghuaForWater() throws Exception {
        // Without a user there is nothing to pay with.
        PayActivity guest = open(PayActivity.class, new Intent(app, PayActivity.class).putExtra("macid", "A1"));
        assertFalse(guest.findViewById(R.id.btnGetWater).isEnabled());

        String openid = login("c1");
        // Ten ads give 1000. One purchase takes all of it, as the 0 on the second pay screen
        // shows.
        watchAds(openid, 10);
        PayActivity pay = openPay();
        assertEquals("剩余浪花：1000", text(pay.getWindow().getDecorView(), R.id.txtUserMoney));
        pay.findViewById(R.id.btnGetWater).performClick();
        waitForToast("取水成功祝您生活愉快");
        assertTrue(pay.isFinishing());
        // The server now holds one order for this user.
        assertTrue(call("/owo/getorder/page?openid=" + openid + "&pageNum=0").contains("\"total\":1"));

        PayActivity again = openPay();
        assertEquals("剩余浪花：0", text(again.getWindow().getDecorView(), R.id.txtUserMoney));
        again.findViewById(R.id.btnGetWater).performClick();
        // Too small a balance keeps the screen open and shows a toast asking for more langhua.
        waitForToast("余额不足，请您增加浪花");
        assertFalse(again.isFinishing());

        // The agent icon on the pay screen opens the agent application screen.
        again.findViewById(R.id.ivDaili).performClick();
        openNext(PersonDaliActivity.class);
    }
}
