/*
 * Static helpers that copy entity lists into SQLite tables, read them back into entity lists and
 * delete rows by table, title, category, Local value or home id. Each method calls close on the
 * SQLiteDatabase it is given after its statements run, so a caller chaining several, such as
 * cleanTable followed by an insert, must supply a freshly opened handle for each call. Query
 * methods walk a cursor row by row into new entity objects. When reading fails, they print the
 * exception and return an empty list rather than a partial one.
 */
package com.taltarex.lifeCircle.life.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltarex.lifeCircle.life.entity.EntEditChilid;
import com.taltarex.lifeCircle.life.entity.EntFragmentLift;
import com.taltarex.lifeCircle.life.entity.EntHome;
import com.taltarex.lifeCircle.life.entity.EntHomtItemBody;

import java.util.ArrayList;
import java.util.List;

public class UtilDataBase {
	/**
	 * @param mListHomeNews
	 *            保存的实体数据
	 * @param tablename
	 *            保存到那张表
	 * @param mSQLiteDatabase
	 *            数据库工具对象
	 */
	public static void addHomeNewsItem(List<EntHome.Body.News> mListHomeNews,
			String tablename, SQLiteDatabase mSQLiteDatabase) {

		// Inserts one row per list element with the seven news fields. An empty list inserts
		// nothing but still closes the database. A failed insert returns -1, which is not looked
		// at, and the loop goes on.
		for (int x = 0; x < mListHomeNews.size(); x++) {
			ContentValues contentValues = new ContentValues();

			contentValues.put("imgs", mListHomeNews.get(x)
					.getImgs());
			contentValues.put("link", mListHomeNews.get(x)
					.getLink());
			contentValues.put("nid",
					mListHomeNews.get(x).getNid());
			contentValues.put("origin",
					mListHomeNews.get(x).getOrigin());
			contentValues.put("time", mListHomeNews.get(x)
					.getTime());
			contentValues.put("title", mListHomeNews.get(x)
					.getTitle());
			contentValues.put("type",
					mListHomeNews.get(x).getType());
			mSQLiteDatabase.insert(tablename, null, contentValues);
		}
		mSQLiteDatabase.close();
	}

	public static List<EntHome.Body.News> queryHomeNewsItem(String TableName,
			SQLiteDatabase mSQLiteDatabase) {
		List<EntHome.Body.News> mListl_homeitem_news = new ArrayList<EntHome.Body.News>();
		Cursor cursor = null;
		try {
			int i;
			int length;
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ");
			buffer.append(TableName);
			// Reads every row of the named table, with no filter or ordering clause.
			cursor = mSQLiteDatabase.rawQuery(buffer.toString(), null);
			length = cursor.getCount();
			cursor.moveToFirst();
			if (length > 0) {
				// getCount rows are read by counting i down from length while moveToNext steps
				// forward, so the list keeps cursor order: with 3 rows, i runs 3, 2, 1 and rows 1,
				// 2, 3 are added in turn.
				for (i = length; i > 0; i--) {

					// News is an inner class of Body, itself inner to EntHome, so a throwaway
					// outer instance of each is needed just to construct it.
					EntHome.Body.News mNews = new EntHome().new Body().new News();
					// getColumnIndex yields -1 for a column the table lacks, and reading index -1
					// throws, which the catch below turns into an empty list.
					mNews.setImgs(cursor.getString(cursor
							.getColumnIndex("imgs")));
					mNews.setLink(cursor.getString(cursor
							.getColumnIndex("link")));
					mNews.setNid(cursor.getInt(cursor
							.getColumnIndex("nid")));
					mNews.setOrigin(cursor.getString(cursor
							.getColumnIndex("origin")));
					mNews.setTime(cursor.getString(cursor
							.getColumnIndex("time")));
					mNews.setTitle(cursor.getString(cursor
							.getColumnIndex("title")));
					mNews.setType(cursor.getInt(cursor
							.getColumnIndex("type")));
					mListl_homeitem_news.add(mNews);
					cursor.moveToNext();
				}
			}
			mSQLiteDatabase.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// On any failure the partly filled list is discarded and an empty one returned, so
			// callers never receive null.
			return new ArrayList<EntHome.Body.News>();
		} finally {
			// The cursor is closed on both the normal and the failure path; a failure while
			// closing is only printed.
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
		}
		return mListl_homeitem_news;
	}

