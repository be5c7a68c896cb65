package com.raltezo.lys.jf.activity;

public class GlobalVariable {
	/**
	 * Database name that Welcome and the game screen pass to SettingDB when opening it.
	 */
	public static final String DB_NAME = "wuzilianzhumaster";
	
}
