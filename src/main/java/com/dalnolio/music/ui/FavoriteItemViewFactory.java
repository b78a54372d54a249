/*
 * Turns each favourite DataNode into a list row. A layout is inflated only when no recycled view
 * is given; otherwise the RowHolder kept in the view's tag is reused. Every bind rewrites the
 * picture, name, singer, duration and icon, so a recycled row shows only the current item.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

/**
 * Builds the rows of a ContentListPart (my favourites): title, singer, duration and a details icon
 * that opens the row's item.
 */
final class FavoriteItemViewFactory implements ViewProvider {
	final ContentListPart owner;

	FavoriteItemViewFactory(ContentListPart owner) {
		this.owner = owner;
	}

	@Override
	public final View getView(int position, View convertView, LayoutInflater inflater, Object data) {
		// The data object must be a DataNode, or this cast throws.
		DataNode item = (DataNode) data;
		View view;
		RowHolder holder;
		// A recycled view must carry the RowHolder tag set in this branch, or the cast in the
		// other branch fails.
		if (convertView == null) {
			holder = new RowHolder(owner);
			view = inflater.inflate(R.layout.vertical_list_layout, null);
			holder.picture = (ImageView) view.findViewById(R.id.picimg);
			holder.name = (TextView) view.findViewById(R.id.title);
			holder.singer = (TextView) view.findViewById(R.id.desc);
			holder.duration = (TextView) view.findViewById(R.id.len);
			holder.icon = (ImageView) view.findViewById(R.id.picicon);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RowHolder) view.getTag();
		}
		holder.picture.setImageResource(R.drawable.catalogcontentimage);
		holder.name.setText(item.getString("Title"));
		holder.singer.setText(item.getString("Singer"));
		// Cleared first, so a recycled row never keeps the previous row's duration.
		holder.duration.setText("");
		String duration = item.getString("Duration");
		// Only a non-null, non-empty Duration is formatted and shown; otherwise the cleared text
		// stays blank.
		if (duration != null && !"".equals(duration)) {
			holder.duration.setText("时长:" + CommonUtils.formatDuration(duration));
		}
		holder.icon.setImageResource(R.drawable.moredetails);
		// A new listener replaces the old one on every bind, so a reused row's icon opens its
		// current item.
		holder.icon.setOnClickListener(new ItemActionClickListener(this, item));
		return view;
	}

	@Override
	public final void onDataChanged(Object data) {
	}
}
