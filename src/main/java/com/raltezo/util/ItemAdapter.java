/*
 * Stores score records in a SQLite table, one row per record keyed by a text id the caller
 * supplies, with the score and a creation timestamp that also serves as the name. open must run
 * before any other method, because it creates the helper and the writable database that every
 * query uses; close releases them. Lists sorted by score come back highest first.
 */
package com.raltezo.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

public class ItemAdapter {
	public static String DB_NAME = "whh_raltezo2";
	public static int DB_VERSION = 1;
	public static final String TABLE_NAME = "wzlz_order";
	public static final String COL_ID = "_id";
	public static final String COL_NAME = "name";
	public static final String COL_SCORE = "score";
	public static final String COL_CREATED = "created";
	private DatabaseHelper mhelper;

	private SQLiteDatabase mdb;

	private Context mContext;

	public ItemAdapter(Context context) {
		this.mContext = context;
	}

	public ItemAdapter open() {
		mhelper = new DatabaseHelper(mContext);
		mdb = mhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mhelper.close();
	}

	/**
	 * insert returns the new row id, or -1 when the insert fails, for example on a duplicate _id.
	 */
	public long createItem(String id, String title, int score) {
		ContentValues values = new ContentValues();
		values.put(COL_ID, id);
		values.put(COL_SCORE, score);

		Calendar calendar = Calendar.getInstance();
		// append MONTH
		int month = calendar.get(Calendar.MONTH) + 1;
		String strMonth = null;
		if (month < 10) {
			strMonth = "0" + month;
		} else {
			strMonth = "" + month;
		}
		// append DATE
		int day = calendar.get(Calendar.DATE);
		String strDay = null;
		if (day < 10) {
			strDay = "0" + day;
		} else {
			strDay = "" + day;
		}
		// append HOUR
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		String strHour = null;
		if (hour < 10) {
			strHour = "0" + hour;
		} else {
			strHour = "" + hour;
		}
		// append MINUTE
		int min = calendar.get(Calendar.MINUTE);
		String strMin = null;
		if (min < 10) {
			strMin = "0" + min;
		} else {
			strMin = "" + min;
		}
		// append SECOND
		int sec = calendar.get(Calendar.SECOND);
		String strSec = null;
		if (sec < 10) {
			strSec = "0" + sec;
		} else {
			strSec = "" + sec;
		}
		String created = calendar.get(Calendar.YEAR) + "-" + strMonth + "-"
				+ strDay + " " + strHour + ":" + strMin + ":" + strSec;
		values.put(COL_CREATED, created);

		// use created date as name
		values.put(COL_NAME, created);
		return mdb.insert(TABLE_NAME, null, values);
	}

	public boolean deleteItem(String rowID) {
		return mdb.delete(TABLE_NAME, COL_ID + "=?",
				new String[] { String.valueOf(rowID) }) > 0;
	}

	/**
	 * Deletes every row tied at the lowest score, so more than one row can be removed.
	 */
	public void deleteMinScore() {
		mdb
				.execSQL("delete from wzlz_order where score =(select min(score) from wzlz_order)");
	}

	/**
	 * Returns true when at least one row has a score below the given one; with stored scores 40
	 * and 80, a score of 50 gives true and 30 gives false.
	 */
	public boolean isExist(int score) {
		Cursor cursor = mdb.query(TABLE_NAME, new String[] { COL_ID, COL_NAME,
				COL_SCORE, COL_CREATED }, COL_SCORE + "<'" + score + "'", null,
				null, null, null);

		boolean exist = cursor.moveToNext();
		cursor.close();
		return exist;
	}

	public int getItemsNum() {
		// Counts rows by stepping through the cursor; the ordering does not change the count.
		Cursor cursor = mdb.rawQuery("select * from " + TABLE_NAME
				+ " order by " + COL_SCORE + " desc", null);
		int sumNum = 0;
		while (cursor.moveToNext()) {
			sumNum++;
		}
		cursor.close();

		return sumNum;
	}

	/**
	 * The caller receives an open cursor and must close it.
	 */
	public Cursor getAllItems() {
		return mdb.rawQuery("select * from " + TABLE_NAME + " order by "
				+ COL_SCORE + " desc", null);
	}

	public Cursor getItem(String rowID) {
		Cursor cursor = mdb.query(TABLE_NAME, new String[] { COL_ID, COL_NAME,
				COL_SCORE, COL_CREATED }, COL_ID + "=?",
				new String[] { String.valueOf(rowID) }, null, null, null);

		// moveToFirst positions the cursor on the matching row; when nothing matches it returns
		// false, and that result is ignored here.
		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;
	}

	/**
	 * The score arrives as text and is written into the INTEGER score column.
	 */
	public boolean updateItem(String rowID, String name, String score) {
		ContentValues values = new ContentValues();
		values.put(COL_NAME, name);
		values.put(COL_SCORE, score);

		return mdb.update(TABLE_NAME, values, COL_ID + "=?",
				new String[] { String.valueOf(rowID) }) > 0;
	}

	/**
	 * a helper for creating database table
	 * 
	 * 
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db
					.execSQL("create table "
							+ TABLE_NAME
							+ " (_id text primary key, name text not null, score INTEGER not null, created text not null);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops the table and recreates it empty, so every stored record is lost.
			db.execSQL("drop table if exists " + TABLE_NAME);
			onCreate(db);
		}
	}
}
