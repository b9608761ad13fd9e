/*
 * Tests the agent application form. Submitting all three fields sends them to the server
 * replacement under the keys dlname, dlphone and dldq. An empty field shows a toast and sends
 * nothing.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.ralnerel.water.ui.PersonDaliActivity;

import org.junit.Test;

import java.util.Map;

public class DailiTest extends AppTest {

    /**
     * Opens a fresh form screen, fills its three fields and returns the submit button for the test
     * to click.
     */
    private Button fill(String name, String mobile, String region) {
        PersonDaliActivity screen = open(PersonDaliActivity.class, null);
        ((EditText) screen.findViewById(R.id.editRealName)).setText(name);
        ((EditText) screen.findViewById(R.id.editMobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.editRegion)).setText(region);
        return screen.findViewById(R.id.btnSubmit);
    }

    @Test
    public void applicationReachesTheServer() {
        Button submit = fill("张三", "13800000000", "浙江省杭州市");
        submit.performClick();
        // The button stays disabled from the click until the reply, and is enabled again once the
        // success toast shows.
        assertFalse(submit.isEnabled());
        waitForToast("提交成功!资源利用,合作共赢!");
        assertTrue(submit.isEnabled());
        Map<String, String> application = server.applications.get(0);
        assertEquals("张三", application.get("dlname"));
        assertEquals("13800000000", application.get("dlphone"));
        assertEquals("浙江省杭州市", application.get("dldq"));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        fill("张三", "", "浙江省杭州市").performClick();
        waitForToast("请您把信息填写完全,我们担心联系不到您");
        // No application reaches the server, because the empty field is caught before any request
        // is made.
        assertTrue(server.applications.isEmpty());
    }
}
