/*
 * Checks the app's data layer against real SQLite and preference storage under Robolectric. The
 * storage covered is the left and right edit tables, home details, edit pictures, browser history
 * and bookmarks, plus search history in shared preferences. It also checks the DataSubsribe parcel
 * round trip and WeaveException's auth-failure test. setUp builds the tables from the app's own
 * CreateTable_* statements, so each test starts on the production schema. Helper calls take their
 * database from db(), while count() opens and closes its own handle to read back what the helpers
 * wrote.
 */
package com.taltarex.lifeCircle;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.smoothframe.database.DbHelper;
import com.smoothframe.util.SharePreference;
import com.taltarex.lifeCircle.browser.weave.client.WeaveException;
import com.taltarex.lifeCircle.life.data.*;
import com.taltarex.lifeCircle.life.entity.*;
import com.taltarex.lifeCircle.life.utils.UtilDataBase;
import com.taltarex.lifeCircle.life.utils.UtilSharedParence;

import org.apache.http.client.HttpResponseException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data layer's rules on a real SQLite database made from the app's CreateTable_* statements. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Built in setUp before each test; all helpers reach the database through it via db().
     */
    private DbHelper h;

    @Before
    public void setUp() {
        h = new DbHelper(RuntimeEnvironment.getApplication(), "test.db");
        SQLiteDatabase d = db();
        // The production DDL constants are used, so a schema change in the app is what these tests
        // run against; every table must exist before any helper runs.
        for (String sql : new String[]{DataFrgEdit.CreateTable_EditPicture, DataStatic.CreateTable_EditLift,
                DataStatic.CreateTable_EditRIGHT, DataStatic.CreateTable_Home_Details,
                DataStaticHistory.CreateTable_DBHistory, DataStaticBookMark.CreateTable_DBBOOKMARK}) {
            d.execSQL(sql);
        }
        // Closed once the tables exist, since each helper call and each count() takes its handle
        // from db() again.
        d.close();
    }

    private SQLiteDatabase db() {
        return h.getSqLiteDatabase();
    }

    /**
     * Counts rows matching the where clause through DatabaseUtils.queryNumEntries, where a null
     * clause counts every row; the handle is closed before the number is returned.
     */
    private long count(String table, String where) {
        SQLiteDatabase d = db();
        long n = DatabaseUtils.queryNumEntries(d, table, where);
        d.close();
        return n;
    }

    /**
     * An edit entry with only title, resource URL and local flag set; the other fields keep their
     * defaults.
     */
    private static FragEditBody body(String title, String url, int local) {
        FragEditBody b = new FragEditBody();
        b.setTitle(title);
        b.setResUrl(url);
        b.setLocal(local);
        return b;
    }

    /**
     * The URL is derived as "u" + res, so res 2 gives "u2", and tag starts at 1 so a later updata
     * can be seen clearing it.
     */
    private static EntEditChilid child(int cat, int res, String title) {
        EntEditChilid c = new EntEditChilid();
        c.setCat_id(cat);
        c.setRes_id(res);
        c.setRes_title(title);
        c.setRes_url("u" + res);
        c.setTag(1);
        return c;
    }

    @Test
    public void utilDataBaseEditTablesHomeDetailsAndDeleteByTitle() {
        // Body is an inner class, so it needs an enclosing EntFragmentLift instance.
        EntFragmentLift.Body l = new EntFragmentLift().new Body();
        l.id = 7;
        l.sort = 2;
        l.title = "美食";
        UtilDataBase.addEidtLift(Arrays.asList(l), "EditLIFT", db());
        List<EntFragmentLift.Body> left = UtilDataBase.queryPicLift("EditLIFT", db());
        assertEquals(1, left.size());
        assertEquals(7, left.get(0).id);
        assertEquals("美食", left.get(0).title);
        // The count on tag=1 shows that the inserted left row is stored with its tag set.
        assertEquals(1, count("EditLIFT", "tag=1"));

        // There are two children under category 7 and one under 8, so the query for 7 must return
        // exactly "a" then "b", in insert order.
        UtilDataBase.addEidtRight(Arrays.asList(child(7, 1, "a"), child(7, 2, "b"), child(8, 3, "c")), "EditRIGHT", db());
        List<EntEditChilid> right = UtilDataBase.queryEditRight("EditRIGHT", 7, db());
        assertEquals(2, right.size());
        assertEquals("b", right.get(1).getRes_title());
        assertEquals("u2", right.get(1).getRes_url());
        // updata clears the tag of res_id 2 only, so category 7 then reads tags 1 and 0, joined as
        // "10".
        UtilDataBase.updata("EditRIGHT", 2, db());
        assertEquals(1, count("EditRIGHT", "tag=0 and res_id=2"));
        right = UtilDataBase.queryEditRight("EditRIGHT", 7, db());
        assertEquals("10", right.get(0).getTag() + "" + right.get(1).getTag());
        // Deleting category 7 must leave category 8's single row in place.
        UtilDataBase.deleRightData("EditRIGHT", 7, db());
        assertEquals(0, UtilDataBase.queryEditRight("EditRIGHT", 7, db()).size());
        assertEquals(1, UtilDataBase.queryEditRight("EditRIGHT", 8, db()).size());

        List<EntHomtItemBody.Body> details = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            EntHomtItemBody.Body d = new EntHomtItemBody().new Body();
            // Items 1 and 2 belong to home 1 and item 3 to home 2, so home-scoped reads and
            // deletes can be told apart.
            d.setHomeid(i == 3 ? 2 : 1);
            d.setRes_id(i);
            d.setRes_title("t" + i);
            d.setRes_url("r" + i);
            details.add(d);
        }
        UtilDataBase.addHomeItemDatateis(details, "homedetails", db());
        List<EntHomtItemBody.Body> home1 = UtilDataBase.queryHomeitemDetails("homedetails", 1, db());
        assertEquals(2, home1.size());
        assertEquals("r2", home1.get(1).getRes_url());
        assertEquals(2, home1.get(1).getRes_id());
        UtilDataBase.DeleHomeItemDatails("homedetails", 1, db());
        assertEquals(0, UtilDataBase.queryHomeitemDetails("homedetails", 1, db()).size());
        assertEquals("t3", UtilDataBase.queryHomeitemDetails("homedetails", 2, db()).get(0).getRes_title());

        // The first title contains an apostrophe, and the delete by title must still match it;
        // afterwards one row remains and its URL "x" is gone.
        DataFrgEdit.addEditPictureInfo(body("Tom's", "x", 2), "EDITPICTURE", db());
        DataFrgEdit.addEditPictureInfo(body("other", "y", 2), "EDITPICTURE", db());
        UtilDataBase.deleEditByTitle("EDITPICTURE", "Tom's", db());
        assertEquals(1, count("EDITPICTURE", null));
        assertFalse(DataFrgEdit.checkByName("x", "EDITPICTURE", db()));
    }

    @Test
    public void dataFrgEditInsertsQueriesAndCheck() {
        // An EntEditChilid goes through the same addEditPictureInfo; its res_id 40 comes back as
        // arId in the query below.
        EntEditChilid c = child(4, 40, "one");
        c.setLocal(1);
        DataFrgEdit.addEditPictureInfo(c, "EDITPICTURE", db());
        FragEditBody added = body("two", "b", 2), four = body("four", "d", 1);
        added.setArId(22);
        four.setArId(44);
        DataFrgEdit.addEditPictureInfo(added, "EDITPICTURE", db());
        DataFrgEdit.addEditPictureInfo(new ArrayList<>(Arrays.asList(body("three", "c", 3), four)),
                "EDITPICTURE", db());

        // local 1 selects "one" and "four" in insert order; the two-value query with 2 and 3 then
        // selects "two" and "three".
        List<FragEditBody> net = DataFrgEdit.queryEditInfo("EDITPICTURE", 1, db());
        assertEquals(2, net.size());
        assertEquals("one", net.get(0).getTitle());
        assertEquals(40, net.get(0).getArId());
        assertEquals("d", net.get(1).getResUrl());
        assertEquals(44, net.get(1).getArId());
        List<FragEditBody> two = DataFrgEdit.queryEditInfo("EDITPICTURE", 2, 3, db());
        assertEquals("two", two.get(0).getTitle());
        assertEquals(22, two.get(0).getArId());
        assertEquals(3, two.get(1).getLocal());
        assertEquals(2, two.size());

        // The full listing comes back newest first, so "four", inserted last, leads and "one"
        // closes it.
        List<FragEditBody> all = DataFrgEdit.queryEditPicture("EDITPICTURE", db());
        assertEquals(4, all.size());
        assertEquals("four", all.get(0).getTitle());
        assertEquals("one", all.get(3).getTitle());

        // checkByName matches on the resource URL: "c" belongs to "three", while "zz" matches
        // nothing.
        assertTrue(DataFrgEdit.checkByName("c", "EDITPICTURE", db()));
        assertFalse(DataFrgEdit.checkByName("zz", "EDITPICTURE", db()));
    }

    @Test
    public void historyAddCheckUpdateAndDistinctTimes() {
        DataStaticHistory.addHoistoryItme(new EntHoistory("http://a", "2024-01-01"), "history", db());
        DataStaticHistory.addHoistoryItme(new EntHoistory("http://b", "2024-01-01"), "history", db());
        DataStaticHistory.addHoistoryItme(new EntHoistory("http://c", "2024-01-02"), "history", db());
        assertTrue(DataStaticHistory.checkByUrl("http://b", "history", db()));
        assertFalse(DataStaticHistory.checkByUrl("http://z", "history", db()));
        DataStaticHistory.updata("history", "http://a", "2024-01-03", db());
        List<EntHoistory> all = DataStaticHistory.queryAllHistory("history", db());
        assertEquals("2024-01-03", all.get(0).getTime());
        assertEquals("2024-01-01", all.get(1).getTime());
        // Each time appears once, in row order: a's new time, then the 2024-01-01 shared by b,
        // then c's.
        assertEquals(Arrays.asList("2024-01-03", "2024-01-01", "2024-01-02"),
                DataStaticHistory.queryAllHistoryTime("history", db()));
    }

    @Test
    public void bookmarkAddExistDeleteAndUpdate() {
        DataStaticBookMark.addRemarkToDb(new EntReMark("http://a", "A"), "remark", db());
        DataStaticBookMark.addRemarkToDb(new EntReMark("http://b", "B"), "remark", db());
        // The assertions pin queryIfExist to false for a stored URL with the same remark and to
        // true for a stored URL with another remark.
        assertFalse(DataStaticBookMark.queryIfExist("remark", new EntReMark("http://a", "A"), db()));
        assertTrue(DataStaticBookMark.queryIfExist("remark", new EntReMark("http://a", "X"), db()));
        // After b's remark is updated and a is deleted, only b remains, carrying "B2".
        DataStaticBookMark.updata("remark", "http://b", "B2", db());
        DataStaticBookMark.DeleRemarkItem("remark", "http://a", db());
        List<EntReMark> all = DataStaticBookMark.queryAllRemark("remark", db());
        assertEquals(1, all.size());
        assertEquals("http://b", all.get(0).getUrl());
        assertEquals("B2", all.get(0).getRemark());
    }

    /**
     * Maps suggestions to their text so that lists compare by content.
     */
    private static List<String> texts(List<DataSearchAuto> l) {
        List<String> r = new ArrayList<>();
        for (DataSearchAuto d : l) r.add(d.getContent());
        return r;
    }

    @Test
    public void searchHistoryNewestFirstNoDuplicatesAndFilter() {
        // With the preferences empty, history is an empty list, but filtering returns null rather
        // than an empty list.
        SharePreference sp = new SharePreference(RuntimeEnvironment.getApplication(), DataStatic.SPNAME_SEARCH);
        assertTrue(UtilSharedParence.getSearchHistory(sp).isEmpty());
        assertNull(UtilSharedParence.performFiltering("a", sp));
        // An empty query is saved first; the expected history below shows it is not kept.
        UtilSharedParence.saveSearchHistory("", sp);
        // The repeated "new york" moves to the front instead of being added again, giving new
        // york, apple pie, Big Apple.
        for (String s : new String[]{"new york", "Big Apple", "apple pie", "new york"}) {
            UtilSharedParence.saveSearchHistory(s, sp);
        }
        assertEquals(Arrays.asList("new york", "apple pie", "Big Apple"), texts(UtilSharedParence.getSearchHistory(sp)));
        // Filtering is a case-insensitive substring match: "AP" hits "apple pie" and "Big Apple".
        // A miss gives an empty list, while an empty query gives null.
        assertEquals(Arrays.asList("apple pie", "Big Apple"), texts(UtilSharedParence.performFiltering("AP", sp)));
        assertEquals(Arrays.asList("new york"), texts(UtilSharedParence.performFiltering("yo", sp)));
        assertTrue(UtilSharedParence.performFiltering("x", sp).isEmpty());
        assertNull(UtilSharedParence.performFiltering("", sp));
    }

    @Test
    public void subscribeSurvivesParcelAndAuthFailureIs401Only() {
        DataSubsribe d = new DataSubsribe();
        d.setMsgCode(200);
        FragEditBody b = body("t", "u", 1);
        b.setArId(9);
        b.setImgUrl("i");
        d.setBody(Arrays.asList(b, body("t2", "u2", 2)));
        Parcel p = Parcel.obtain();
        d.writeToParcel(p, 0);
        // The Parcel must be rewound to 0 before reading; otherwise CREATOR would start past the
        // written data.
        p.setDataPosition(0);
        DataSubsribe r = DataSubsribe.CREATOR.createFromParcel(p);
        assertEquals(200, r.getMsgCode());
        assertEquals(2, r.getBody().size());
        FragEditBody rb = r.getBody().get(0);
        // Every field of the first body, including arId and imgUrl, must survive the round trip.
        assertEquals(Arrays.asList(9, "t", "i", "u", 1), Arrays.<Object>asList(rb.getArId(), rb.getTitle(),
                rb.getImgUrl(), rb.getResUrl(), rb.getLocal()));
        assertEquals("t2", r.getBody().get(1).getTitle());

        // Only status 401 counts as an auth failure; 403 does not.
        assertTrue(WeaveException.isAuthFailure(new HttpResponseException(401, "x")));
        assertFalse(WeaveException.isAuthFailure(new HttpResponseException(403, "x")));
    }
}
