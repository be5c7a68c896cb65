/*
 * A screen for exchanging points for four kinds of items. It opens a SettingDB, shows the point
 * balance and the owned count of each item, and on each purchase click checks the balance, takes
 * the cost off and adds one to that item's count. Every value is read back from SettingDB after it
 * is written, so the labels always show what was stored. The database opened in onCreate is closed
 * in onDestroy.
 */
package com.raltezo.lys.jf.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alvator.sywzlz.R;
import com.raltezo.util.SettingDB;

public class DaoJuActivity extends Activity implements android.view.View.OnClickListener{

	private SettingDB settingDB;
	private TextView jiFenTextView;
	private TextView bombNumTextView;
	private TextView pointNumTextView;
	private TextView lineNumTextView;
	private TextView godNumTextView;
	private Button getJiFenButtonView;
	private Button bombButtonView;
	private Button pointButtonView;
	private Button lineButtonView;
	private Button godButtonView;
	
	/**
	 * Holds the balance read by renderListview only; onClick reads SettingDB again instead of
	 * using this copy.
	 */
	private int jiFen;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏模式
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		//无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);			
		//设置列表的xml文件.
		setContentView(R.layout.daojulist);
			
		jiFenTextView = this.findViewById(R.id.jiFenTextView);
		bombNumTextView = this.findViewById(R.id.bombNumTextView);
		pointNumTextView = this.findViewById(R.id.pointNumTextView);
		lineNumTextView = this.findViewById(R.id.lineNumTextView);
		godNumTextView = this.findViewById(R.id.godNumTextView);
		
		bombButtonView = this.findViewById(R.id.bombButtonView);
		bombButtonView.setOnClickListener(this);
		pointButtonView = this.findViewById(R.id.pointButtonView);
		pointButtonView.setOnClickListener(this);
		lineButtonView = this.findViewById(R.id.lineButtonView);
		lineButtonView.setOnClickListener(this);
		godButtonView = this.findViewById(R.id.godButtonView);
		godButtonView.setOnClickListener(this);
		getJiFenButtonView = this.findViewById(R.id.getJiFenButtonView);
		getJiFenButtonView.setOnClickListener(this);
		
		// The database must be open before renderListview runs, because every label is filled from
		// it.
		settingDB = new SettingDB(this);
		settingDB.open();
		
		
		renderListview();
	}
	
	/**
	 * Fills the balance label and the four owned-count labels from SettingDB. It reads only and
	 * writes nothing.
	 */
	public void renderListview(){
		
		jiFen = settingDB.getJiFen();
		jiFenTextView.setText("剩余积分：" + jiFen);
		bombNumTextView.setText("当前拥有:" + settingDB.getbombNum());
		pointNumTextView.setText("当前拥有:" + settingDB.getpointNum());
		lineNumTextView.setText("当前拥有:" + settingDB.getlineNum());
		godNumTextView.setText("当前拥有:" + settingDB.getgodNum());
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			// This button only reloads the balance from SettingDB and grants no points here.
			case R.id.getJiFenButtonView:
				 
				jiFenTextView.setText("剩余积分：" + settingDB.getJiFen());
				
			break;
			
			case R.id.bombButtonView:
				// Bomb, point and line items each cost 10: a balance of 25 becomes 15 and that
				// count rises by one, while a balance of 9 only opens the alert.
				if(settingDB.getJiFen() >= 10){
					settingDB.setJiFen(settingDB.getJiFen()-10);
					jiFenTextView.setText("剩余积分：" + settingDB.getJiFen());
					
					// The count is raised only after the points are taken, so a stored purchase
					// always has its cost deducted first.
					settingDB.setbombNum(settingDB.getbombNum()+1);
					bombNumTextView.setText("当前拥有:" + settingDB.getbombNum());
				}else{
					showAlert();
				}
			break;
			
			case R.id.pointButtonView:
				if(settingDB.getJiFen() >= 10){
					settingDB.setJiFen(settingDB.getJiFen()-10);
					jiFenTextView.setText("剩余积分：" + settingDB.getJiFen());
					
					settingDB.setpointNum(settingDB.getpointNum()+1);
					pointNumTextView.setText("当前拥有:" + settingDB.getpointNum());
				}else{
					showAlert();
				}
			break;
			
			case R.id.lineButtonView:
				if(settingDB.getJiFen() >= 10){
					settingDB.setJiFen(settingDB.getJiFen()-10);
					jiFenTextView.setText("剩余积分：" + settingDB.getJiFen());
					
					settingDB.setlineNum(settingDB.getlineNum()+1);
					lineNumTextView.setText("当前拥有:" + settingDB.getlineNum());
				}else{
					showAlert();
				}
			break;
			
			case R.id.godButtonView:
				// The god item costs 50, so a balance of 60 drops to 10 and a balance of 49 gets
				// the alert.
				if(settingDB.getJiFen() >= 50){
					settingDB.setJiFen(settingDB.getJiFen()-50);
					jiFenTextView.setText("剩余积分：" + settingDB.getJiFen());
					
					settingDB.setgodNum(settingDB.getgodNum()+1);
					godNumTextView.setText("当前拥有:" + settingDB.getgodNum());
				}else{
					showAlert();
				}
			break;
			
			
			
			default:break;
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate, before the superclass teardown.
		settingDB.close();
		super.onDestroy();
	}

	/**
	 * Used by every purchase case when the balance is too low. Its one button has an empty
	 * listener, so pressing it just closes the dialog.
	 */
	public void showAlert(){
		new AlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage("当前积分不足，无法兑换")
		.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		})
		.show( );
	}
}
