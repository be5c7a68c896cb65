/*
 * Binds the records list. Each row is inflated from the listrow layout and shows the "no", "name"
 * and "score" strings of one map. A recycled view brings its holder in its tag, so the lookups are
 * done once per view.
 */
package com.raltezo.lys.jf.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvator.sywzlz.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over the record rows, each a map of "no", "name" and "score".
 */
public class MyAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<HashMap> list;
	/**
	 * One shared field, reassigned on each getView call; it only ever holds the holder of the row
	 * being bound at that moment.
	 */
	ViewHolder holder = null;

	public MyAdapter(ArrayList<HashMap> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listrow, null);
			holder.textNo = convertView.findViewById(R.id.txtNo);
			holder.textName = convertView.findViewById(R.id.txtName);
			holder.textScore = convertView.findViewById(R.id.txtScore);
			// The tag keeps the holder with the view, so a recycled row skips the three
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HashMap tempMap = list.get(position);
		// The casts need each map value to be a String; any other value type throws
		// ClassCastException here.
		holder.textNo.setText((String) tempMap.get("no"));
		holder.textName.setText((String) tempMap.get("name"));
		holder.textScore.setText((String) tempMap.get("score"));
		return convertView;
	}
}
