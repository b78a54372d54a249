/*
 * Builds each row of a song list from a DataNode. Recycled row views are reused through a holder
 * kept in the row's tag. Each call stores the holder in the owner's shared viewHolder field, so
 * that field always points to the holder of the row bound most recently. The row's more-details
 * icon opens details for that row's item through SongDetailClickListener.
 */
package com.dalnolio.music.ui.components;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class SongItemViewBinder implements ViewProvider {
	
	final ContentListPart owner;
	
	SongItemViewBinder(ContentListPart owner){
		this.owner = owner;
	}
	
	@Override
	public final View getView(int pos, View convertView,
			LayoutInflater inflater, Object rowData) {
		DataNode dataItem = (DataNode) rowData;

		View rowView = null;

		// A new row is inflated and its child views are looked up once and cached in the holder,
		// so recycled rows can skip findViewById.
		if (convertView == null) {
			owner.viewHolder = new SongItemViewHolder(owner);
			rowView = inflater.inflate(R.layout.vertical_list_layout,
					null);
			owner.viewHolder.icon = (ImageView) rowView
					.findViewById(R.id.picimg);
			owner.viewHolder.title = (TextView) rowView.findViewById(R.id.title);
			owner.viewHolder.subtitle = (TextView) rowView
					.findViewById(R.id.desc);
			owner.viewHolder.detail = (TextView) rowView.findViewById(R.id.len);
			owner.viewHolder.moreDetailsIcon = (ImageView) rowView
					.findViewById(R.id.picicon);
			rowView.setTag(owner.viewHolder);
		} else {
			rowView = convertView;
			owner.viewHolder = (SongItemViewHolder) rowView
					.getTag();
		}

		owner.viewHolder.icon
				.setImageResource(R.drawable.catalogcontentimage);

		// Text is set only when its key is present, so a recycled row keeps the previous item's
		// text for any missing key.
		if (dataItem.hasKey("Title")) {
			String title = dataItem.getString("Title");
			owner.viewHolder.title.setText(title);
		}

		if (dataItem.hasKey("Singer")) {
			String sub = dataItem.getString("Singer");
			owner.viewHolder.subtitle.setText(sub);
		}
		
		if (dataItem.hasKey("Duration")) {
			String duration = dataItem.getString("Duration");
			// An empty duration leaves the field unchanged rather than showing a bare label.
			if (duration != null && !"".equals(duration)) {
				duration = "时长:" + CommonUtils.formatDuration(duration);
				owner.viewHolder.detail.setText(duration);
			}
		}

		owner.viewHolder.moreDetailsIcon
				.setImageResource(R.drawable.moredetails);
		
		// A fresh listener is attached on every bind, so a click on a recycled row acts on its
		// current item.
		owner.viewHolder.moreDetailsIcon.setOnClickListener(new SongDetailClickListener(this, dataItem));

		return rowView;
	}

	@Override
	public final void onDataChanged(Object obj) {
	}
}
