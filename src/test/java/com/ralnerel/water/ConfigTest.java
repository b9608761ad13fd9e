/*
 * Checks that launching the main screen loads the server's config into App and then starts the ad
 * SDK with the server's csjAppId.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnerel.water.domain.AppConfig;
import com.ralnerel.water.utils.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ConfigTest extends AppTest {

    @Test
    public void launchTakesTheServersConfigAndStartsTheAdSdkWithItsAppId() {
        server.config.put("csjAppId", "5200002");
        server.config.put("csjAdCP1", "");
        openMain();

        // The config arrives asynchronously, so the test polls until the new id is in place.
        waitFor(() -> "5200002".equals(App.getAppConfig().getCsjAppId()));
        AppConfig config = App.getAppConfig();
        assertEquals(server.config.get("csjAdBAN1"), config.getCsjAdBAN1());
        // The server sent an empty csjAdCP1, yet the app must hold AppConfig.CSJ_AD_CP_1, so an
        // empty value falls back to the built-in one.
        assertEquals(AppConfig.CSJ_AD_CP_1, config.getCsjAdCP1());
        waitFor(() -> ShadowLog.getLogsForTag("TTAdSdk").stream().anyMatch(l -> l.msg.equals("init appId=5200002")));
        // Only the server's id may reach init, because TTAdManagerHolder.init ignores every call
        // after the first and an earlier start with another id would stick.
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").stream().noneMatch(l -> l.msg.startsWith("init appId=YOUR")));
    }
}
