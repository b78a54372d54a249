/*
 * Fills a grid of categories from LocalMusicGridPart's items. Each item is a DataMap whose
 * "ImgUrl" holds a drawable resource id and whose "Name" holds the label. Rows are recycled
 * through a CatalogItemHolder kept in the view tag.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

/**
 * Grid adapter over the owner's items list. Count and items read that list live, so it must
 * not change without notifying the adapter.
 */
final class LocalItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private LocalMusicGridPart owner;

	public LocalItemAdapter(LocalMusicGridPart oWner) {
		this.owner = oWner;
		this.inflater = (LayoutInflater) owner.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		CatalogItemHolder viewHolder = null;

		// Newly inflated rows look up their views once; recycled rows take them from the tag.
		if (convertView == null) {
			viewHolder = new CatalogItemHolder();
			row = inflater.inflate(R.layout.localitemview, null);
			viewHolder.icon = (ImageView) row.findViewById(R.id.localImage);
			viewHolder.label = (TextView) row.findViewById(R.id.localText);
			row.setTag(viewHolder);
		} else {
			row = convertView;
			viewHolder = (CatalogItemHolder) row.getTag();
		}
		DataMap category = (DataMap)owner.items.get(position);
		// Despite the key name, the value must be an Integer resource id. A missing key fails on
		// unboxing, and a non-integer value fails on the cast.
		int iconId = (Integer)category.findValue("ImgUrl");
		viewHolder.icon.setBackgroundResource(iconId);
		viewHolder.label.setText(category.getString("Name"));

		return row;
	}
}
