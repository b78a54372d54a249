/*
 * Builds CatalogListPart rows from DataNode items: it inflates vertical_list_layout or reuses a
 * recycled row, keeps the holder of the row being bound in the owner's viewHolder field, then
 * fills icon, title, singer, duration and a details icon. Items with a Title key are songs or
 * albums by Contenttype; items with only Catalogname are catalog entries.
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

final class ListItemAdapter implements ViewProvider {
	final CatalogListPart owner;

	ListItemAdapter(final CatalogListPart owner) {
		this.owner = owner;
	}

	public final View getView(final int pos, View convertView, final LayoutInflater inflater, final Object params) {
		DataNode item = (DataNode) params;
		View resultView = null;
		// A new row gets a fresh holder stored as its view tag, so a recycled row finds its child
		// views through getTag instead of findViewById.
		if (convertView == null) {
			// owner.viewHolder is overwritten on every call, so it only ever refers to the holder
			// of the row bound most recently.
			this.owner.viewHolder = new ImageItemViewHolder(this.owner);
			resultView = inflater.inflate(R.layout.vertical_list_layout, null);
			this.owner.viewHolder.icon = (ImageView) resultView.findViewById(R.id.picimg);
			this.owner.viewHolder.title = (TextView) resultView.findViewById(R.id.title);
			this.owner.viewHolder.subtitle = (TextView) resultView.findViewById(R.id.desc);
			this.owner.viewHolder.detail = (TextView) resultView.findViewById(R.id.len);
			this.owner.viewHolder.moreDetailsIcon = (ImageView) resultView.findViewById(R.id.picicon);
			resultView.setTag(this.owner.viewHolder);
		} else {
			this.owner.viewHolder = (ImageItemViewHolder) convertView.getTag();
			resultView = convertView;
		}
		
		/**
		 * 设置歌曲名称
		 */
		if (item.hasKey("Title")) {
			String title = item.getString("Title");
			// Contenttype "1" shows the plain title with the song image; "2" adds a prefix and
			// uses the catalog image.
			if ("1".equals(item.getString("Contenttype"))) {
				this.owner.viewHolder.title.setText(title);
				this.owner.viewHolder.icon.setImageResource(R.drawable.catalogcontentimage);
			} else if ("2".equals(item.getString("Contenttype"))) {
				this.owner.viewHolder.title.setText("【专辑】" + title);
				this.owner.viewHolder.icon.setImageResource(R.drawable.catalogimge);
			}
		} else if (item.hasKey("Catalogname")) {
			this.owner.viewHolder.icon.setImageResource(R.drawable.catalogimge);
			String title = item.getString("Catalogname");
			this.owner.viewHolder.title.setText(title);
		}
		/**
		 * 设置演唱者
		 */
		// Cleared first, so a recycled row never keeps the previous row's singer or duration.
		this.owner.viewHolder.subtitle.setText("");
		this.owner.viewHolder.detail.setText("");
		if (item.hasKey("Singer")) {
			String singer = item.getString("Singer");
			this.owner.viewHolder.subtitle.setText(singer);
		}

		/**
		 * 设置歌曲时长
		 */
		if (item.hasKey("Duration")) {
			String duration = item.getString("Duration");
			// Null or empty durations keep the cleared text; otherwise CommonUtils.formatDuration
			// converts the raw value and the 时长: label is prefixed.
			if (duration != null && !"".equals(duration)) {
				duration = "时长:" + CommonUtils.formatDuration(duration);
				this.owner.viewHolder.detail.setText(duration);
			}
		}
		/**
		 * 更多详情
		 */
		this.owner.viewHolder.moreDetailsIcon.setImageResource(R.drawable.moredetails);
		// A new listener is attached on every bind, so a recycled icon opens the node now shown,
		// not the one the row was first built for.
		this.owner.viewHolder.moreDetailsIcon.setOnClickListener(new DetailClickListener(this, item));
		return resultView;
	}

	public final void onDataChanged(final Object params) {
	}
}
