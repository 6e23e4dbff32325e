/*
 * Feeds a list view from a list of maps. For each position it either reuses the recycled row the
 * list passes in or inflates R.layout.mylistview, then fills the row's four text views from that
 * position's map. The adapter keeps the caller's list by reference, not a copy, so its count and
 * rows follow that list.
 */
package com.garbetix.LumnKey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * One row of R.layout.mylistview per map: its "Head", "Title", "Detail" and "Status" texts.
 */
public class MyListViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Each map's values are cast to String in getView, so any other type under those keys throws
	 * ClassCastException.
	 */
	private List<Map<String, Object>> mData;

	public MyListViewAdapter(Context context, List<Map<String, Object>> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list is not reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a row this adapter built earlier, so it already has the four
		// text views and only needs new texts.
		if (convertView == null) {
			// Passing false for attachToRoot lets the list view add the row itself, while parent
			// still supplies the layout params.
			convertView = mInflater.inflate(R.layout.mylistview, parent, false);
		}
		Map<String, Object> item = mData.get(position);
		((TextView)convertView.findViewById(R.id.tv_id_head)).setText((String)item.get("Head"));
		((TextView)convertView.findViewById(R.id.tv_id_title)).setText((String)item.get("Title"));
		((TextView)convertView.findViewById(R.id.tv_id_detail)).setText((String)item.get("Detail"));
		((TextView)convertView.findViewById(R.id.tv_id_status)).setText((String)item.get("Status"));
		return convertView;
	}
}
