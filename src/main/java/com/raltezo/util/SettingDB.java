/*
 * Keeps app settings in one SQLite row: an ad flag, an open count, sound and music switches, four
 * counters and jiFen, all stored as text. onCreate builds the table and inserts a default row.
 * Getters read one column and parse it, and setters rewrite that column. The database name and
 * version are static, so the constructor that sets them affects every later open. open must be
 * called before any getter or setter.
 */
package com.raltezo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SettingDB {
	/**
	 * Private and static, and set only by the three-argument constructor; SetDatabaseHelper reads
	 * it when open creates the helper.
	 */
	private static String DB_NAME ="";
	public static int DB_VERSION = 1;
	public static final String TABLE_NAME = "settingTable";
	public static final String COL_id = "id";
	public static final String COL_showADFlag = "showADFlag";
	public static final String COL_openNum = "openNum";
	public static final String COL_bSound = "bSound";
	public static final String COL_bMusic = "bMusic";
	public static final String COL_bombNum = "bombNum";
	public static final String COL_pointNum = "pointNum";
	public static final String COL_lineNum = "lineNum";
	public static final String COL_godNum = "godNum";
	public static final String COL_jiFen = "jiFen";
	private SetDatabaseHelper mhelper;

	private SQLiteDatabase mdb;

	private Context mContext;

	public SettingDB(Context context) {
		this.mContext = context;
		
	}
	/**
	 * Overwrites the shared static name and version for all instances, so it must run before open
	 * for them to take effect.
	 */
	public SettingDB(Context context,String dbName,int DBVERSION) {
		this.mContext = context;
		DB_NAME=dbName;
		DB_VERSION=DBVERSION;
	}

	public SettingDB open() {
		mhelper = new SetDatabaseHelper(mContext);
		mdb = mhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mhelper.close();
	}
	public String getShowADFlag(){
		String retStr="false";
		try {
    		// Every row is read and the last row's value wins. Any error, such as a missing table
    		// or mdb not yet opened, leaves the default "false".
    		Cursor tempCursor = mdb.rawQuery("SELECT showADFlag FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			retStr = tempCursor.getString(tempCursor.getColumnIndex("showADFlag"));
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retStr;
	}
	public int getOpenNum(){
		// Stays 1 if the query or Integer.parseInt fails.
		int retInt=1;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT openNum FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			String temps = tempCursor.getString(tempCursor.getColumnIndex("openNum"));
    			retInt = Integer.parseInt(temps);
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retInt;
	}
	
	public boolean getbSound() {
		boolean retStr=false;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT bSound FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			// Only the exact text "true" turns the switch on, which matches how setbSound
    			// writes a boolean through string concatenation.
    			if(tempCursor.getString(tempCursor.getColumnIndex("bSound")).equals("true")){
    				retStr=true;
    			}
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retStr;
	}
	public boolean getbMusic() {
		boolean retStr =false;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT bMusic FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			if(tempCursor.getString(tempCursor.getColumnIndex("bMusic")).equals("true")){
    				retStr=true;
    			}
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retStr;
	}
	
	public int getbombNum(){
		// This getter and the other counter getters return 0 when the query fails or the stored
		// text is not a number.
		int retInt=0;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT bombNum FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			String temps = tempCursor.getString(tempCursor.getColumnIndex("bombNum"));
    			retInt = Integer.parseInt(temps);
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retInt;
	}
	
	public int getpointNum(){
		int retInt=0;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT pointNum FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			String temps = tempCursor.getString(tempCursor.getColumnIndex("pointNum"));
    			retInt = Integer.parseInt(temps);
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retInt;
	}
	
	public int getlineNum(){
		int retInt=0;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT lineNum FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			String temps = tempCursor.getString(tempCursor.getColumnIndex("lineNum"));
    			retInt = Integer.parseInt(temps);
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retInt;
	}
	
	public int getgodNum(){
		int retInt=0;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT godNum FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			String temps = tempCursor.getString(tempCursor.getColumnIndex("godNum"));
    			retInt = Integer.parseInt(temps);
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retInt;
	}
	
	public int getJiFen(){
		int retInt=0;
		try {
    		Cursor tempCursor = mdb.rawQuery("SELECT jiFen FROM settingTable", null);
    		while (tempCursor.moveToNext()) {
    			String temps = tempCursor.getString(tempCursor.getColumnIndex("jiFen"));
    			retInt = Integer.parseInt(temps);
    		}
    		tempCursor.close();
		} catch (Exception e) {
		}
		return retInt;
	}
	
	public void setOpenNum(int openNum) {
		// There is no WHERE clause, so every row is updated; with the single default row, this
		// changes the one setting.
		mdb.execSQL("UPDATE settingTable SET openNum=" +
		"'"+openNum+"'");
	}

	public void setbombNum(int Num) {
		mdb.execSQL("UPDATE settingTable SET bombNum=" +
		"'"+Num+"'");
	}
	
	public void setpointNum(int Num) {
		mdb.execSQL("UPDATE settingTable SET pointNum=" +
		"'"+Num+"'");
	}
	
	public void setlineNum(int Num) {
		mdb.execSQL("UPDATE settingTable SET lineNum=" +
		"'"+Num+"'");
	}
	
	public void setgodNum(int Num) {
		mdb.execSQL("UPDATE settingTable SET godNum=" +
		"'"+Num+"'");
	}
	
	public void setJiFen(int Num) {
		mdb.execSQL("UPDATE settingTable SET jiFen=" +
		"'"+Num+"'");
	}
	public void setShowADFlag(String showADFlag) {
		// Passes the value as a bound argument instead of quoting it into the SQL text.
		mdb.execSQL("UPDATE settingTable SET showADFlag=?",
				new Object[] { String.valueOf(showADFlag) });
	}
	
	public void setbMusic(boolean bMusic) {
		// A boolean concatenates to "true" or "false", the texts the getters compare against.
		mdb.execSQL("UPDATE settingTable SET bMusic=" +
		"'"+bMusic+"'");
	}
	
	public void setbSound(boolean bSound) {
		mdb.execSQL("UPDATE settingTable SET bSound=" +
		"'"+bSound+"'");
	}
	/**
	 * a helper for creating database table
	 * 
	 * 
	 */
	private static class SetDatabaseHelper extends SQLiteOpenHelper {
		public SetDatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db
					.execSQL("CREATE TABLE "
							+ TABLE_NAME
							+ " (id  INTEGER PRIMARY KEY AUTOINCREMENT, showADFlag TEXT NOT NULL, openNum TEXT NOT NULL, bSound TEXT NOT NULL, bMusic TEXT NOT NULL, bombNum TEXT NOT NULL, pointNum TEXT NOT NULL, lineNum TEXT NOT NULL, godNum TEXT NOT NULL, jiFen TEXT NOT NULL);");
			// Fills the new table with its default row, so getters have values from the first
			// open.
			initDB(db);
		}

		private void initDB(SQLiteDatabase db){
			db.execSQL("DELETE FROM settingTable");
			// Inserts id 1 with these defaults: ad flag and both sound switches "true", openNum 0,
			// bombNum, pointNum and lineNum 3, godNum 2, and jiFen 50.
			db.execSQL("INSERT INTO settingTable ('id','showADFlag','openNum','bMusic','bSound','bombNum','pointNum','lineNum','godNum','jiFen') " +
					" values  ('1','true','0','true','true','3','3','3','2','50')");
			
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops all stored settings and restores the defaults through onCreate.
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
			onCreate(db);
		}
	}
}
