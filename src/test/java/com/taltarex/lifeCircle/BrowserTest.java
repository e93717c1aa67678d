/*
 * Drives the real home screen search to produce browser intents, then checks that the browser
 * loads each one, stores one history row per distinct url with the latest time, prefixes bare
 * hosts with http, ignores intents without data, and steps back before closing.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.smoothframe.data.StaticData;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.act.ActHome;
import com.taltarex.lifeCircle.life.data.DataStaticHistory;
import com.taltarex.lifeCircle.life.entity.EntHoistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The browser, opened by the home screen's search as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String NEWS = "http://news.example.com/a.html";
    private ActHome home;
    /**
     * A field rather than a local, because the lambda in search assigns it.
     */
    private Intent sent;

    @Before
    public void setUp() {
        Host.startServer();
        home = Robolectric.buildActivity(ActHome.class).setup().get();
    }

    @Test
    public void browserLoadsEachIntentAndRecordsFinishedPages() throws Exception {
        ActivityController<HomeActivity> browser = Robolectric.buildActivity(HomeActivity.class, search(NEWS)).setup();
        WebView web = (WebView) browser.get().findViewById(R.id.webView);
        assertEquals(NEWS, finish(web));
        // The address expected for a search word that is not a url: the word sent percent-encoded
        // to a search page.
        String weather = "http://m.baidu.com/s?&word=%E5%A4%A9%E6%B0%94";
        browser.newIntent(search("天气"));
        assertEquals(weather, finish(web));
        List<EntHoistory> seen = history();
        assertEquals(2, seen.size());
        assertEquals(NEWS, seen.get(0).getUrl());
        assertEquals(weather, seen.get(1).getUrl());
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // The date pattern is 11 characters long (4 + 1 + 2 + 1 + 2 + 1), matching the day prefix
        // of the stored time.
        assertEquals(today, seen.get(0).getTime().substring(0, 11));

        // The stored time has second resolution, so waiting a second makes the revisit's time
        // differ.
        Thread.sleep(1000);
        browser.newIntent(search(NEWS));
        finish(web);
        List<EntHoistory> again = history();
        // Still two rows: the revisit updated the existing NEWS row in place and left the other
        // row's time untouched.
        assertEquals(2, again.size());
        assertEquals(NEWS, again.get(0).getUrl());
        assertNotEquals(seen.get(0).getTime(), again.get(0).getTime());
        assertEquals(seen.get(1).getTime(), again.get(1).getTime());

        browser.newIntent(search("news.mine.example"));
        assertEquals("http://news.mine.example", finish(web));
        assertEquals("http://news.mine.example", history().get(2).getUrl());
    }

    @Test
    public void intentWithoutDataKeepsThePageAndBackStepsThenCloses() throws Exception {
        ActivityController<HomeActivity> browser = Robolectric.buildActivity(HomeActivity.class, search(NEWS)).setup();
        ShadowWebView web = shadowOf((WebView) browser.get().findViewById(R.id.webView));
        // This intent has no data, so load does nothing and the last loaded url stays NEWS.
        browser.newIntent(new Intent(home, HomeActivity.class));
        assertEquals(NEWS, web.getLastLoadedUrl());
        // With two history entries the first back press goes back one page, and the second
        // finishes the activity.
        web.pushEntryToHistory(NEWS);
        web.pushEntryToHistory("http://news.example.com/b.html");
        browser.get().onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.get().isFinishing());
        browser.get().onBackPressed();
        assertTrue(browser.get().isFinishing());
    }

    /** The intent the home screen's search box sends for text. */
    private Intent search(String text) throws Exception {
        EditText box = (EditText) home.findViewById(R.id.etSearch);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until ActHome has actually started an activity, then checks that it targets the
        // browser.
        Host.idleUntil(() -> (sent = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    /** Finishes the page the WebView was asked to load, as the WebView reports it. */
    private static String finish(WebView web) {
        // The shadow only records what it was asked to load, so the test fires onPageFinished on
        // the browser's own client itself.
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return url;
    }

    private static List<EntHoistory> history() {
        return DataStaticHistory.queryAllHistory(DataStaticHistory.HISTORY_DBNAME, StaticData.DBHELPER.getSqLiteDatabase());
    }
}
