/*
 * Exercises ActHome's first fragment, ActHomeItem and Act_ColorRing under Robolectric against the
 * server Host starts. setUp builds ActHome and waits until the fragment's news list holds the grid
 * header and the grid shows "游戏". The home, news and grid fields are then shared by every test.
 * item() finds entries by their text and climbs back to the clickable row, and drag() simulates
 * scrolling by feeding raw touch events to the news list.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.smoothframe.data.StaticData;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.act.ActHome;
import com.taltarex.lifeCircle.life.act.ActHomeItem;
import com.taltarex.lifeCircle.life.act.Act_ColorRing;
import com.taltarex.lifeCircle.life.entity.EntHomtItemBody;
import com.taltarex.lifeCircle.life.entity.HomeData;
import com.taltarex.lifeCircle.life.utils.UtilDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;

/** The life page, the category details and the colour ring. */
@RunWith(RobolectricTestRunner.class)
public class LifePageTest {
    private ActHome home;
    private RecyclerView news;
    /**
     * Assigned inside setUp's wait: the view_pager_content found in the news list, whose child 0
     * is the grid's ViewPager.
     */
    private ViewGroup grid;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        home = Robolectric.buildActivity(ActHome.class).setup().get();
        news = (RecyclerView) home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.re_homeItem);
        // The condition assigns grid as a side effect; a child count above 1 means the header and
        // at least one news row exist.
        Host.idleUntil(() -> news.getChildCount() > 1 && (grid = (ViewGroup) news.findViewById(R.id.view_pager_content)) != null
                && item(grid, "游戏") != null);
    }

    @Test
    public void lifePageShowsGridAndNewsAndOpensThem() throws Exception {
        ViewPager pager = (ViewPager) grid.getChildAt(0);
        ViewGroup dots = (ViewGroup) news.findViewById(R.id.viewGroup);
        // There are two grid pages with a dot each; the current page's dot uses the green
        // background and the others grey.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertDots(dots, R.drawable.background_circle_green, R.drawable.background_circle_gray);
        pager.setCurrentItem(1);
        assertDots(dots, R.drawable.background_circle_gray, R.drawable.background_circle_green);

        item(grid, "出行").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActHomeItem.class.getName(), next.getComponent().getClassName());
        // 出行 opens ActHomeItem with id 2 and its title; 彩铃 opens the colour ring with its page URL
        // under "ring".
        assertEquals(2, next.getIntExtra("Home_id", 0));
        assertEquals("出行", next.getStringExtra("Home_title"));
        item(grid, "彩铃").performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(Act_ColorRing.class.getName(), next.getComponent().getClassName());
        assertEquals("http://ring.service.example/index.html", next.getStringExtra("ring"));

        // The grid header at position 0 plus 10 news rows gives 11 items.
        assertEquals(11, news.getAdapter().getItemCount());
        assertEquals(0, news.getChildAdapterPosition((View) grid.getParent()));
        assertEquals("广州地铁新线今日开通运营", text(news, 1, R.id.textView3));
        news.findViewHolderForAdapterPosition(1).itemView.performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://news.host-one.example/n/1.html", next.getDataString());

        // A long upward drag reaches the end and loads the next page, growing the list to 21;
        // scrolling to 20 then binds the last row.
        drag(10000);
        Host.idleUntil(() -> news.getAdapter().getItemCount() == 21);
        news.scrollToPosition(20);
        Host.idleUntil(() -> news.findViewHolderForAdapterPosition(20) != null);
        assertEquals("垃圾分类新规下月实施", text(news, 20, R.id.tentview_three));
    }

    @Test
    public void gridKeepsEntriesPastItsTwoPagesOnTheLastOne() throws Exception {
        // The fragment is fed a 17-entry grid reply directly, by invoking its private getMessage
        // reflectively with a Message built from the JSON.
        Fragment life = home.getSupportFragmentManager().getFragments().get(0);
        StringBuilder body = new StringBuilder();
        for (int i = 1; i <= 17; i++) {
            // Builds comma-joined entries, so i=1 gives {"home_id":1,"home_title":"第1项"}.
            body.append(i > 1 ? "," : "").append("{\"home_id\":").append(i).append(",\"home_title\":\"第").append(i).append("项\"}");
        }
        // The home grid's reply, as the stand-in's request hands it to the fragment.
        Method reply = life.getClass().getDeclaredMethod("getMessage", Message.class);
        reply.setAccessible(true);
        reply.invoke(life, Message.obtain(null, 8, new Gson().fromJson("{\"body\":[" + body + "]}", HomeData.class)));
        ViewPager pager = (ViewPager) grid.getChildAt(0);
        // The grid still has two pages, and summing both adapters must give all 17 entries, so
        // none are dropped.
        assertEquals(2, pager.getChildCount());
        int entries = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            entries += ((RecyclerView) pager.getChildAt(i)).getAdapter().getItemCount();
        }
        assertEquals(17, entries);
    }

    @Test
    public void newsLoadsOnlyAtTheEndAndStopsPastTheLastPage() throws Exception {
        // A short 40 px drag loads nothing, so the count is still 11 after 1 s; the header row is
        // not a link, so tapping it starts nothing.
        drag(40);
        Host.idleFor(1000);
        assertEquals(11, news.getAdapter().getItemCount());
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // Each long drag loads one page, 11 to 21 to 24; a further drag leaves 24, so loading
        // stops after the last, shorter page.
        drag(10000);
        Host.idleUntil(() -> news.getAdapter().getItemCount() == 21);
        drag(10000);
        Host.idleUntil(() -> news.getAdapter().getItemCount() == 24);
        drag(10000);
        Host.idleFor(1000);
        assertEquals(24, news.getAdapter().getItemCount());
    }

    @Test
    public void categoryDetailsShowAndStoreItemsAndOpenThem() throws Exception {
        // The details screen is opened from the grid's own intent; its four items must also be
        // stored under home id 2 in homedetails.
        Intent open = openEntry("出行");
        ActHomeItem detail = Robolectric.buildActivity(ActHomeItem.class, open).setup().get();
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.recyclerView);
        Host.idleUntil(() -> item(rv, "航班查询") != null);
        assertEquals("出行", ((TextView) detail.findViewById(R.id.textview_title)).getText().toString());
        assertEquals(4, rv.getAdapter().getItemCount());
        List<EntHomtItemBody.Body> stored = UtilDataBase.queryHomeitemDetails("homedetails", 2, StaticData.DBHELPER.getSqLiteDatabase());
        assertEquals(4, stored.size());
        assertEquals("http://tielu.example/", stored.get(1).getRes_url());
        item(rv, "铁路购票").performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://tielu.example/", next.getDataString());
        detail.findViewById(R.id.linearlayout_back).performClick();
        assertTrue(detail.isFinishing());
        // Reopened offline, the screen still lists four items, which can only come from the stored
        // rows.
        Host.offline(() -> {
            ActHomeItem again = Robolectric.buildActivity(ActHomeItem.class, open).setup().get();
            RecyclerView rv2 = (RecyclerView) again.findViewById(R.id.recyclerView);
            Host.idleFor(1000);
            assertEquals(4, rv2.getAdapter().getItemCount());
            assertTrue(item(rv2, "滴滴出行") != null);
            return null;
        });
    }

    @Test
    public void categoryDetailsOfflineWithNothingStoredKeepTheInertPlaceholder() throws Exception {
        // 游戏 has nothing stored, so offline the list keeps one row with empty text that opens
        // nothing.
        Intent open = openEntry("游戏");
        Host.offline(() -> {
            ActHomeItem detail = Robolectric.buildActivity(ActHomeItem.class, open).setup().get();
            RecyclerView rv = (RecyclerView) detail.findViewById(R.id.recyclerView);
            Host.idleFor(1000);
            assertEquals(1, rv.getAdapter().getItemCount());
            assertEquals("", ((TextView) rv.getChildAt(0).findViewById(R.id.text)).getText().toString());
            rv.getChildAt(0).performClick();
            assertNull(shadowOf(detail).getNextStartedActivity());
            return null;
        });
    }

    @Test
    public void colorRingLoadsItsUrlAndBackStepsThroughHistory() {
        ActivityController<Act_ColorRing> screen = Robolectric.buildActivity(Act_ColorRing.class, openEntry("彩铃")).setup();
        Act_ColorRing ring = screen.get();
        ShadowWebView web = shadowOf((WebView) ring.findViewById(R.id.webView));
        assertEquals("http://ring.service.example/index.html", web.getLastLoadedUrl());
        // Three history entries let back step twice before no earlier page is left.
        for (String page : new String[]{"index", "list", "song"}) {
            web.pushEntryToHistory("http://ring.service.example/" + page + ".html");
        }
        View back = ring.findViewById(R.id.iv_back_relativeLayout);
        // The back button and the system back each call goBack once; the third back, with no
        // history left, finishes the screen instead.
        back.performClick();
        ring.onBackPressed();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(ring.isFinishing());
        back.performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertTrue(ring.isFinishing());
        // After destroy, the abandoned audio-focus listener must be the same one that requested
        // focus.
        screen.pause().stop().destroy();
        ShadowAudioManager audio = shadowOf((AudioManager) ring.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    /**
     * Taps a grid entry and returns the intent the home screen started for it.
     */
    private Intent openEntry(String title) {
        item(grid, title).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertDots(ViewGroup dots, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            // Compares the resource id each dot's background drawable was created from.
            assertEquals(ids[i], shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    private String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void drag(int dy) {
        // Starts 10 px above the list's bottom: DOWN at y, then MOVE and UP at y - dy, one second
        // apart, so a positive dy drags upward.
        int y = news.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            news.onTouchEvent(MotionEvent.obtain(0, i * 1000, actions[i], 100, i == 0 ? y : y - dy, 0));
        }
    }

    /** The RecyclerView row (or else the view) under root that shows text. */
    private static View item(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // contentEquals compares against any CharSequence, so styled text matches as well.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
            View found = v instanceof ViewGroup ? item((ViewGroup) v, text) : null;
            if (found != null) {
                // If v is a direct RecyclerView row and the match lies deeper inside it, v is
                // returned so the click reaches the row's listener; otherwise the match itself is
                // returned.
                return found.getParent() instanceof RecyclerView || !(v.getParent() instanceof RecyclerView) ? found : v;
            }
        }
        // null when no descendant shows the text, which setUp's wait relies on until the grid is
        // filled.
        return null;
    }
}
