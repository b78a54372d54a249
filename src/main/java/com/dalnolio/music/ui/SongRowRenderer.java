/*
 * Renders one ringtone row of LocalRingListPart's list and reuses recycled rows through the
 * RingRowHolder kept in each view's tag. The holder of the row being drawn is written to the
 * adapter's selected field, so after each getView call that field points at the last rendered row.
 * A key missing from the data leaves a recycled row's earlier text in place.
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

final class SongRowRenderer implements ViewProvider {
		SongRowRenderer(LocalRingListPart ringListPart) {
			this.adapter = ringListPart;
		}
		private LocalRingListPart adapter;
		@Override
		public final View getView(int position, View convertView, LayoutInflater inflater,
				Object data) {
			DataNode dataSingle=(DataNode) data;
			
			View myView;
			// A new row is inflated with a null parent and its views are looked up once; a
			// recycled row takes its holder back from the tag.
			if (convertView == null) {
				adapter.selected = new RingRowHolder(adapter);
				myView = inflater.inflate(R.layout.vertical_list_layout,
						null);
				adapter.selected.icon = (ImageView) myView.findViewById(R.id.picimg);
				adapter.selected.titleView = (TextView) myView.findViewById(R.id.title);
				adapter.selected.subtitleView = (TextView) myView.findViewById(R.id.desc);
				adapter.selected.detailView = (TextView) myView.findViewById(R.id.len);
				
				adapter.selected.arrowIcon = (ImageView) myView.findViewById(R.id.picicon);
				myView.setTag(adapter.selected);
			} else {
				myView = convertView;
				adapter.selected = (RingRowHolder) convertView.getTag();
			}
		
			// The icon is reset on every call so a recycled row never keeps another row's image.
			adapter.selected.icon.setImageResource(R.drawable.catalogcontentimage);
			if (dataSingle.hasKey("Title")) {
				String title = dataSingle.getString("Title");
				// Null or the literal <unknown> shows as 未知; an empty title is shown as it is.
				if (title == null || title.equals("<unknown>")) {
					title = "未知";
				}
				adapter.selected.titleView.setText(title);
			}
			
			if (dataSingle.hasKey("Singer")) {
				String subtitle = dataSingle.getString("Singer");
				if (subtitle == null || subtitle.equals("<unknown>")) {
					subtitle = "未知";
				}
				adapter.selected.subtitleView.setText(subtitle);
			}
			if (dataSingle.hasKey("Duration")) {
				String detail = dataSingle.getString("Duration");
				// A null or empty duration leaves the length view unchanged; any other value is
				// formatted by formatMillis after the 时长: prefix.
				if (detail != null && !"".equals(detail)) {
					detail = "时长:" + CommonUtils.formatMillis(detail);
					adapter.selected.detailView.setText(detail);
				}
			}
		
			adapter.selected.arrowIcon.setImageResource(R.drawable.moredetails);
			return myView;
		}

		@Override
		public final void onDataChanged(Object data) {
		}
	}
