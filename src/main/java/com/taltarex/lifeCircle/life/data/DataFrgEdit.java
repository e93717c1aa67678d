/*
 * Writes and reads subscription picture rows in the EDITPICTURE SQLite table. Rows go in from an
 * EntEditChilid, a FragEditBody or a list of FragEditBody. The queries rebuild FragEditBody
 * objects, either filtered by the Local column or in reverse cursor order. Two existence checks
 * look rows up by res_url alone or by res_url together with res_title. Every method takes its
 * database from the caller and closes it on its normal path, so each call needs a fresh open
 * handle.
 */
package com.taltarex.lifeCircle.life.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.taltarex.lifeCircle.life.entity.EntEditChilid;
import com.taltarex.lifeCircle.life.entity.FragEditBody;

import java.util.ArrayList;
import java.util.List;

public class DataFrgEdit {
    //edit图片添加语句
    public static final String CreateTable_EditPicture = "create table " + DataFrgEdit.TABLE_EDIT + "(" +
            "_id integer primary key autoincrement," +
            "cat_id INTEGER  NOT NULL," +
            "res_add_num INTEGER," +
            "res_id INTEGER," +
            "cat_title varchar(50)," +
            "res_img_url varchar(150)," +
            "res_tags varchar(50)," +
            "res_title varchar(50)," +
            "Local INTEGER NOT NULL," +
            "res_url varchar(150)" +
            ")";
    public static final String TABLE_EDIT = "EDITPICTURE";

    //向订阅页面添加图片
    public static void addEditPictureInfo(EntEditChilid body, String tablename, SQLiteDatabase mSQLiteDatabase) {
        // Copies all nine data columns. SQLiteDatabase.insert returns -1 rather than throwing when
        // a row breaks a NOT NULL rule.
        ContentValues contentValues = new ContentValues();
        contentValues.put("cat_id", body.getCat_id());
        contentValues.put("res_add_num", body.getRes_add_num());
        contentValues.put("res_id", body.getRes_id());
        contentValues.put("cat_title", body.getCat_title());
        contentValues.put("res_img_url", body.getRes_img_url());
        contentValues.put("res_tags", body.getRes_tags());
        contentValues.put("res_url", body.getRes_url());
        contentValues.put("res_title", body.getRes_title());
        contentValues.put("Local", body.getLocal());
        mSQLiteDatabase.insert(tablename, null, contentValues);
        mSQLiteDatabase.close();
    }

    //向订阅页面添加图片
    public static void addEditPictureInfo(FragEditBody body, String tablename, SQLiteDatabase mSQLiteDatabase) {
        try {
            ContentValues contentValues = new ContentValues();
            // The same ArId fills both cat_id and res_id. res_add_num, cat_title and res_tags are
            // left NULL.
            contentValues.put("cat_id", body.getArId());
            contentValues.put("res_id", body.getArId());
            contentValues.put("res_title", body.getTitle());
            contentValues.put("res_img_url", body.getImgUrl());
            contentValues.put("res_url", body.getResUrl());
            contentValues.put("Local", body.getLocal());
            mSQLiteDatabase.insert(tablename, null, contentValues);
            mSQLiteDatabase.close();
        } catch (Exception e) {
        }
    }

    //向订阅页面添加图片
    public static void addEditPictureInfo(ArrayList<FragEditBody> body, String tablename, SQLiteDatabase mSQLiteDatabase) {

        // Each row is inserted on its own, with no wrapping transaction, and the database is
        // closed once after the loop. An empty list only closes it.
        for (int x = 0; x < body.size(); x++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("cat_id", body.get(x).getArId());
            contentValues.put("res_id", body.get(x).getArId());
            contentValues.put("res_title", body.get(x).getTitle());
            contentValues.put("res_img_url", body.get(x).getImgUrl());
            contentValues.put("res_url", body.get(x).getResUrl());
            contentValues.put("Local", body.get(x).getLocal());
            mSQLiteDatabase.insert(tablename, null, contentValues);
        }
        mSQLiteDatabase.close();
    }