	/**
	 * @param mListHomePicture
	 *            保存的实体数据
	 * @param tablename
	 *            保存到那张表
	 * @param mSQLiteDatabase
	 *            数据库工具对象
	 */
	public static void addHomePicture(List<EntHome.Body.Menu> mListHomePicture,
			String tablename, SQLiteDatabase mSQLiteDatabase) {

		// Each menu entry becomes one row of home_id, home_title and home_url, the three columns
		// queryHomePicture reads back.
		for (int x = 0; x < mListHomePicture.size(); x++) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("home_id", mListHomePicture
					.get(x).getHome_id());
			contentValues.put("home_title", mListHomePicture
					.get(x).getHome_title());
			contentValues.put("home_url",mListHomePicture.get(x).getHome_url());
			mSQLiteDatabase.insert(tablename, null, contentValues);
		}
		mSQLiteDatabase.close();
	}

	/**
	 * @param TableName表名
	 *            清除表内容
	 * */
	public static void cleanTable(String TableName,
			SQLiteDatabase mSQLiteDatabase) {
		// Removes all rows but keeps the table, so a later insert can refill it.
		String sql = "delete from " + TableName;
		mSQLiteDatabase.execSQL(sql);
		mSQLiteDatabase.close();
	}

	public static List<EntHome.Body.Menu> queryHomePicture(
			String TableName, SQLiteDatabase mSQLiteDatabase) {
		List<EntHome.Body.Menu> mListl_homeitem = new ArrayList<EntHome.Body.Menu>();
		Cursor cursor = null;
		try {
			int i;
			int length;
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ");
			buffer.append(TableName);
			cursor = mSQLiteDatabase.rawQuery(buffer.toString(), null);
			length = cursor.getCount();
			cursor.moveToFirst();
			if (length > 0) {
				// Same count-down loop as queryHomeNewsItem: rows come out in cursor order.
				for (i = length; i > 0; i--) {
					// Menu is likewise an inner class, so outer EntHome and Body instances are
					// created just to build it.
					EntHome.Body.Menu bodys = new EntHome().new Body().new Menu();
					bodys.setHome_id(cursor.getInt(cursor
							.getColumnIndex("home_id")));
					bodys.setHome_title(cursor.getString(cursor
							.getColumnIndex("home_title")));
					bodys.setHome_url(cursor.getString(cursor
							.getColumnIndex("home_url")));
					mListl_homeitem.add(bodys);
					cursor.moveToNext();
				}
			}
			mSQLiteDatabase.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<EntHome.Body.Menu>();
		} finally {
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
		}
		return mListl_homeitem;
	}

	/**----------------------------------------------已有标签---------------------------------------------------*/
	
	public static void deleEditByTitle(String tableName,String title, SQLiteDatabase mSQLiteDatabase) {
		// The title is bound as an argument and matched against res_title.
		String sql = "delete from " + tableName + " where res_title=?";
		mSQLiteDatabase.execSQL(sql, new Object[]{title});
		mSQLiteDatabase.close();
	}
	
	/**----------------------------------------------编辑生活---------------------------------------------------*/
	/**
	 * @param mListLift
	 *            保存的实体数据
	 * @param tablename
	 *            保存到那张表
	 * @param mSQLiteDatabase
	 *            数据库工具对象
	 */
	public static void addEidtLift(List<EntFragmentLift.Body> mListLift,
			String tablename, SQLiteDatabase mSQLiteDatabase) {

		// Every inserted row gets tag 1 whatever the entity holds; only id, sort and title are
		// taken from the list.
		for (int x = 0; x < mListLift.size(); x++) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("id", mListLift.get(x).id);
			contentValues.put("tag", 1);// 设置标签,0为未选中,1为选中
			contentValues.put("sort", mListLift.get(x).sort);
			contentValues.put("title", mListLift.get(x).title);
			mSQLiteDatabase.insert(tablename, null, contentValues);
		}
		mSQLiteDatabase.close();
	}

	public static void addEidtRight(List<EntEditChilid> mListRight,
			String tablename, SQLiteDatabase mSQLiteDatabase) {
		for (int x = 0; x < mListRight.size(); x++) {
			ContentValues contentValues = new ContentValues();
			// Unlike addEidtLift, the tag comes from each entity here, so rows keep whatever
			// selection state they carry when saved.
			contentValues.put("cat_id", mListRight.get(x).getCat_id());
			contentValues.put("res_add_num", mListRight.get(x).getRes_add_num());
			contentValues.put("res_id", mListRight.get(x).getRes_id());
			contentValues.put("cat_title", mListRight.get(x).getCat_title());
			contentValues.put("res_img_url", mListRight.get(x).getRes_img_url());
			contentValues.put("res_tags", mListRight.get(x).getRes_tags());
			contentValues.put("res_url", mListRight.get(x).getRes_url());
			contentValues.put("res_title", mListRight.get(x).getRes_title());
			contentValues.put("tag", mListRight.get(x).getTag());
			mSQLiteDatabase.insert(tablename, null, contentValues);
		}
		mSQLiteDatabase.close();
	}

	public static void deleRightData(String tableName, int catId,
			SQLiteDatabase mSQLiteDatabase) {

		// Every row whose cat_id equals catId is removed; the number is written in quotes straight
		// into the SQL text.
		String sql = "delete from " + tableName + " where cat_id='" + catId
				+ "'";
		mSQLiteDatabase.execSQL(sql);
		mSQLiteDatabase.close();
	}

	/**
	 * Clears the tag (sets it to 0) on every row whose res_id equals resId; the other columns
	 * are left unchanged.
	 */
	public static void updata(String tableName, int resId, SQLiteDatabase mSQLiteDatabase) {
		ContentValues values = new ContentValues();
		//要修改的值
		values.put("tag", 0);
		// resId is passed as its decimal string to bind the res_id placeholder. Every matching row
		// is updated, and none if the id is absent.
		mSQLiteDatabase.update(tableName, values, "res_id=?", new String[]{resId+""});
		mSQLiteDatabase.close();
	}
	
	/**
	 * Returns only the rows whose cat_id matches.
	 */
	public static List<EntEditChilid> queryEditRight(String tableName,
			int cat_id, SQLiteDatabase mSQLiteDatabase) {
		List<EntEditChilid> list = new ArrayList<EntEditChilid>();
		Cursor cursor = null;
		try {
			int i;
			int length;
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ");
			// cat_id is placed in quotes into the query text, the same way deleRightData matches
			// it.
			buffer.append(tableName + " where cat_id='" + cat_id + "'");
			cursor = mSQLiteDatabase.rawQuery(buffer.toString(), null);
			length = cursor.getCount();
			cursor.moveToFirst();
			if (length > 0) {
				for (i = length; i > 0; i--) {
					// The tag column, written by addEidtRight and cleared by updata, is read back too.
					EntEditChilid mEntEditChilid=new EntEditChilid();
					mEntEditChilid.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
					mEntEditChilid.setRes_add_num(cursor.getInt(cursor.getColumnIndex("res_add_num")));
					mEntEditChilid.setRes_id(cursor.getInt(cursor.getColumnIndex("res_id")));
					mEntEditChilid.setCat_title(cursor.getString(cursor.getColumnIndex("cat_title")));
					mEntEditChilid.setRes_img_url(cursor.getString(cursor.getColumnIndex("res_img_url")));
					mEntEditChilid.setRes_tags(cursor.getString(cursor.getColumnIndex("res_tags")));
					mEntEditChilid.setRes_title(cursor.getString(cursor.getColumnIndex("res_title")));
					mEntEditChilid.setRes_url(cursor.getString(cursor.getColumnIndex("res_url")));
					mEntEditChilid.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
					list.add(mEntEditChilid);
					cursor.moveToNext();
				}
			}
			mSQLiteDatabase.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<EntEditChilid>();
		} finally {
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
		}
		return list;
	}
	
	public static void DeleEditInfo(String tableName, int Local,
			SQLiteDatabase mSQLiteDatabase) {
		// Matches on the Local column rather than cat_id, with the int quoted into the SQL text
		// like the other deletes.
		String sql = "delete from " + tableName + " where Local='" + Local
				+ "'";
		mSQLiteDatabase.execSQL(sql);
		mSQLiteDatabase.close();
	}

	/**
	 * Reads back the rows addEidtLift writes, but only id, sort and title are read into each
	 * entity.
	 */
	public static List<EntFragmentLift.Body> queryPicLift(String TableName,
			SQLiteDatabase mSQLiteDatabase) {

		List<EntFragmentLift.Body> list = new ArrayList<EntFragmentLift.Body>();
		Cursor cursor = null;
		try {
			int i;
			int length;
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ");
			buffer.append(TableName);
			cursor = mSQLiteDatabase.rawQuery(buffer.toString(), null);
			length = cursor.getCount();
			cursor.moveToFirst();
			if (length > 0) {
				for (i = length; i > 0; i--) {
					// Body is an inner class of EntFragmentLift, so an outer instance is created
					// to construct it.
					EntFragmentLift.Body entity = new EntFragmentLift().new Body();
					entity.id = cursor.getInt(cursor
							.getColumnIndex("id"));
					entity.sort = cursor.getInt(cursor
							.getColumnIndex("sort"));
					entity.title = cursor.getString(cursor
							.getColumnIndex("title"));
					list.add(entity);
					cursor.moveToNext();
				}
			}
			mSQLiteDatabase.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<EntFragmentLift.Body>();
		} finally {
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
		}
		return list;
	}

	/**-----------------------------Home主页查询-----------------------------------*/

	/**
	 * @param mDatas首页详情
	 * @param tablename表名
	 * @param mSQLiteDatabase数据库工具对象
	 */
	public static void addHomeItemDatateis(List<EntHomtItemBody.Body> mDatas,
			String tablename, SQLiteDatabase mSQLiteDatabase) {
		// The loop sits in try/finally, so the database is closed even if an insert throws. Rows
		// inserted before a failure remain, since no transaction wraps them, and the exception is
		// only printed.
		try {
			for (int x = 0; x < mDatas.size(); x++) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("home_id", mDatas
						.get(x).getHomeid());
				contentValues.put("res_title", mDatas
						.get(x).getRes_title());
				contentValues.put("res_id", mDatas
						.get(x).getRes_id());
				contentValues.put("res_img_url", mDatas
						.get(x).getRes_img_url());
				contentValues.put("res_tags", mDatas
						.get(x).getRes_tags());
				contentValues.put("res_url", mDatas
						.get(x).getRes_url());
				mSQLiteDatabase.insert(tablename, null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSQLiteDatabase.close();
		}

	}

	public static void DeleHomeItemDatails(String tableName, int homeid,
			SQLiteDatabase mSQLiteDatabase) {
		// Deletes every row for one home_id. Any SQL error is printed and swallowed, and the
		// finally block closes the database either way.
		try {
			String sql = "delete from " + tableName + " where home_id='"
					+ homeid + "'";
			mSQLiteDatabase.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSQLiteDatabase.close();
		}
	}

	public static List<EntHomtItemBody.Body> queryHomeitemDetails(String tableName,
			int home_id, SQLiteDatabase mSQLiteDatabase) {
		List<EntHomtItemBody.Body> list = new ArrayList<EntHomtItemBody.Body>();
		Cursor cursor = null;
		try {
			int i;
			int length;
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ");
			// Filters on the same home_id key that addHomeItemDatateis writes and
			// DeleHomeItemDatails deletes by.
			buffer.append(tableName + " where home_id='" + home_id + "'");
			cursor = mSQLiteDatabase.rawQuery(buffer.toString(), null);
			length = cursor.getCount();
			cursor.moveToFirst();
			if (length > 0) {
				for (i = length; i > 0; i--) {
					EntHomtItemBody.Body entity = new EntHomtItemBody().new Body();
					entity.setHomeid(cursor.getInt(cursor
							.getColumnIndex("home_id")));
					entity.setRes_title(cursor.getString(cursor
							.getColumnIndex("res_title")));
					entity.setRes_img_url(cursor.getString(cursor
							.getColumnIndex("res_img_url")));
					entity.setRes_tags(cursor.getString(cursor
							.getColumnIndex("res_tags")));
					entity.setRes_id(cursor.getInt(cursor
							.getColumnIndex("res_id")));
					entity.setRes_url(cursor.getString(cursor
							.getColumnIndex("res_url")));
					list.add(entity);
					cursor.moveToNext();
				}
			}
			mSQLiteDatabase.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<EntHomtItemBody.Body>();
		} finally {
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
		}
		return list;
	}
}
