/*
 * Shows the stored records as a numbered list. It opens an ItemAdapter, reads every record's name
 * and score from its cursor into maps keyed "no", "name" and "score", and gives that list to
 * MyAdapter for the ListView. The ItemAdapter is closed in onDestroy.
 */
package com.raltezo.lys.jf.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.alvator.sywzlz.R;
import com.raltezo.util.ItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderActivity extends Activity {
	public static final int deleteId = Menu.FIRST + 1;
	public static final int insertId = Menu.FIRST;
	public static final int requestcode_create = 0;
	public static final int requestcode_edit = 1;

	private ListView listView;
	private long delete_id;
	private Cursor mCursor;
	private MyAdapter mAdapter;
	private ArrayList<HashMap> list;
	private ItemAdapter itemAdapter;
	@SuppressWarnings("unused")
	private boolean deleteFlag = false;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏模式
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		//无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);			
		//设置列表的xml文件.
		setContentView(R.layout.orderlist);
		
		listView = findViewById(R.id.diarylist);
		itemAdapter = new ItemAdapter(this);
		// The ItemAdapter must be open before renderListview asks it for the cursor.
		itemAdapter.open();
		renderListview();
	}
	
	/** 从数据库取记录，并显示 */
	public void renderListview() {
		mCursor = itemAdapter.getAllItems();
		// The activity now manages the cursor through its own lifecycle, so it is not closed here.
		this.startManagingCursor(mCursor);
		// A new list is made on each call, so the rows never pile up across calls.
		list = new ArrayList<HashMap>();
		String name;
		String score;
		// Numbers follow cursor order starting at 1, so the third record is stored as the string
		// "3".
		int no=0;
		while (mCursor.moveToNext()) {
			no++;
			HashMap tempMap = new HashMap();
			name = mCursor.getString(mCursor.getColumnIndex("name"));
			// The score is read as a string, so it is shown exactly as the cursor returns it and
			// is never parsed.
			score =  mCursor.getString(mCursor.getColumnIndex("score"));
			tempMap.put("no", no+"");
			tempMap.put("name", name);
			tempMap.put("score", score);
			list.add(tempMap);
		}
		mAdapter = new MyAdapter(list, this);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void onDestroy() {
		// Releases the ItemAdapter opened in onCreate.
		itemAdapter.close();
		super.onDestroy();
	}
	
}