    //查询页面数据
    public static List<FragEditBody> queryEditInfo(String tableName, int Local1, int Local2, SQLiteDatabase mSQLiteDatabase) {
        List<FragEditBody> list = new ArrayList<FragEditBody>();
        // c starts null so that finally can tell whether rawQuery returned a cursor.
        Cursor c = null;
        FragEditBody entity;
        int count;
        try {
            // The Local values are quoted as text: Local1=0 and Local2=1 give where Local='0' or
            // Local='1'. SQLite's integer affinity on the column still matches them against stored
            // integers.
            String sql = "select * from " + tableName + " where Local=" + "'" + Local1 + "' or Local=" + "'" + Local2 + "'";
            c = mSQLiteDatabase.rawQuery(sql, null);
            count = c.getCount();
            c.moveToFirst();
            if (count > 0) {
                // Reads count rows forward from the first one; i only counts down the iterations
                // and is never used as an index.
                for (int i = count; i > 0; i--) {
                    entity = new FragEditBody();
                    entity.setLocal(c.getInt(c.getColumnIndex("Local")));
                    // arId is read from res_id, where every insert stores it.
                    entity.setArId(c.getInt(c.getColumnIndex("res_id")));
                    entity.setImgUrl(c.getString(c.getColumnIndex("res_img_url")));
                    entity.setResUrl(c.getString(c.getColumnIndex("res_url")));
                    entity.setTitle(c.getString(c.getColumnIndex("res_title")));
                    list.add(entity);
                    c.moveToNext();
                }
            }
            // Reached only when nothing throws. Any failure returns an empty list instead, and
            // finally closes the cursor either way.
            mSQLiteDatabase.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<FragEditBody>();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //查询页面数据
    public static List<FragEditBody> queryEditInfo(String tableName, int Local, SQLiteDatabase mSQLiteDatabase) {
        List<FragEditBody> list = new ArrayList<FragEditBody>();
        Cursor c = null;
        FragEditBody entity;
        int count;
        try {
            // The same read as the two-value query above, filtered on a single Local value.
            String sql = "select * from " + tableName + " where Local=" + "'" + Local + "'";
            c = mSQLiteDatabase.rawQuery(sql, null);
            count = c.getCount();
            c.moveToFirst();
            if (count > 0) {
                for (int i = count; i > 0; i--) {
                    entity = new FragEditBody();
                    entity.setLocal(c.getInt(c.getColumnIndex("Local")));
                    entity.setArId(c.getInt(c.getColumnIndex("res_id")));
                    entity.setImgUrl(c.getString(c.getColumnIndex("res_img_url")));
                    entity.setResUrl(c.getString(c.getColumnIndex("res_url")));
                    entity.setTitle(c.getString(c.getColumnIndex("res_title")));
                    list.add(entity);
                    c.moveToNext();
                }
            }
            mSQLiteDatabase.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<FragEditBody>();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //查询图片
    public static List<FragEditBody> queryEditPicture(String TableName, SQLiteDatabase mSQLiteDatabase) {
        List<FragEditBody> list = new ArrayList<FragEditBody>();
        Cursor c = null;
        FragEditBody entity;
        int count;
        try {
            String sql = "select * from " + TableName;
            c = mSQLiteDatabase.rawQuery(sql, null);
            count = c.getCount();
            c.moveToLast();
            if (count > 0) {
                // 从最后一行倒序读取
                for (int i = count; i > 0; i--) {
                    entity = new FragEditBody();
                    // Unlike the Local queries, every row is read whatever its Local value.
                    entity.setArId(c.getInt(c.getColumnIndex("res_id")));
                    entity.setTitle(c.getString(c.getColumnIndex("res_title")));
                    entity.setImgUrl(c.getString(c.getColumnIndex("res_img_url")));
                    entity.setResUrl(c.getString(c.getColumnIndex("res_url")));
                    entity.setLocal(c.getInt(c.getColumnIndex("Local")));
                    list.add(entity);
                    c.moveToPrevious();
                }
            }
            mSQLiteDatabase.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<FragEditBody>();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean checkByName(String url, String TableName, SQLiteDatabase mSQLiteDatabase) {
        try {
            // Rows are matched on res_url only; url is bound as an argument, not concatenated into
            // the SQL.
            Cursor cursor = mSQLiteDatabase.query(TableName, null, "res_url=?", new String[]{url}, null, null, null); // 查询并返回一个Cursor
            cursor.moveToFirst(); // 将Cursor指向开头
            int count = cursor.getCount();
            // The count is taken before the database is closed, so the result survives the close.
            // The cursor is closed on both branches.
            mSQLiteDatabase.close();
            if (count > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception e) {
            // Any exception from the lookup reports the url as absent.
            return false;
        }
    }

    public static boolean checkifexist(FragEditBody body, String TableName, SQLiteDatabase mSQLiteDatabase) {
        // mark and url hold the same value and only feed the log line.
        String mark = body.getResUrl();
        String url = body.getResUrl();
        Log.i("DataSubsribe", mark + "        " + url);
        try {
            // A match needs both res_url and res_title to be equal, so the same url under another
            // title counts as absent.
            Cursor cursor = mSQLiteDatabase.query(TableName, null, "res_url=? and " +
                    "res_title=?", new String[]{body.getResUrl(), body.getTitle()}, null, null, null); // 查询并返回一个Cursor
            cursor.moveToFirst(); // 将Cursor指向开头
            int count = cursor.getCount();
            mSQLiteDatabase.close();
            if (count > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
