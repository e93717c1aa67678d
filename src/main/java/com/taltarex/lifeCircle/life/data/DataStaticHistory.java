/*
 * Keeps a history table of visited urls, each with a time string. Static helpers list the rows,
 * list the distinct times, test for a url, insert, delete, update the time and clear the table.
 * Each helper closes the SQLiteDatabase it receives, so a fresh handle is needed for every call,
 * and the read helpers return rows in the order the query yields them.
 */
package com.taltarex.lifeCircle.life.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltarex.lifeCircle.life.entity.EntHoistory;

import java.util.ArrayList;
import java.util.List;

public class DataStaticHistory {


    public final static String HISTORY_DBNAME = "history" ;// 历史记录数据库

    /** 创建新闻历史表: 1.url 2.时间 */
    public final static String CreateTable_DBHistory = "create table " + HISTORY_DBNAME + "(" + "_id integer primary key autoincrement,"
            + "url varchar(200)," + "time varchar(100))";


    /*查看新闻数据库 托所有数据    用户查看集合   */
    /*查询回来的东西都是原始顺序的*/
    public static List<EntHoistory> queryAllHistory(String TableName, SQLiteDatabase mSQLiteDatabase){
        // Each row becomes one EntHoistory; zero rows or any caught exception give an empty list.
        List<EntHoistory> list_hoistory = new ArrayList<>();
        Cursor cur = null ;
        try{
            String sql = "select * from "+ TableName ;
            cur = mSQLiteDatabase.rawQuery(sql, null);
            int sum = cur.getCount();
            cur.moveToFirst();
            if (sum>0){
                while (sum > 0){
                    String url = cur.getString(cur.getColumnIndex("url"));
                    String time = cur.getString(cur.getColumnIndex("time"));

                    EntHoistory entHoistory = new EntHoistory(url,time);
                    list_hoistory.add(entHoistory) ;
                    cur.moveToNext();
                    sum--;
                }
            }
            mSQLiteDatabase.close();
            return  list_hoistory ;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<EntHoistory>();
        }
        finally {
            if (cur!=null){
                try {
                    cur.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns true only when at least one row has this url; the url is bound as a query argument,
     * and any exception is swallowed and gives false.
     */
    public static boolean checkByUrl(String url, String TableName, SQLiteDatabase mSQLiteDatabase) {
        try {
            Cursor cursor = mSQLiteDatabase.query(TableName, null, "url=?", new String[]{url}, null, null, null);
            cursor.moveToFirst();
            final int count = cursor.getCount();
            // The database is closed before the cursor, after the count has already been read.
            mSQLiteDatabase.close();
            if (count > 0){
                cursor.close();
                return true;
            }
            cursor.close();

        }catch (Exception e){

        }
        return false;
    }


    /*History放入数据库*/
    public static void addHoistoryItme(EntHoistory entHoistory, String tablename , SQLiteDatabase mSQLiteDatabase){
        // Insert errors are printed, and the database is closed in the finally block either way.
        try {
            ContentValues cv = new ContentValues();
            cv.put("url",entHoistory.getUrl());
            cv.put("time",entHoistory.getTime());

            mSQLiteDatabase.insert(tablename, null, cv);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSQLiteDatabase.close();
        }

    }


    /*刪除一個HOISTORY*/
    public static void DeleHoistoryItem(String tableName,String url,SQLiteDatabase mSQLiteDatabase){
        try {
            // Removes all rows for this url, not just one.
            String sql = "delete from " + tableName +" where url=?";
            mSQLiteDatabase.execSQL(sql, new Object[]{url});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSQLiteDatabase.close();
        }
    }

    /*   History的修改，修改访问时间，用户再次将这条地址放入历史搜索集合的时候！    */
    public static void updata(String tableName, String url,String time ,SQLiteDatabase mSQLiteDatabase){
        ContentValues cv=new ContentValues();
        // Only the time column changes; every row with the matching url gets the new time, and no
        // row is added when none matches.
        cv.put("time", time);
        mSQLiteDatabase.update(tableName, cv, "url=?",new String[]{url});
        mSQLiteDatabase.close();
    }


    /**
     * Collects each time string once, keeping the order of first appearance; for times t1, t2, t1
     * the result is [t1, t2]. The contains check scans the list, so the work grows with the square
     * of the row count.
     */
    public static List<String> queryAllHistoryTime(String TableName, SQLiteDatabase mSQLiteDatabase){
        List<String> listString = new ArrayList<>();
        Cursor cur = null ;
        try{
            String sql = "select * from "+ TableName ;
            cur = mSQLiteDatabase.rawQuery(sql, null);
            int sum = cur.getCount();
            cur.moveToFirst();
            if (sum>0){
                while (sum > 0) {
                    String time = cur.getString(cur.getColumnIndex("time"));
                    if(!listString.contains(time))
                        listString.add(time);
                    cur.moveToNext();
                    sum--;
                }
            }
            mSQLiteDatabase.close();
            return listString;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<>();
        }finally {
            if (cur!=null){
                try {
                    cur.close();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }


    public static void cleanTable(String TableName,SQLiteDatabase mSQLiteDatabase){
        // Removes every row but leaves the table itself in place.
        String sql = "delete from " + TableName;
        mSQLiteDatabase.execSQL(sql);
        mSQLiteDatabase.close();
    }
}
