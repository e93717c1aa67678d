/*
 * Stores bookmark rows of a url and a remark in SQLite through static helpers that each take a
 * table name and an open SQLiteDatabase. Every helper closes that database before returning, so
 * callers need a freshly opened handle for each call. Table names are joined into the SQL text,
 * while urls in deletes and updates are bound as arguments.
 */
package com.taltarex.lifeCircle.life.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltarex.lifeCircle.life.entity.EntReMark;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 这个类的作用就是操作数据库一些方法！
 * */
public class DataStaticBookMark {

    /**
     * The string also equals the remark column name, which updata relies on when it builds its
     * ContentValues.
     */
    public static final String BOOKMARK_DBNAME = "remark" ;  // 书签数据库的表的名字

    /*创建新闻收藏数据库的语句！*/
    public static final String CreateTable_DBBOOKMARK = "create table " + BOOKMARK_DBNAME +"(" + "_id integer primary key autoincrement," +
            "url varchar(300)," +
            "remark varchar(300))" ;

    /**
     * Reads the row count, then advances the cursor that many times, making one EntReMark per row
     * in cursor order; an empty table or any caught exception gives an empty list.
     */
    public static List<EntReMark> queryAllRemark(String TableName, SQLiteDatabase mSQLiteDatabase){

        List<EntReMark> list_remark = new ArrayList<>();
        Cursor cur = null ;
        try{
            String sql = "select * from "+ TableName ;
            cur = mSQLiteDatabase.rawQuery(sql, null);
            int sum = cur.getCount();
            cur.moveToFirst();
            if (sum>0){
                while (sum > 0) {
                    String url = cur.getString(cur.getColumnIndex("url"));
                    String remark = cur.getString(cur.getColumnIndex("remark"));

                    EntReMark entReMarkt = new EntReMark(url,remark);
                    list_remark.add(entReMarkt);

                    cur.moveToNext();
                    sum--;
                }
            }
            mSQLiteDatabase.close();
            return list_remark;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<EntReMark>() ;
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


    /*把一条话语加入到书签数据库中*/
    public static void addRemarkToDb(EntReMark entReMark,String tablename ,SQLiteDatabase mSQLiteDatabase){
        // Insert errors are printed and swallowed, and the finally block closes the database
        // either way.
        try {
            ContentValues cv = new ContentValues();
            cv.put("url", entReMark.getUrl());
            cv.put("remark",entReMark.getRemark());

            mSQLiteDatabase.insert(tablename, null, cv);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSQLiteDatabase.close();
        }
    }

    /*刪除一個remark*/
    public static void DeleRemarkItem(String tableName,String url,SQLiteDatabase mSQLiteDatabase){
        try {
            // Removes every row with this url, so several remarks saved for one url all go at
            // once.
            String sql = "delete from " + tableName +" where url=?";
            mSQLiteDatabase.execSQL(sql, new Object[]{url});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSQLiteDatabase.close();
        }
    }

    /*  一条新闻的修改，就比如修改一下备注   */
    public static void updata(String tableName, String url,String remark ,SQLiteDatabase mSQLiteDatabase){
        ContentValues cv=new ContentValues();
        // This key is the string remark, so it sets the remark column for every row matching url;
        // the url column is rewritten with its own value.
        cv.put(DataStaticBookMark.BOOKMARK_DBNAME, remark);
        cv.put("url",url);

        mSQLiteDatabase.update(tableName, cv, "url=?",new String[]{url});
        mSQLiteDatabase.close();
    }

    /*清空一个表中所有的数据*/
    public static void cleanTable(String TableName,SQLiteDatabase mSQLiteDatabase){
        // Deletes all rows but keeps the table itself.
        String sql = "delete from " + TableName;
        mSQLiteDatabase.execSQL(sql);
        mSQLiteDatabase.close();
    }

    /**
     * Returns false once a row matches both the url and the remark of the entry, else true,
     * including for an empty table or a caught exception; with a stored row (u, a), the entry (u,
     * a) gives false and (u, b) gives true.
     */
    public static boolean queryIfExist(String tableName,EntReMark entReMark,SQLiteDatabase mSQLiteDatabase){
        boolean flag = true ;

        Cursor cur = null ;
        try{
            String sql = "select * from "+ tableName;
            cur = mSQLiteDatabase.rawQuery(sql, null);
            int sum = cur.getCount();
            cur.moveToFirst();
            if (sum>0){
                while (sum > 0){
                    String url = cur.getString(cur.getColumnIndex("url"));
                    String remark = cur.getString(cur.getColumnIndex("remark"));
                    // 当传入的url和remark与数据库中的两个属性都是相同的话，则不可以再加入数据库了
                    if (entReMark.getUrl().equals(url)&&entReMark.getRemark().equals(remark)){
                        flag = false ;
                        // The early return closes the database here; the finally block still
                        // closes the cursor.
                        mSQLiteDatabase.close();
                        return flag;
                    }
                    cur.moveToNext();
                    sum--;
                }
            }
            mSQLiteDatabase.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cur!=null){
                try {
                    cur.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return  flag ;
    }
}
