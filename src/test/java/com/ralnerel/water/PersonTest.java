/*
 * Tests of the person center: the user header, a six-item grid and a banner ad. Grid items open
 * their screens or dial the service line, and a refused call permission dials nobody. Settings
 * open the terms and, through either logout item, sign out and finish both the settings and person
 * screens. Each test signs in user c1 first through openPerson.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.ralnerel.water.ui.LoginDialog;
import com.ralnerel.water.ui.PersonAboutActivity;
import com.ralnerel.water.ui.PersonActivity;
import com.ralnerel.water.ui.PersonDaliActivity;
import com.ralnerel.water.ui.PersonLanghuaActivity;
import com.ralnerel.water.ui.PersonOrderActivity;
import com.ralnerel.water.ui.SettingsActivity;
import com.ralnerel.water.utils.UserContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonTest extends AppTest {

    private PersonActivity openPerson() throws Exception {
        login("c1");
        return open(PersonActivity.class, null);
    }

    private View gridItem(PersonActivity person, int position) {
        // Takes the item as the RecyclerView's child at that position, so the item must already be
        // laid out.
        return ((RecyclerView) person.findViewById(R.id.mRecyclerView)).getChildAt(position);
    }

    @Test
    public void personCenterShowsTheUserTheGridAndTheBanner() throws Exception {
        PersonActivity person = openPerson();
        View root = person.getWindow().getDecorView();
        // The header loads asynchronously. User c1 has watched no ads, so the balance is 0.
        waitFor(() -> text(root, R.id.txtNickName).equals("微信用户1"));
        assertEquals("当前浪花余额：0", text(root, R.id.txtMoney));
        // The avatar image is set later, so the test waits for it.
        waitFor(() -> ((ImageView) person.findViewById(R.id.ivHeaderImage)).getDrawable() != null);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            names.add(text(gridItem(person, i), R.id.item_name));
            assertNotNull(((ImageView) gridItem(person, i).findViewById(R.id.item_icon)).getDrawable());
        }
        assertEquals(List.of("我的订单", "我的浪花", "客服中心", "代理申请", "关于我们", "设置"), names);
        // The grid has exactly one item decoration.
        assertEquals(1, ((RecyclerView) person.findViewById(R.id.mRecyclerView)).getItemDecorationCount());

        LinearLayout adView = person.findViewById(R.id.adView);
        // The stub SDK answers with a list of one banner, which becomes adView's only child.
        waitFor(() -> adView.getChildCount() == 1);
    }

    @Test
    public void gridItemsOpenTheirScreensAndCallService() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        PersonActivity person = openPerson();
        // null marks the service item, which dials a number instead of opening a screen.
        Class<?>[] screens = {PersonOrderActivity.class, PersonLanghuaActivity.class, null,
                PersonDaliActivity.class, PersonAboutActivity.class, SettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            gridItem(person, i).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_CALL, started.getAction());
                // The number that the service item dials.
                assertEquals("tel:4000000000", started.getDataString());
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
        PersonAboutActivity about = open(PersonAboutActivity.class, null);
        assertEquals("关于我们", ((QMUITopBarLayout) about.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
    }

    @Test
    public void refusedCallPermissionCallsNobody() throws Exception {
        PersonActivity person = openPerson();
        gridItem(person, 2).performClick();
        // Discards the permission request's intent, so any call started afterwards would be the
        // next one.
        shadowOf(app).getNextStartedActivity(); // the permission request
        answerPermission(person, PackageManager.PERMISSION_DENIED);
        waitFor(() -> true);
        // After the refusal, no call intent has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void tapSetting(Activity settings, String title) {
        ViewGroup list = settings.findViewById(R.id.groupListView);
        ArrayList<View> found = new ArrayList<>();
        // Collects the views whose text matches the title and uses the first one.
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs from the matched text to the enclosing list item, which is the view that gets the
        // click.
        while (!(view instanceof QMUICommonListItemView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void settingsOpenTheTermsAndLogOut() throws Exception {
        // Each logout item gets its own run, signing in again first.
        for (String logout : new String[]{"退出登录", "账号注销"}) {
            PersonActivity person = openPerson();
            SettingsActivity settings = open(SettingsActivity.class, null);
            tapSetting(settings, "用户协议");
            tapSetting(settings, "隐私政策");
            assertTermsOpened();

            tapSetting(settings, logout);
            assertFalse(UserContext.isLogin(app));
            // Logging out finishes the person screen under settings as well.
            assertTrue(person.isFinishing());
            assertTrue(settings.isFinishing());
        }
        openMain().findViewById(R.id.ivPerson).performClick();
        // Once signed out, the person icon opens the login dialog again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }
}
