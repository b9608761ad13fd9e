/*
 * Robolectric tests of the order and langhua list screens: the first page shows ten rows,
 * scrolling to the end loads the next page, and scrolls past the last page send no request.
 * Helpers find a list, wait until its adapter holds an exact row count, and read a row's text from
 * a freshly built row view. Requests are counted from log lines tagged HttpUtils. The last test
 * checks how far apart the full-screen ad is shown.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnerel.water.ui.PersonLanghuaActivity;
import com.ralnerel.water.ui.PersonOrderActivity;
import com.ralnerel.water.utils.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDateTime;

public class ListsTest extends AppTest {

    /** The user scrolls the list to its last row and lets go. */
    private void scrollToEnd(ListView list) throws Exception {
        // Reads AbsListView's private listener field by reflection, so the test drives the
        // callbacks the screen registered without a real fling; renaming the field in the platform
        // breaks this.
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
        int count = list.getAdapter().getCount();
        // Reports the last row as first visible, with one row visible; for 10 rows this is
        // onScroll(list, 9, 1, 10), and an empty adapter gives 0, 0, 0 instead of a negative
        // position.
        listener.onScroll(list, Math.max(0, count - 1), Math.min(1, count), count);
        // The idle state comes after the scroll, as when the finger lifts.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private long requests(String path) {
        // Counts only log messages that start with the request-address prefix and contain the
        // path.
        return ShadowLog.getLogsForTag("HttpUtils").stream().filter(l -> l.msg.startsWith("请求地址：") && l.msg.contains(path)).count();
    }

    private ListView rowsShown(Activity screen, int listId, int rows) {
        ListView list = screen.findViewById(listId);
        // Waits for an exact count, so the check also fails if more rows than expected arrive.
        waitForRows(list, rows);
        return list;
    }

    private void waitForRows(ListView list, int rows) {
        waitFor(() -> list.getAdapter().getCount() == rows);
    }

    private String row(ListView list, int position, int textId) {
        // A null convertView inflates a new row, so the text is read even if the row is not laid
        // out on screen.
        View view = list.getAdapter().getView(position, null, list);
        return text(view, textId);
    }

    @Test
    public void ordersComePageByPageNewestFirst() throws Exception {
        String openid = login("c1");
        // Each ad adds 100 langhua, so 110 ads pay for the eleven orders of 1000 below.
        watchAds(openid, 110);
        for (int i = 0; i < 11; i++) {
            call("/owo/pay?type=sdhje&paytype=jf&paymoney=1000&macid=M" + i + "&openid=" + openid + "&username=u" + i);
        }
        // Newest first: row 0 is u10, the last order placed.
        ListView list = rowsShown(open(PersonOrderActivity.class, null), R.id.lvOrder, 10);
        assertEquals("u10", row(list, 0, R.id.txtWxName));
        assertTrue(row(list, 0, R.id.txtOrderNo).length() > 0);
        assertTrue(row(list, 0, R.id.txtTime).startsWith(String.valueOf(LocalDateTime.now().getYear())));

        // The second page adds the eleventh and oldest order, u0, at position 10.
        scrollToEnd(list);
        waitForRows(list, 11);
        assertEquals("u0", row(list, 10, R.id.txtWxName));
    }

    @Test
    public void langhuaComePageByPage() throws Exception {
        watchAds(login("c1"), 11);
        ListView list = rowsShown(open(PersonLanghuaActivity.class, null), R.id.listView, 10);
        // Eleven watched ads fill more than one page; each row shows the 100 an ad gave.
        assertEquals("100", row(list, 0, R.id.txtLanghuaMoney));
        scrollToEnd(list);
        waitForRows(list, 11);
    }

    @Test
    public void pastTheLastPageNothingMoreIsAsked() throws Exception {
        login("c1");
        // A user with no ads gets an empty list and the no-more-data toast.
        ListView empty = rowsShown(open(PersonLanghuaActivity.class, null), R.id.listView, 0);
        waitForToast("没有更多数据了");

        watchAds(login("c2"), 10);
        ListView list = rowsShown(open(PersonLanghuaActivity.class, null), R.id.listView, 10);
        ShadowToast.reset();
        scrollToEnd(list);
        waitForToast("没有更多数据了");
        // Snapshot taken after the first past-end scroll; the three scrolls below must each toast
        // but send no request.
        long asked = requests("getlanghua");
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            scrollToEnd(list);
            waitForToast("没有更多数据了");
        }
        assertEquals(asked, requests("getlanghua"));
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(0, empty.getAdapter().getCount());
    }

    @Test
    public void fullScreenAdWaitsBetweenShows() throws Exception {
        login("c1");
        open(PersonOrderActivity.class, null);
        assertEquals(1, ShadowLog.getLogsForTag("TTAdSdk").stream().filter(l -> l.msg.startsWith("showFullScreenVideoAd")).count());
        // After one show the next is allowed only more than 50 seconds from now.
        assertTrue(App.adContext.getLastTime().isAfter(LocalDateTime.now().plusSeconds(50)));

        open(PersonLanghuaActivity.class, null);
        open(PersonOrderActivity.class, null);
        // Reopening both screens inside that window shows no second video.
        assertEquals(1, ShadowLog.getLogsForTag("TTAdSdk").stream().filter(l -> l.msg.startsWith("showFullScreenVideoAd")).count());
    }
}
