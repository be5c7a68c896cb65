/*
 * The start menu. In onCreate it opens a SettingDB versioned by the app's versionCode and adds one
 * to the stored open count. Its buttons start the game, the item exchange screen or the records
 * screen, or open a settings dialog that saves the sound and music flags to the same SettingDB.
 * Back asks for confirmation through DiaLogUtil, and onDestroy closes the database.
 */
package com.raltezo.lys.jf.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.alvator.sywzlz.R;
import com.raltezo.util.DiaLogUtil;
import com.raltezo.util.SettingDB;

public class Welcome extends BaseActivity implements
		android.view.View.OnClickListener {
	private Button startGameButton;
	private Button startOptionButton;

	private Button startOrderButton;
	private Button startDaoJuButton;
	private static final int DIALOG_SETTINGS = 1;
	private SettingDB settingDB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcome);

		initSettingDB();
		initView();
	}
	
	
	/**
	 * The versionCode is passed as the database version, and getVersion gives 0 when the lookup
	 * fails.
	 */
	private void initSettingDB() {
		int dbVersion = getVersion();
		settingDB = new SettingDB(this, GlobalVariable.DB_NAME, dbVersion);
		settingDB.open();

		// 增加开启游戏的次数
		int openNum = settingDB.getOpenNum();
		// The count rises each time this activity is created: a stored 4 becomes 5.
		openNum++;
		settingDB.setOpenNum(openNum);
	}

	/**
	 * Reads versionCode from the package info with flags 0. Any exception is printed and leaves
	 * the result at 0.
	 */
	public int getVersion() {
		int versionCode = 0;

		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	private void initView() {
		startGameButton = findViewById(R.id.btn_startgame);
		startGameButton.setOnClickListener(this);

		startOptionButton = findViewById(R.id.btn_startoption);
		startOptionButton.setOnClickListener(this);

		
		startOrderButton = findViewById(R.id.btn_startorder);
		startOrderButton.setOnClickListener(this);

		startDaoJuButton = findViewById(R.id.btn_startdaoju);
		startDaoJuButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_startgame: {

			// An empty Bundle is attached, so the game screen gets no extras.
			Bundle bundle = new Bundle();

			Intent gameIntent = new Intent(this, main.class);
			gameIntent.putExtras(bundle);
			startActivity(gameIntent);
			break;
		}
		case R.id.btn_startdaoju: {
			Intent gameIntent = new Intent(this, DaoJuActivity.class);
			startActivity(gameIntent);
			break;
		}
		case R.id.btn_startorder: {
			Intent gameIntent = new Intent(this, OrderActivity.class);
			startActivity(gameIntent);
			break;
		}
		case R.id.btn_startoption: {
			// Without the removal, showDialog would reuse the dialog from the first opening and
			// skip onCreateDialog, so the checkbox states built then would be shown again.
			removeDialog(DIALOG_SETTINGS);
			showDialog(DIALOG_SETTINGS);
			break;
		}
		default:
			break;
		}

	}

	/** 退出事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the activity does not finish itself, and leaving
		// is left to the dialog. Every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DiaLogUtil.showDialog(this, "退出", "您确定要退出吗？");
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;
		switch (id) {
		// The options button removes the dialog before showing it, so each opening is built here
		// and the checkboxes take their states from settingDB.
		case DIALOG_SETTINGS: {
			View view = LayoutInflater.from(Welcome.this).inflate(
					R.layout.main_setting, null);

			final CheckBox soundCheck;
			final CheckBox musicCheck;

			soundCheck = view.findViewById(R.id.sound);
			musicCheck = view.findViewById(R.id.music);

			// Each checkbox starts from the value stored in settingDB.
			soundCheck.setChecked(settingDB.getbSound());
			musicCheck.setChecked(settingDB.getbMusic());

			dialog = new AlertDialog.Builder(Welcome.this)
					.setTitle(R.string.setting).setView(view)
					.setPositiveButton(R.string.ok,// 设置按钮及其监听器方法
							new DialogInterface.OnClickListener() {

								// The flags are saved only on OK. Cancel has an empty listener, so
								// closing the dialog that way leaves the stored settings as they
								// were.
								public void onClick(DialogInterface dialog,
										int which) {
									// save settings
									boolean bSound;
									// 声效
									if (soundCheck.isChecked()) {
										bSound = true;
									} else {
										bSound = false;
									}

									boolean bMusic;
									// 背景音乐
									bMusic = musicCheck.isChecked();

									settingDB.setbMusic(bMusic);
									settingDB.setbSound(bSound);
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// cancel it
								}
							}).create();

			break;
		}
		default:
			// Ids other than the settings dialog go to the superclass.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in initSettingDB.
		settingDB.close();
		super.onDestroy();
	}
}
