/*
 * Tests of WeChat sign-in started from the main screen. The login dialog needs the agreement tick
 * before it sends an auth request to the WeChat package. A reply, fed in through replyFromWeChat,
 * either stores the token and opens the person center, or shows a toast for each refusal code.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnerel.water.ui.LoginDialog;
import com.ralnerel.water.ui.PersonActivity;
import com.ralnerel.water.utils.UserContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTest {

    private Dialog openLoginDialog(MainActivity main) {
        // While signed out, the person icon opens the login dialog.
        main.findViewById(R.id.ivPerson).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void weChatLoginStoresTheTokenAndOpensThePersonCenter() {
        MainActivity main = openMain();
        Dialog dialog = openLoginDialog(main);
        ((CheckBox) dialog.findViewById(R.id.cbxAgree)).setChecked(true);
        dialog.findViewById(R.id.btnLogin).performClick();
        assertFalse(dialog.isShowing());

        // The login button starts an activity in the WeChat package and asks for the userinfo
        // scope.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        replyFromWeChat(0, "CODE1");
        waitFor(() -> UserContext.isLogin(app));
        openNext(PersonActivity.class);
        // A fresh user has taken 0 of the 20 daily ads.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.txtUsedCount).equals("今日已领取0, 剩余20次"));
    }

    @Test
    public void aRecreatedMainScreenTakesTheReplyOnce() {
        UserContext.setAgreementResult(app);
        // recreate() puts a new main screen in place before the reply arrives; every started
        // activity is drained below, and exactly one of them may name PersonActivity.
        opened.add(Robolectric.buildActivity(MainActivity.class).setup().recreate());
        replyFromWeChat(0, "CODE1");
        waitFor(() -> UserContext.isLogin(app));
        // Waiting for the ad count request means the reply has been handled before the activities
        // are counted.
        waitFor(() -> ShadowLog.getLogsForTag("HttpUtils").stream().anyMatch(l -> l.msg.contains("getUserAdCount")));
        int personScreens = 0;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            personScreens += String.valueOf(started.getComponent()).contains("PersonActivity") ? 1 : 0;
        }
        assertEquals(1, personScreens);
    }

    @Test
    public void refusedRepliesShowWhatWentWrong() {
        openMain();
        // Each pair is a reply error code and the toast it must show.
        String[][] replies = {{"-2", "用户取消"}, {"-4", "发送被拒绝"}, {"-5", "不支持错误"}, {"-3", "未知异常"}};
        for (String[] reply : replies) {
            replyFromWeChat(Integer.parseInt(reply[0]), null);
            waitForToast(reply[1]);
        }
        // A code that the sign-in service does not take gets a blank token.
        replyFromWeChat(0, "%20");
        // The blank token ends in the failure toast and leaves the user signed out.
        waitForToast("登录失败，请稍等重试");
        assertFalse(UserContext.isLogin(app));
    }

    @Test
    public void loginNeedsTheTickAndItsLinksOpenTheTerms() {
        Dialog dialog = openLoginDialog(openMain());
        View error = dialog.findViewById(R.id.tvErrorMessage);
        assertEquals(View.GONE, error.getVisibility());
        // Without the tick the error shows, the dialog stays open and nothing is started.
        dialog.findViewById(R.id.btnLogin).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        TextView content = dialog.findViewById(R.id.tv_content);
        // Taps each link by its bracketed text in the dialog body.
        tapLink(content, "《用户协议》");
        tapLink(content, "《隐私政策》");
        assertTermsOpened();
    }
}
