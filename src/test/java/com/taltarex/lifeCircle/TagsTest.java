/*
 * Robolectric tests of the tag screens: the tag grid on ActHome (FrgEdit), the category and item
 * picker ActEdit, and the search screen ActEditSearch. Each test starts ActHome, waits until the
 * grid holds the expected number of cells, then drives the views and checks both what the lists
 * show and what the EDITPICTURE, EditLIFT and EditRIGHT tables hold. Expected strings are built by
 * splicing added tags in front of the closing 添加] cell of SUBSCRIBED, or in front of STORED.
 * Helpers lay lists out 8000 px tall so every row is bound, drag with synthetic touch events to
 * page or refresh, and follow started intents either to the next screen or to HomeActivity with a
 * URL.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.smoothframe.data.StaticData;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.act.ActEdit;
import com.taltarex.lifeCircle.life.act.ActEditSearch;
import com.taltarex.lifeCircle.life.act.ActHome;
import com.taltarex.lifeCircle.life.data.DataFrgEdit;
import com.taltarex.lifeCircle.life.entity.FragEditBody;
import com.taltarex.lifeCircle.life.fragment.subFragment.FrgEdit;
import com.taltarex.lifeCircle.life.utils.UtilDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My tags (FrgEdit), add tags (ActEdit) and tag search (ActEditSearch). */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {
    /**
     * The grid's first six cells as texts() prints them, left open so tests append any added tags
     * and the closing 添加] cell.
     */
    static final String SUBSCRIBED = "[大众点评, 滴滴出行, 淘宝, 网易云音乐, 今日头条, 智联招聘, ";
    /**
     * The stored() tail for the six subscribed rows, each prefixed with Local 1; newest first, so
     * they read in the reverse of SUBSCRIBED.
     */
    static final String STORED = "1智联招聘, 1今日头条, 1网易云音乐, 1淘宝, 1滴滴出行, 1大众点评]";

    @Before
    public void setUp() {
        Host.startServer();
    }

    static SQLiteDatabase db() {
        return StaticData.DBHELPER.getSqLiteDatabase();
    }

    /**
     * Measures and lays out at width 480 and the given height; the height decides how many rows a
     * RecyclerView binds and how far a drag can scroll.
     */
    static void lay(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, height);
    }

    /** Lays the list out tall enough for every row and answers the row at pos. */
    static View row(RecyclerView rv, int pos) {
        // 8000 px is taller than any list here, so findViewHolderForAdapterPosition finds a holder
        // for every position; with a short layout it returns null for rows off screen.
        lay(rv, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static boolean shows(RecyclerView rv, String text) {
        lay(rv, 8000);
        return find(rv, text) != null;
    }

    /**
     * Reads one id's text from every adapter row in order and prints it as List.toString, such as
     * "[a, b]"; the list is laid out again for each row.
     */
    static String texts(RecyclerView rv, int id) {
        List<CharSequence> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText());
        }
        return out.toString();
    }

    /**
     * Each child of a chip layout is a container whose first child is the label TextView, so the
     * result lists the labels in child order.
     */
    static String chips(View layout) {
        List<CharSequence> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) ((ViewGroup) layout).getChildAt(i)).getChildAt(0)).getText());
        }
        return out.toString();
    }

    /** EDITPICTURE rows, newest first, as Local + title. */
    static String stored() {
        List<String> out = new ArrayList<>();
        for (FragEditBody b : DataFrgEdit.queryEditPicture("EDITPICTURE", db())) {
            out.add(b.getLocal() + b.getTitle());
        }
        return out.toString();
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * A snackbar is looked for as a TextView anywhere under the activity's decor view, and the
     * wait ends once one with exactly this text is there.
     */
    static void snackbar(Activity a, String text) throws Exception {
        Host.idleUntil(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** A finger drags over the view, laid out on a short screen, from y to y. */
    static void drag(View v, int from, int to) {
        lay(v, 100);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int y = from; (to - y) * (to - from) >= 0; y += (to - from) / 10) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /**
     * Same as ScreensTest's startFrom: removes the next started intent, checks its target and
     * launches it with that intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Tapping a tag opens the browser: HomeActivity with the tag's URL as intent data.
     */
    static void web(Activity from, String url) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getDataString());
    }

    /**
     * count includes the trailing add cell, so 7 means the six subscribed tags plus 添加; the wait
     * ends only when the adapter reaches exactly that count.
     */
    static RecyclerView tags(Activity home, int count) throws Exception {
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.re_fragmengtwo);
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** ActEdit, opened from the 添加 cell of ActHome's tags. */
    static ActEdit edit(ActHome home) throws Exception {
        // The add cell is the grid's last item, so its position is the item count minus one.
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.re_fragmengtwo);
        row(rv, rv.getAdapter().getItemCount() - 1).performClick();
        return next(home, ActEdit.class);
    }

    /** The addEdit broadcast as ActEdit sends it. */
    static void broadcast(Activity from, String title) {
        FragEditBody b = new FragEditBody();
        b.setTitle(title);
        b.setResUrl("http://" + title + ".example/");
        b.setLocal(2);
        from.sendBroadcast(new Intent(FrgEdit.BROADCAST_ACTION).putExtra(FrgEdit.FLAG, b));
    }

    @Test
    public void myTagsShowsSubscribedAndAddedTagsAndManagesThem() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        RecyclerView list = tags(home, 7);
        // Seven cells at first: six subscribed plus the add cell, and the table holds those six
        // with Local 1.
        assertEquals(SUBSCRIBED + "添加]", texts(list, R.id.text));
        assertEquals("[" + STORED, stored());
        // Each broadcast adds a cell before 添加 in arrival order, while EDITPICTURE lists the two
        // newest first, ahead of the subscribed rows, and the last toast is the success message.
        broadcast(home, "甲");
        broadcast(home, "乙");
        tags(home, 9);
        assertEquals(SUBSCRIBED + "甲, 乙, 添加]", texts(list, R.id.text));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[2乙, 2甲, " + STORED, stored());

        View finish = home.findViewById(R.id.button_finish);
        // After the two additions, rows 0 to 5 are subscribed, 6 is 甲, 7 is 乙 and 8 is the add
        // cell. A long press on row 5 does not enter edit mode; one on row 6 shows button_finish,
        // and the delete icon appears on added rows only.
        row(list, 5).performLongClick();
        assertEquals(View.GONE, finish.getVisibility());
        row(list, 6).performLongClick();
        assertEquals(View.VISIBLE, finish.getVisibility());
        assertEquals(View.VISIBLE, row(list, 7).findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, row(list, 5).findViewById(R.id.image1).getVisibility());
        // Deleting row 6 removes 甲 from the grid and the table; while edit mode lasts, tapping a
        // tag opens nothing.
        row(list, 6).findViewById(R.id.image1).performClick();
        assertEquals(SUBSCRIBED + "乙, 添加]", texts(list, R.id.text));
        assertEquals("[2乙, " + STORED, stored());
        row(list, 1).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // button_finish leaves edit mode, hiding itself and the delete icons; after that, row 1
        // opens its URL in HomeActivity.
        finish.performClick();
        assertEquals(View.GONE, finish.getVisibility());
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.image1).getVisibility());

        row(list, 1).performClick();
        web(home, "http://didi.example/");
        // fab3 moves the pager to page 1 and mLin_back brings it back to 0; finally, the add cell
        // must still open ActEdit.
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        home.findViewById(R.id.fab3).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.mLin_back).performClick();
        assertEquals(0, pager.getCurrentItem());
        edit(home);
    }

    @Test
    public void myTagsKeepTheAddedTagsAfterTheSubscribedOnesOnlineOrOffline() throws Exception {
        // The controller is kept so the first ActHome can go through pause, stop and destroy
        // before the next one is built.
        ActivityController<ActHome> first = Robolectric.buildActivity(ActHome.class).setup();
        tags(first.get(), 7);
        broadcast(first.get(), "甲");
        broadcast(first.get(), "乙");
        tags(first.get(), 9);
        first.pause().stop().destroy();
        // A new ActHome built inside Host.offline must still list the added tags after the
        // subscribed ones. So must one built afterwards, and EDITPICTURE then still holds exactly
        // six Local 1 rows, so three starts did not duplicate the subscribed tags.
        Host.offline(() -> {
            ActivityController<ActHome> offline = Robolectric.buildActivity(ActHome.class).setup();
            assertEquals(SUBSCRIBED + "甲, 乙, 添加]", texts(tags(offline.get(), 9), R.id.text));
            offline.pause().stop().destroy();
            return null;
        });
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        assertEquals(SUBSCRIBED + "甲, 乙, 添加]", texts(tags(home, 9), R.id.text));
        assertEquals(6, DataFrgEdit.queryEditInfo("EDITPICTURE", 1, db()).size());
    }

    @Test
    public void addTagsShowsCategoriesAndItemsAndAddsOne() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        RecyclerView list = tags(home, 7);
        ActEdit edit = edit(home);
        RecyclerView left = (RecyclerView) edit.findViewById(R.id.re_lift);
        RecyclerView right = (RecyclerView) edit.findViewById(R.id.re_right);
        // The first category is selected on opening; the wait is for its six items before anything
        // is read.
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 6);
        assertEquals("[美食, 出行, 购物, 影音, 生活服务]", texts(left, R.id.tv_fraglift));
        assertEquals("[大众点评, 美团外卖, 下厨房, 广州早茶地图, 川菜馆推荐, 甜品小站]", texts(right, R.id.tv_title));
        // Only the first 17 characters are compared: '[' (1), the first count with 人添加 (7), ', '
        // (2) and the second count (7).
        assertEquals("[9582人添加, 8410人添加", texts(right, R.id.tv_number).substring(0, 17));
        // The screen also writes five categories to EditLIFT and category 1's six items to
        // EditRIGHT.
        assertEquals(5, UtilDataBase.queryPicLift("EditLIFT", db()).size());
        assertEquals(6, UtilDataBase.queryEditRight("EditRIGHT", 1, db()).size());

        // Row 1's add button changes from 0xFF0CCEF5 to 0xFFBBBBBB; ActHome's grid gains that tag
        // before 添加, and EDITPICTURE gains it with Local 2.
        Button add = (Button) row(right, 1).findViewById(R.id.bt_add);
        assertEquals(0xFF0CCEF5, add.getCurrentTextColor());
        add.performClick();
        assertEquals(0xFFBBBBBB, add.getCurrentTextColor());
        tags(home, 8);
        assertEquals(SUBSCRIBED + "美团外卖, 添加]", texts(list, R.id.text));
        assertEquals("[2美团外卖, " + STORED, stored());
        // Row 0 is already among the subscribed tags, so its button is grey from the start and
        // clicking it only toasts 已存在该数据.
        Button added = (Button) row(right, 0).findViewById(R.id.bt_add);
        assertEquals(0xFFBBBBBB, added.getCurrentTextColor());
        added.performClick();
        assertEquals("已存在该数据", ShadowToast.getTextOfLatestToast());

        // Selecting the second category loads its four items and stores them under category 2;
        // tapping an item opens its URL in HomeActivity, and textView starts ActEditSearch.
        row(left, 1).performClick();
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 4);
        assertEquals("[滴滴出行, 铁路购票, 地铁线路图, 航班查询]", texts(right, R.id.tv_title));
        assertEquals(4, UtilDataBase.queryEditRight("EditRIGHT", 2, db()).size());
        row(right, 2).performClick();
        web(edit, "http://ditie.example/");
        edit.findViewById(R.id.textView).performClick();
        next(edit, ActEditSearch.class);
    }

    @Test
    public void addTagsPagesRefreshesAndWorksOfflineOrFromTheTable() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        tags(home, 7);
        // Inside Host.offline, ActEdit shows ten category rows, row 9 reading 加载中, plus a snackbar
        // asking for a network; selecting another category shows the no-network snackbar.
        Host.offline(() -> {
            ActEdit edit = edit(home);
            RecyclerView left = (RecyclerView) edit.findViewById(R.id.re_lift);
            assertEquals(10, left.getAdapter().getItemCount());
            assertEquals("加载中", ((TextView) row(left, 9).findViewById(R.id.tv_fraglift)).getText().toString());
            snackbar(edit, "请链接网络(*′ω｀*)");
            row(left, 1).performClick();
            snackbar(edit, "没有网络(*′ω｀*)");
            return null;
        });
        ActEdit edit = edit(home);
        RecyclerView right = (RecyclerView) edit.findViewById(R.id.re_right);
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 6);
        // Each upward drag past the end loads the next page: 6, then 12 (row 8 comes from the
        // second page), then 14. A third drag finds nothing more and shows the end snackbar, and
        // all 14 items are stored for category 1.
        drag(right, 90, -600);
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 12);
        assertEquals("烘焙教程", ((TextView) row(right, 8).findViewById(R.id.tv_title)).getText().toString());
        drag(right, 90, -600);
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 14);
        drag(right, 90, -600);
        snackbar(edit, "刷到头了(*′ω｀*)");
        assertEquals(14, UtilDataBase.queryEditRight("EditRIGHT", 1, db()).size());

        // Back at the top, a downward drag on the swipe layout starts a refresh.
        right.scrollToPosition(0);
        ViewGroup swipe = (ViewGroup) edit.findViewById(R.id.swipeRefreshLayoutright);
        drag(swipe, 0, 300);
        // Robolectric draws no frames: the spinner's animation is ended as its last frame would.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // View.onAnimationEnd is protected, so it is called by reflection on each child that still
        // holds an animation.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) {
                end.invoke(swipe.getChildAt(i));
            }
        }
        // The refresh falls back to the first page: six items are shown, and EditRIGHT keeps only
        // six for category 1 in place of the earlier 14.
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 6);
        assertEquals(6, UtilDataBase.queryEditRight("EditRIGHT", 1, db()).size());
        RecyclerView cats = (RecyclerView) edit.findViewById(R.id.re_lift);
        // Switching to category 2 and back shows category 1's first page again, and paging from
        // there reaches 12.
        row(cats, 1).performClick();
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 4);
        row(cats, 0).performClick();
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 6);
        drag(right, 90, -600);
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 12);

        // Offline again, a new ActEdit shows the five stored categories, and category 2's four
        // items with the second one in place.
        Host.offline(() -> {
            ActEdit again = edit(home);
            RecyclerView left = (RecyclerView) again.findViewById(R.id.re_lift);
            RecyclerView items = (RecyclerView) again.findViewById(R.id.re_right);
            assertEquals("[美食, 出行, 购物, 影音, 生活服务]", texts(left, R.id.tv_fraglift));
            row(left, 1).performClick();
            Host.idleUntil(() -> items.getAdapter().getItemCount() == 4);
            assertEquals("铁路购票", ((TextView) row(items, 1).findViewById(R.id.tv_title)).getText().toString());
            return null;
        });
    }

    @Test
    public void addTagsKeepsEachCategorysRepliesAndPages() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        tags(home, 7);
        // A placeholder category's empty page leaves its list empty.
        ActEdit[] offline = new ActEdit[1];
        // The one-element array carries the ActEdit out of the lambda, because locals captured by
        // a lambda must be effectively final.
        Host.offline(() -> {
            offline[0] = edit(home);
            snackbar(offline[0], "请链接网络(*′ω｀*)");
            return null;
        });
        RecyclerView empty = (RecyclerView) offline[0].findViewById(R.id.re_right);
        // Selecting row 3 of that offline screen, after Host.offline has returned, and idling a
        // second still leaves its item list empty.
        row((RecyclerView) offline[0].findViewById(R.id.re_lift), 3).performClick();
        Host.idleFor(1000);
        assertEquals(0, empty.getAdapter().getItemCount());
        ActEdit edit = edit(home);
        RecyclerView left = (RecyclerView) edit.findViewById(R.id.re_lift);
        RecyclerView right = (RecyclerView) edit.findViewById(R.id.re_right);
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 6);
        // A category's reply fills its own list, though another category is on show by then.
        row(left, 1).performClick();
        // Rows 1 and 2 are clicked back to back: the list ends with row 2's three items, while
        // category 2's four items still land in EditRIGHT.
        row(left, 2).performClick();
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 3 && UtilDataBase.queryEditRight("EditRIGHT", 2, db()).size() == 4);
        // Returning to row 1 shows those four.
        row(left, 1).performClick();
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 4);
        assertEquals("[滴滴出行, 铁路购票, 地铁线路图, 航班查询]", texts(right, R.id.tv_title));
        // Each category pages on from its own last page, whether it came from the table or a visit.
        row(left, 0).performClick();
        // Category 0 is paged to 12, row 4 shows its own six, and back on row 0 the list reopens
        // at 12 and the next drag gives 14.
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 6);
        drag(right, 90, -600);
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 12);
        row(left, 4).performClick();
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 6);
        row(left, 0).performClick();
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 12);
        drag(right, 90, -600);
        Host.idleUntil(() -> right.getAdapter().getItemCount() == 14);
        // A new ActEdit starts category 0 again at six and pages it to 12; row 4 then shows six
        // and pages to seven.
        ActEdit again = edit(home);
        RecyclerView items = (RecyclerView) again.findViewById(R.id.re_right);
        Host.idleUntil(() -> items.getAdapter().getItemCount() == 6);
        drag(items, 90, -600);
        Host.idleUntil(() -> items.getAdapter().getItemCount() == 12);
        row((RecyclerView) again.findViewById(R.id.re_lift), 4).performClick();
        Host.idleUntil(() -> items.getAdapter().getItemCount() == 6);
        drag(items, 90, -600);
        Host.idleUntil(() -> items.getAdapter().getItemCount() == 7);
    }

    static ActEditSearch search(ActHome home) throws Exception {
        // Opens ActEditSearch from the grid's add cell through ActEdit's textView.
        tags(home, 7);
        ActEdit edit = edit(home);
        edit.findViewById(R.id.textView).performClick();
        return next(edit, ActEditSearch.class);
    }

    @Test
    public void tagSearchShowsHotSuggestionsAndResultsAndAddsOne() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        ActEditSearch search = search(home);
        View hot = search.findViewById(R.id.syHot);
        // Six hot-word chips arrive, and the first chip's card has the colour rgb(255, 102, 0).
        Host.idleUntil(() -> ((ViewGroup) hot).getChildCount() == 6);
        assertEquals("[美食, 地铁, 音乐, 招聘, 京东, 菜谱]", chips(hot));
        assertEquals(Color.rgb(255, 102, 0), ((CardView) ((ViewGroup) hot).getChildAt(0)).getCardBackgroundColor().getDefaultColor());
        EditText et = (EditText) search.findViewById(R.id.etSearch);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.recyclerView);
        // One typed character brings up suggestions: recyclerView shows and scSearch hides, and a
        // suggestion row shows the title and the bare count.
        et.append("京");
        Host.idleUntil(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.scSearch).getVisibility());
        assertEquals("[京东]", texts(rv, R.id.tvTitle));
        assertEquals("[9100]", texts(rv, R.id.tvCount));
        // Picking a suggestion puts its title into the field and replaces the rows with result
        // rows, whose count reads with 人添加 appended.
        row(rv, 0).performClick();
        Host.idleUntil(() -> shows(rv, "9100人添加"));
        assertEquals("京东", et.getText().toString());
        assertEquals("[京东]", texts(rv, R.id.tv_title));

        // Adding the result greys its button, adds an eighth cell to the grid and a Local 2 row to
        // the table. A second click only toasts that it exists, tapping the row opens its URL, and
        // the third hot chip runs a search whose result appears.
        Button add = (Button) row(rv, 0).findViewById(R.id.bt_add);
        add.performClick();
        assertEquals(0xFFBBBBBB, add.getCurrentTextColor());
        RecyclerView list = tags(home, 8);
        assertEquals(SUBSCRIBED + "京东, 添加]", texts(list, R.id.text));
        assertEquals("[2京东, " + STORED, stored());
        add.performClick();
        assertEquals("已存在该数据", ShadowToast.getTextOfLatestToast());
        row(rv, 0).performClick();
        web(search, "http://jd.example/");
        ((ViewGroup) hot).getChildAt(2).performClick();
        Host.idleUntil(() -> shows(rv, "网易云音乐"));
    }

    @Test
    public void tagSearchKeepsEachQueryOncePagesAndClearsHistory() throws Exception {
        ActEditSearch search = search(Robolectric.buildActivity(ActHome.class).setup().get());
        EditText et = (EditText) search.findViewById(R.id.etSearch);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.recyclerView);
        View history = search.findViewById(R.id.syHistory);
        View clean = search.findViewById(R.id.imgClean);
        // The history block stays hidden until a search has been made.
        assertEquals(View.GONE, search.findViewById(R.id.layHistorySearch).getVisibility());
        et.append("美食");
        Host.idleUntil(() -> rv.getVisibility() == View.VISIBLE);
        // Searching the same text twice stores it once: the history preference is just 美食, with no
        // separator or repeat.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idleUntil(() -> shows(rv, "大众点评"));
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("美食", search.getSharedPreferences("searchHistory", 0).getString("history", ""));
        // Results page like the tag lists, 6, 12 and 14, then this screen's end bar, whose text
        // differs from ActEdit's by one character.
        drag(rv, 90, -600);
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        drag(rv, 90, -600);
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 14);
        drag(rv, 90, -600);
        snackbar(search, "刷到头了(*´ω｀*)");

        // imgClean clears the field and brings back scSearch with one history chip.
        clean.performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.scSearch).getVisibility());
        assertEquals("[美食]", chips(history));
        et.append("京东");
        Host.idleUntil(() -> rv.getVisibility() == View.VISIBLE);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idleUntil(() -> shows(rv, "9100人添加"));
        // The newer query comes first in the history, giving [京东, 美食], and tapping the second chip
        // reruns that older search, which pages to 12.
        clean.performClick();
        assertEquals("[京东, 美食]", chips(history));
        ((ViewGroup) history).getChildAt(1).performClick();
        Host.idleUntil(() -> rv.getVisibility() == View.VISIBLE && shows(rv, "大众点评"));
        drag(rv, 90, -600);
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        // Suggestions have no next page to load; the earlier end-of-list bar times out first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A one-character query shows suggestions; a drag over them loads nothing and shows no end
        // bar.
        clean.performClick();
        et.append("地");
        Host.idleUntil(() -> rv.getVisibility() == View.VISIBLE && shows(rv, "地铁线路图"));
        drag(rv, 90, -600);
        Host.idleFor(1000);
        assertEquals(null, find(search.getWindow().getDecorView(), "刷到头了(*´ω｀*)"));
        // A search made inside Host.offline shows the network-failure snackbar.
        Host.offline(() -> {
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            snackbar(search, "网络连接失败，请检查网络");
            return null;
        });

        // tvCleanHistory asks for confirmation; after 是的 the preference reads empty rather than
        // the '?' default, so the key is kept with an empty value, and the history block hides.
        clean.performClick();
        search.findViewById(R.id.tvCleanHistory).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是的").performClick();
        assertEquals("", search.getSharedPreferences("searchHistory", 0).getString("history", "?"));
        assertEquals(View.GONE, search.findViewById(R.id.layHistorySearch).getVisibility());
    }
}
