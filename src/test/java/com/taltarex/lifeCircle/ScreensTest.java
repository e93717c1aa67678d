/*
 * Robolectric tests that drive the history and bookmark, about, feedback and poster screens
 * through their views and check what they show, what they store and which activities they start.
 * Host.startServer() runs before each test. Helpers build activities from intents, follow the
 * intent a screen has just started, lay a view out at 480×800 so list rows exist, and search the
 * view tree for text. History and bookmark rows are written through the data classes into the
 * database that StaticData.DBHELPER holds, and the same tables are queried afterwards to prove
 * that deletions reached storage, not only the screen.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.smoothframe.data.StaticData;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.act.AboutUsDetailActivity;
import com.taltarex.lifeCircle.life.act.ActHoistory;
import com.taltarex.lifeCircle.life.act.ActHome;
import com.taltarex.lifeCircle.life.act.ActNewBookMark;
import com.taltarex.lifeCircle.life.act.Act_Suggest;
import com.taltarex.lifeCircle.life.act.Actposter;
import com.taltarex.lifeCircle.life.act.AoutUsActivity;
import com.taltarex.lifeCircle.life.act.VersionInfoActivity;
import com.taltarex.lifeCircle.life.data.DataStaticBookMark;
import com.taltarex.lifeCircle.life.data.DataStaticHistory;
import com.taltarex.lifeCircle.life.entity.EntHoistory;
import com.taltarex.lifeCircle.life.entity.EntReMark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** History and bookmarks, about, feedback and poster screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    /**
     * Creates, starts and resumes the activity through Robolectric's controller and returns it;
     * intent may be null for screens that read no extras.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes the next started intent off the source's shadow, asserts that it targets cls, and
     * launches cls with that same intent so its extras and data reach the new screen.
     * Robolectric's getNextStartedActivity removes what it returns, so each call sees a newer
     * intent; if nothing was started it returns null and the getComponent call throws.
     */
    private static <T extends Activity> T startFrom(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private static ActHoistory history() {
        return start(ActHoistory.class, new Intent().setClassName("com.taltarex.lifeCircle", ActHoistory.class.getName()));
    }

    /**
     * Measures and lays out at a fixed 480×800 so adapter-backed lists create their row views
     * before the test reads or clicks them; tests call it again after every change that alters the
     * rows.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The texts of all TextViews under v, joined by '|'. */
    private static String texts(View v) {
        // Depth-first: a TextView contributes its text and '|', a ViewGroup concatenates its
        // children in child order, and any other view contributes nothing; a bookmark row with
        // title and URL yields "title|url|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none matches, so a caller that clicks the result fails with a NullPointerException.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void historyByDayClearsAndBookmarksOpenAndRemove() {
        start(ActHome.class, null);
        // Three history rows over two days, the first two on the same day so they form one group
        // of two, plus a single bookmark; ActHome was started just before these inserts use
        // StaticData.DBHELPER.
        DataStaticHistory.addHoistoryItme(new EntHoistory("http://a.example/1", "2024年01月02日 10:00:00"), "history", StaticData.DBHELPER.getSqLiteDatabase());
        DataStaticHistory.addHoistoryItme(new EntHoistory("http://a.example/2", "2024年01月02日 11:00:00"), "history", StaticData.DBHELPER.getSqLiteDatabase());
        DataStaticHistory.addHoistoryItme(new EntHoistory("http://a.example/3", "2024年01月03日 09:00:00"), "history", StaticData.DBHELPER.getSqLiteDatabase());
        DataStaticBookMark.addRemarkToDb(new EntReMark("示例书签", "http://b.example/"), "remark", StaticData.DBHELPER.getSqLiteDatabase());
        ActHoistory act = history();

        ExpandableListView days = (ExpandableListView) act.findViewById(R.id.expandlistview);
        layout(days);
        // Clicking the first group header expands it, and the second layout creates its child
        // rows, so the text reads the first day's header, its two entries as URL then time, and
        // then the collapsed second day's header alone.
        days.performItemClick(days.getChildAt(0), 0, 0);
        layout(days);
        assertEquals("2024年01月02日|http://a.example/1|2024年01月02日 10:00:00|http://a.example/2|2024年01月02日 11:00:00|2024年01月03日|",
                texts(days));
        // tv_edit opens a confirmation dialog; its 是的 button closes it and clears all history,
        // leaving no groups on screen and no rows in the history table.
        act.findViewById(R.id.tv_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "是的").performClick();
        assertFalse(dialog.isShowing());
        layout(days);
        assertEquals(0, days.getChildCount());
        assertEquals(0, DataStaticHistory.queryAllHistory("history", StaticData.DBHELPER.getSqLiteDatabase()).size());

        ViewPager pager = (ViewPager) act.findViewById(R.id.hoistoryviewPager);
        Button history = (Button) act.findViewById(R.id.bt_history);
        Button bookmark = (Button) act.findViewById(R.id.bt_bookmark);
        // bt_history moves the pager to page 1 and turns itself white while bookmark takes
        // 0xFF49CDFF; on that page tv_edit is hidden.
        history.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, history.getCurrentTextColor());
        assertEquals(0xFF49CDFF, bookmark.getCurrentTextColor());
        assertEquals(View.GONE, act.findViewById(R.id.tv_edit).getVisibility());
        RecyclerView marks = (RecyclerView) act.findViewById(R.id.re_remark);
        layout(marks);
        // The single bookmark row shows title then URL; clicking it starts HomeActivity with the
        // URL as intent data, and its Remove_label_page view deletes it from both the list and the
        // remark table.
        View row = marks.getChildAt(0);
        assertEquals("示例书签|http://b.example/|", texts(row));
        row.performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://b.example/", open.getDataString());
        row.findViewById(R.id.Remove_label_page).performClick();
        layout(marks);
        assertEquals(0, marks.getChildCount());
        assertEquals(0, DataStaticBookMark.queryAllRemark("remark", StaticData.DBHELPER.getSqLiteDatabase()).size());

        // Changing the page directly, not through a button, must also swap the colours and show
        // tv_edit again, so the colours and the edit control follow the pager's page rather than
        // the click.
        pager.setCurrentItem(0);
        assertEquals(Color.WHITE, bookmark.getCurrentTextColor());
        assertEquals(0xFF49CDFF, history.getCurrentTextColor());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_edit).getVisibility());
        // From page 1, the bookmark button goes back to page 0.
        pager.setCurrentItem(1);
        bookmark.performClick();
        assertEquals(0, pager.getCurrentItem());

        // bt_newbookmark starts ActNewBookMark, and that screen's textView2 finishes it.
        act.findViewById(R.id.bt_newbookmark).performClick();
        ActNewBookMark newMark = startFrom(act, ActNewBookMark.class);
        newMark.findViewById(R.id.textView2).performClick();
        assertTrue(newMark.isFinishing());
    }

    @Test
    public void emptyTablesShowNoDaysAndTheBookmarkHint() {
        start(ActHome.class, null);
        ActHoistory act = history();
        ExpandableListView days = (ExpandableListView) act.findViewById(R.id.expandlistview);
        layout(days);
        assertEquals(0, days.getChildCount());
        assertEquals(View.GONE, act.findViewById(R.id.re_remark).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.textview_hine).getVisibility());
    }

    /**
     * Shared check for a web page screen: the WebView must have loaded url, and a progress dialog
     * shows until the page finishes. Robolectric loads no pages and never calls the WebViewClient
     * on its own, so the test calls onPageFinished and onReceivedError itself and idles the main
     * looper to run anything they post. Finishing hides the dialog and leaves the WebView visible;
     * a host lookup error hides it (INVISIBLE) and toasts the network message, and backId finishes
     * the activity.
     */
    private static void webScreen(Activity act, int webId, String url, int backId) {
        WebView web = (WebView) act.findViewById(webId);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals("网络无法连接", ShadowToast.getTextOfLatestToast());
        act.findViewById(backId).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        AoutUsActivity about = start(AoutUsActivity.class, null);
        assertEquals("版本号：1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        View row = about.findViewById(R.id.about_us_linear_layout1);
        // The row acts on ACTION_UP, not ACTION_DOWN: after DOWN no activity has been started, and
        // after UP AboutUsDetailActivity has.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(shadowOf(about).getNextStartedActivity());
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        webScreen(startFrom(about, AboutUsDetailActivity.class), R.id.about_us_webView,
                "http://api.service.example/assist/ass/llqabout.do", R.id.lin_back);
        // An UP event alone is enough for the third row, which starts VersionInfoActivity; that
        // screen's back control is tv_my_expression rather than lin_back.
        about.findViewById(R.id.about_us_linear_layout3).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        webScreen(startFrom(about, VersionInfoActivity.class), R.id.version_webView,
                "http://data.host-one.example/assist/ass/reliefNew.do", R.id.tv_my_expression);
        about.findViewById(R.id.ll_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackIsPostedAndFieldsClear() throws Exception {
        Act_Suggest act = start(Act_Suggest.class, null);
        EditText contact = (EditText) act.findViewById(R.id.et_connections);
        EditText content = (EditText) act.findViewById(R.id.et_opinion_input);
        contact.setText("13800000000");
        content.setText(" 很好用 ");
        act.findViewById(R.id.opinion_commit).performClick();
        // The thanks toast marks the end of the post; after it, the record Host.feedback() returns
        // must contain the contact and the text, and both fields are emptied.
        Host.idleUntil(() -> "感谢您的宝贵意见".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.feedback().contains("13800000000: 很好用"));
        assertEquals("", contact.getText().toString());
        assertEquals("", content.getText().toString());
    }

    @Test
    public void feedbackWithEmptyContentOrNoNetworkKeepsTheText() throws Exception {
        Act_Suggest act = start(Act_Suggest.class, null);
        EditText content = (EditText) act.findViewById(R.id.et_opinion_input);
        int kept = Host.feedback().size();
        // Whitespace-only content is treated as empty: a dialog with a sure button shows instead
        // of a post, and after 500 ms idle no record has been added.
        content.setText("   ");
        act.findViewById(R.id.opinion_commit).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        View sure = empty.findViewById(R.id.sure);
        assertNotNull(sure);
        sure.performClick();
        assertFalse(empty.isShowing());
        Host.idleFor(500);
        assertEquals(kept, Host.feedback().size());

        content.setText("断网时的意见");
        // Inside Host.offline the commit is clicked twice in a row; the wait ends once three
        // dialogs in all have been shown, the earlier empty-content dialog among them.
        Host.offline(() -> {
            act.findViewById(R.id.opinion_commit).performClick();
            act.findViewById(R.id.opinion_commit).performClick();
            Host.idleUntil(() -> ShadowDialog.getShownDialogs().size() == 3);
            return null;
        });
        // Pressing ok on the latest dialog must leave none of the shown dialogs open, while the
        // text stays in the field, nothing is posted and no toast appears.
        Dialog noNet = ShadowDialog.getLatestDialog();
        assertTrue(noNet.isShowing());
        noNet.findViewById(R.id.ok).performClick();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
        assertEquals("断网时的意见", content.getText().toString());
        assertEquals(kept, Host.feedback().size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void posterLoadsItsPageAndReturnsHome() {
        // The poster extra is a bare host, so Actposter.checkUrl turns it into the full page URL
        // loaded into the WebView.
        Actposter act = start(Actposter.class, new Intent().putExtra("poster", "poster.mine.example"));
        assertEquals("http://poster.mine.example/wap/index.html",
                shadowOf((WebView) act.findViewById(R.id.webView)).getLastLoadedUrl());
        // Both the back control and finish() start ActHome, so either way out of the poster lands
        // on the home screen; the second check reads a new intent because the first one was
        // already removed.
        act.findViewById(R.id.lin_back).performClick();
        assertEquals(ActHome.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.finish();
        assertEquals(ActHome.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
