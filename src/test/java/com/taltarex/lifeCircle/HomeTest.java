/*
 * Drives ActHome under Robolectric against the content server that Host starts. The Geocoder is
 * shadowed by Host.DeviceGeocoder, so any location resolves to the same address. Weather tests
 * simulate a GPS fix, build the activity and pump the main looper until the weather icon has a
 * drawable. assertCard then checks the card field by field against the forecast string cached
 * under ActHome.WEATHERCONFIG. Other tests drive the city picker, the search box that opens
 * HomeActivity and keeps history, and the floating buttons, whose effect depends on whether a
 * HomeActivity task is listed as running.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoothframe.util.SharePreference;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.act.ActHome;
import com.taltarex.lifeCircle.life.act.ActSearch;
import com.taltarex.lifeCircle.life.utils.SharedPreferencesUtil;
import com.taltarex.lifeCircle.life.utils.UtilSharedParence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The home screen's own jobs: weather card, city picker, search box and floating menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.DeviceGeocoder.class)
public class HomeTest {
    // cached card of a city by day and by night: description#temperature#wind#power#icon#city
    private static final String GZ_DAY = "多云#30#南风#3-4级#assets://icon_weather_d01.png#广州";
    /**
     * The card may hold either the day or the night forecast, so assertCard accepts both strings.
     */
    private static final String GZ_NIGHT = "阵雨#24#南风#3-4级#assets://icon_weather_d03.png#广州";

    @Before
    public void setUp() {
        // Started before every test, since each one builds activities that load their data from
        // it.
        Host.startServer();
    }

    /**
     * Simulates a fix through the LocationManager shadow; the exact coordinates do not shape the
     * result, as DeviceGeocoder returns one address for any point.
     */
    private static void locate() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(23.13);
        l.setLongitude(113.32);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The card shows the cached forecast, which is the city's day or night one. */
    private static void assertCard(ActHome home, String day, String night) {
        // The cache is one '#'-separated string; split yields description, temperature, wind,
        // power, icon and city at indexes 0 to 5.
        String cache = SharedPreferencesUtil.getStringData(home, ActHome.WEATHERCONFIG, null);
        assertTrue(cache, day.equals(cache) || night.equals(cache));
        String[] f = cache.split("#");
        View card = home.findViewById(R.id.relative_weather);
        // Screen order differs from cache order: the description goes to text_wind, and tv_weather
        // shows power then wind, so GZ_DAY gives "3-4级 | 南风".
        assertEquals(f[0], text(card, R.id.text_wind));
        assertEquals(f[1], text(card, R.id.tv_temperature));
        assertEquals(f[3] + " | " + f[2], text(card, R.id.tv_weather));
        assertEquals(f[5], text(card, R.id.tv_city));
        // A loaded card hides the refresh icon.
        assertEquals(View.GONE, card.findViewById(R.id.img_refresh).getVisibility());
    }

    private static ActHome homeWithWeather() throws Exception {
        locate();
        // setup() runs the activity through create, start, resume and visible; the icon's drawable
        // is then awaited as the sign that the forecast was applied.
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        ImageView icon = home.findViewById(R.id.img_weather);
        Host.idleUntil(() -> icon.getDrawable() != null);
        return home;
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind view holders;
        // without layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String opened(ActHome home) {
        // The looper is idled first so that posted work which starts the browser has run; the
        // opened address comes back as the intent's data string.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getDataString();
    }

    private static String search(ActHome home, String query) {
        EditText et = home.findViewById(R.id.etSearch);
        et.setText(query);
        // Sends the keyboard's search action instead of tapping a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return opened(home);
    }

    @Test
    public void weatherCardShowsForecastOfLocationAndCachesIt() throws Exception {
        assertCard(homeWithWeather(), GZ_DAY, GZ_NIGHT);
        // next start: drawn from the cache before (and without) the stand-in answering
        Host.offline(() -> {
            // The proxy points at a closed port here, so the new activity cannot reach the server,
            // and a matching card proves it was drawn from the cache.
            assertCard(Robolectric.buildActivity(ActHome.class).setup().get(), GZ_DAY, GZ_NIGHT);
            return null;
        });
    }

    @Test
    public void weatherCardReadsAnAddressWithoutProvince() throws Exception {
        // The address comes back with a null admin area, and the card must still show the same
        // city. finally restores the shared static for the tests that follow.
        Host.DeviceGeocoder.province = null;
        try {
            assertCard(homeWithWeather(), GZ_DAY, GZ_NIGHT);
        } finally {
            Host.DeviceGeocoder.province = "广东省";
        }
    }

    @Test
    public void withoutLocationCardAsksToRetryAndCityTapLocatesAgain() throws Exception {
        // No fix was simulated, so the city field shows weather_error, the refresh icon is shown
        // and the weather icon is hidden.
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        View card = home.findViewById(R.id.relative_weather);
        assertEquals(home.getString(R.string.weather_error), text(card, R.id.tv_city));
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_refresh).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.img_weather).getVisibility());
        // A second ActHome is built and destroyed before the fix exists; the end of the test
        // checks that it never fetches afterwards.
        Robolectric.buildActivity(ActHome.class).setup().pause().stop().destroy();
        locate();
        // In the error state a city tap locates again instead of opening the picker, so no
        // activity is started.
        card.findViewById(R.id.tv_city).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        Host.idleUntil(() -> ((ImageView) card.findViewById(R.id.img_weather)).getDrawable() != null);
        assertCard(home, GZ_DAY, GZ_NIGHT);
        // Neither the located client, nor the one before it, nor a closed screen's locates again.
        SharedPreferencesUtil.saveStringData(home, ActHome.WEATHERCONFIG, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.idleFor(1000);
        assertNull(SharedPreferencesUtil.getStringData(home, ActHome.WEATHERCONFIG, null));
    }

    @Test
    public void cityPickerShowsForecastOfChosenCity() throws Exception {
        ActHome home = homeWithWeather();
        // With the weather loaded, a city tap opens ActSearch for a result.
        home.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActSearch.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is built from the exact intent ActHome started, so it sees the same extras.
        ActSearch search = Robolectric.buildActivity(ActSearch.class, picker.intent).setup().get();
        RecyclerView cities = search.findViewById(R.id.recyclerView);
        // The initial list holds 29 cities, with 北京 first.
        assertEquals(29, cities.getAdapter().getItemCount());
        assertEquals("北京", text(row(cities, 0), R.id.tv_fraglift));
        ((EditText) search.findViewById(R.id.etSearch)).setText("广");
        RecyclerView found = search.findViewById(R.id.recyclerView_city);
        // Typing fills a second list asynchronously, so its adapter is awaited; the first list is
        // then hidden.
        Host.idleUntil(() -> found.getAdapter() != null);
        assertEquals(View.GONE, cities.getVisibility());
        assertEquals(2, found.getAdapter().getItemCount());
        // 广元 is row 1 of the two matches for "广".
        View guangyuan = row(found, 1);
        assertEquals("广元", text(guangyuan, R.id.tv_fraglift));
        guangyuan.performClick();
        assertTrue(search.isFinishing());
        // The picker's result code and intent are forwarded to ActHome by hand through
        // receiveResult.
        shadowOf(home).receiveResult(picker.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.idleUntil(() -> "广元".equals(text(home.findViewById(R.id.relative_weather), R.id.tv_city)));
        // The chosen city's forecast replaces Guangzhou's, as either its day string or its night
        // string.
        assertCard(home, "阴#24#无持续风向#微风#assets://icon_weather_d02.png#广元",
                "小雨#15#无持续风向#微风#assets://icon_weather_d07.png#广元");
    }

    @Test
    public void cityPickerUnknownNameAndBackLeaveCard() throws Exception {
        ActHome home = homeWithWeather();
        home.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        ActSearch search = Robolectric.buildActivity(ActSearch.class, picker.intent).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("火星");
        RecyclerView found = search.findViewById(R.id.recyclerView_city);
        Host.idleUntil(() -> found.getAdapter() != null);
        // An unknown name yields a single not-found row instead of an empty list.
        assertEquals("没有找到您输入的城市", text(row(found, 0), R.id.tv_fraglift));
        // The back key finishes the picker, and its forwarded result must leave the Guangzhou card
        // unchanged after 1 s of idling.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(search.isFinishing());
        shadowOf(home).receiveResult(picker.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.idleFor(1000);
        assertCard(home, GZ_DAY, GZ_NIGHT);
    }

    @Test
    public void homeSearchOpensBrowserAndKeepsHistory() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        RecyclerView history = home.findViewById(R.id.re_search);
        // A host-like query opens as typed, while free text becomes a search URL with
        // percent-encoding, so "天气 a" turns its space into %20.
        assertEquals("www.example.com", search(home, "www.example.com"));
        assertEquals("http://m.baidu.com/s?&word=%E5%A4%A9%E6%B0%94%20a", search(home, "天气 a"));
        // Repeating a query moves it to the top rather than adding a copy, so two entries plus the
        // clear row make 3 items.
        search(home, "www.example.com");
        home.findViewById(R.id.etSearch).performClick();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("www.example.com", text(row(history, 0), R.id.tv_Search));
        assertEquals("清除历史记录", text(row(history, 2), R.id.tv_Search));
        View weather = row(history, 1);
        assertEquals("天气 a", text(weather, R.id.tv_Search));
        weather.performClick();
        assertEquals("http://m.baidu.com/s?&word=%E5%A4%A9%E6%B0%94%20a", opened(home));
        // The last row clears history after a confirmation dialog, whose button is found by its
        // text in the dialog's decor view.
        row(history, 2).performClick();
        ArrayList<View> yes = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, "是的", View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        // Stored history lives in the LIFECONFIG preferences; it and the list both end empty, and
        // the pager is shown again.
        assertTrue(UtilSharedParence.getSearchHistory(new SharePreference(home, "LIFECONFIG")).isEmpty());
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void floatingMenuSwitchesPagesAndNeedsOpenBrowser() {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        // fab3 toggles the pager between pages 0 and 1.
        home.findViewById(R.id.fab3).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.fab3).performClick();
        assertEquals(0, pager.getCurrentItem());
        // With no HomeActivity task listed, fab1 and fab2 each show the not-opened toast and start
        // nothing.
        home.findViewById(R.id.fab1).performClick();
        home.findViewById(R.id.fab2).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("还未被打开", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void floatingMenuBringsOpenBrowserForward() {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        // A running task whose base activity is HomeActivity is what lets fab1 and fab2 start the
        // browser instead of showing a toast.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(home, HomeActivity.class);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        home.findViewById(R.id.fab1).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.fab2).performClick();
        // fab2 passes "more" under the extra key "more".
        assertEquals("more", shadowOf(home).getNextStartedActivity().getStringExtra("more"));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
