/*
 * Supplies a fixed list of four item rows to a ListView. Each row is a map holding a drawable id,
 * a string id and a point cost. getView inflates the daojurow layout once for each new row view
 * and caches its child views in a DaoJuHolder set as the view's tag, so recycled views skip the
 * lookups.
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

public class DaoJuAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Points to the holder of the row currently being bound; each getView call replaces it.
	 */
	DaoJuHolder holder = null;
	/**
	 * Static, so each new adapter replaces the list that getList returns to every caller.
	 */
	private static ArrayList<HashMap> list;
	
	public DaoJuAdapter(Context context){
		this.context = context;
		initList();
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Rows are built in the order bomb, point, line and god, costing 10, 10, 10 and 50, the same
	 * prices DaoJuActivity charges.
	 */
	private void initList(){
		list = new ArrayList<HashMap>();
		HashMap tmap = new HashMap();
		tmap.put("pic", R.drawable.r_bomb);
		tmap.put("txt", R.string.rad_bomb);
		tmap.put("fen", 10);
		list.add(tmap);
		
		HashMap tmap1 = new HashMap();
		tmap1.put("pic", R.drawable.r_pao);
		tmap1.put("txt", R.string.rad_point);
		tmap1.put("fen", 10);
		list.add(tmap1);
		
		HashMap tmap2 = new HashMap();
		tmap2.put("pic", R.drawable.r_line);
		tmap2.put("txt", R.string.rad_line);
		tmap2.put("fen", 10);
		list.add(tmap2);
		
		HashMap tmap3 = new HashMap();
		tmap3.put("pic", R.drawable.r_god);
		tmap3.put("txt", R.string.rad_god);
		tmap3.put("fen", 50);
		list.add(tmap3);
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
		// The position also serves as the row id, because the list never changes after it is
		// built.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A null convertView means there is no view to recycle, so the row is inflated and its
		// holder is attached as the tag.
		if (convertView == null) {
			holder = new DaoJuHolder();
			convertView = inflater.inflate(R.layout.daojurow, null);
			holder.daoJuImageView = convertView.findViewById(R.id.daoJuImageView);
			holder.needJiFenTextView = convertView
					.findViewById(R.id.needJiFenTextView);
			holder.daoJuTextView = convertView.findViewById(R.id.daoJuTextView);
			holder.daoJuButtonView = convertView.findViewById(R.id.daoJuButtonView);
			convertView.setTag(holder);
			
		} else {
			holder = (DaoJuHolder) convertView.getTag();
		}
		
		HashMap tempMap = list.get(position);
		
		// the map holds resource ids and point values as Integers
		holder.daoJuImageView.setBackgroundResource((Integer) tempMap.get("pic"));
		// The Integer unboxes to int, so setText treats it as a string resource id, not as literal
		// text.
		holder.needJiFenTextView.setText((Integer) tempMap.get("txt"));
		// The cost becomes plain text, for example 50 gives "50".
		holder.daoJuTextView.setText(String.valueOf(tempMap.get("fen")));
		holder.daoJuButtonView.setText("获取");
		return convertView;
		
	}
	
	/**
	 * Returns null until an adapter has been built, because initList is the only place the list is
	 * made.
	 */
	public static ArrayList getList(){
		return list;
	}

}
