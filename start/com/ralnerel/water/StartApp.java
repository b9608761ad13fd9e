/*
 * Prints two visible view trees to standard output: the agreement dialog shown on first launch,
 * and the main screen after 同意 is tapped. The API server replacement is started first and stopped
 * in finally, even if a step throws. print walks the view tree depth first, skipping hidden
 * subtrees.
 */
package com.ralnerel.water;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnerel.water.server.ApiServer;
import com.ralnerel.water.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

/**
 * The start: the server replacement on the api.url address, then MainActivity under Robolectric, as
 * the launcher opens it, printing what the screen shows before and after the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from API_URL, so the app's requests reach this server.
        ApiServer server = ApiServer.start(URI.create(HttpUtils.API_URL).getPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
            System.out.println("== " + app.getString(R.string.app_name) + " (" + app.getClass().getName()
                    + ", server " + HttpUtils.API_URL + ")");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("-- the agreement dialog");
            print(dialog.getWindow().getDecorView(), "");
            System.out.println("-- tapped 同意: the main screen");
            dialog.findViewById(R.id.tv_agree).performClick();
            // The pause lets work started by the tap finish, and idling the main looper runs what
            // it posted before the second print.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            print(main.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    /** Each shown view, with its id and text. */
    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only app resource ids, whose top byte is 0x7f, are named; View.NO_ID (-1) and framework
        // ids print without a name.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither id nor text are not printed and add no indent, so plain containers do
        // not deepen the tree.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() && text.isEmpty() ? "" : "  "));
            }
        }
    }
}
