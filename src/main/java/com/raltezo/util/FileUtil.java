/*
 * Saves and loads the resume backup, a cell string plus a score, in private SharedPreferences,
 * where the score is kept as text.
 */
package com.raltezo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 对文件进行读写的工具类.
 * 
 * 
 */
public final class FileUtil {
	private static final String BAK_PREFS_NAME = "gobang_bakBeads";

	public static void writeBakBeads(Context context, String bakBeadsString,int bakScore) {
		SharedPreferences shared= context.getSharedPreferences(BAK_PREFS_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor=shared.edit();
    	editor.putString("bakBeads", bakBeadsString);
    	editor.putString("bakScore", bakScore+"");
    	// commit writes synchronously before returning.
    	editor.commit();
	}

	/**
	 * 读取备份的珠坐标值和分数
	 * 
	 * @return
	 */
	public static String[] readBakBeads(Context context) {
		String[] returnStrs=new String[2];
		try {
			SharedPreferences shared= context.getSharedPreferences(BAK_PREFS_NAME, Context.MODE_PRIVATE);
			returnStrs[0] = shared.getString("bakBeads", null);
			returnStrs[1] = shared.getString("bakScore", null);
			// A missing value or the literal text "null" becomes "" for the cells and "0" for the
			// score. Any exception makes the method return null instead of an array.
			if (returnStrs[0] == null||returnStrs[0].equals("null")) {
					returnStrs[0] = "";
			} 
			if (returnStrs[1] == null||returnStrs[1].equals("null")) {
					returnStrs[1] = "0";
			} 
			return returnStrs;
		} catch (Exception e) {
			return null;
		}
	}
}
