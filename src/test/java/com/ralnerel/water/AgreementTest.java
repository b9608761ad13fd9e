/*
 * Tests the terms dialog that MainActivity shows before the user agrees. Agreeing stores the
 * choice through UserContext and reveals the main controls. Disagreeing finishes the screen
 * without storing anything. Each link in the dialog text opens WebViewActivity with its own title
 * and page.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ralnerel.water.ui.UserAgreementDialog;
import com.ralnerel.water.ui.WebViewActivity;
import com.ralnerel.water.utils.UserContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AgreementTest extends AppTest {

    @Test
    public void firstLaunchAsksOnceAndAgreeingOpensTheMainScreen() {
        // open runs the activity through setup, so its creation and resume have run and the dialog
        // exists by the next line.
        MainActivity main = open(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());
        // The dialog text must name both documents in this exact form, which is also what tapLink
        // matches in the third test.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_content).contains("《用户协议》和《隐私政策》"));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(UserContext.isAgreement(app));
        assertFalse(dialog.isShowing());
        // Agreeing must reveal the main controls without reopening the screen, so each id is
        // checked for VISIBLE.
        for (int id : new int[]{R.id.ivAd, R.id.ivSaoma, R.id.ivPerson, R.id.ivDaili, R.id.txtUsedCount}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }

        // Once agreement is stored, a second launch must show no new dialog, so the count of shown
        // dialogs stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        open(MainActivity.class, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeingClosesTheApp() {
        MainActivity main = open(MainActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_use).performClick();
        // The test checks only that the screen asked to close, since the controller never ran the
        // destroy stage.
        assertTrue(main.isFinishing());
        assertFalse(UserContext.isAgreement(app));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        open(MainActivity.class, null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);

        tapLink(content, "《用户协议》");
        // openNext fails unless the link started WebViewActivity, then builds that screen from the
        // intent so its title and loaded page can be read.
        WebViewActivity agreement = openNext(WebViewActivity.class);
        assertEquals("用户协议", ((QMUITopBarLayout) agreement.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals("https://cos.watersite.example/owo/app/user-agreement",
                shadowOf(agreement.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());

        // The same text view is tapped again; the first WebViewActivity stays open until AppTest's
        // teardown.
        tapLink(content, "《隐私政策》");
        WebViewActivity privacy = openNext(WebViewActivity.class);
        assertEquals("隐私政策", ((QMUITopBarLayout) privacy.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals("https://cos.watersite.example/owo/app/privacy-policy",
                shadowOf(privacy.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
