/*
 * Builds each row of the local music list from a song DataMap, inflating a row layout once and
 * reusing it through a tag-held LocalMusicRowHolder. The holder lives in the owning
 * LocalMusicListPart's holder field, which each call overwrites with the holder of the row being
 * bound.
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

final class LocalMusicItemViewFactory implements ViewProvider {
	private LocalMusicListPart owner;
	LocalMusicItemViewFactory(LocalMusicListPart part) {
		this.owner = part;
	}

	@Override
	public final View getView(int index, View reuseView, LayoutInflater inflater,Object dataItem) {
		DataNode item = (DataNode) dataItem;
		View targetView;
		// A new view gets a fresh holder whose child views are looked up once and stored as its
		// tag; a recycled view brings back its holder from the tag.
		if (reuseView == null) {
			this.owner.holder = new LocalMusicRowHolder(owner);
			targetView = inflater.inflate(R.layout.vertical_list_layout, null);
			this.owner.holder.icon = (ImageView) targetView.findViewById(R.id.picimg);
			this.owner.holder.titleView = (TextView) targetView.findViewById(R.id.title);
			this.owner.holder.subtitleView = (TextView) targetView.findViewById(R.id.desc);
			this.owner.holder.detailView = (TextView) targetView.findViewById(R.id.len);
			this.owner.holder.arrowIcon = (ImageView) targetView.findViewById(R.id.picicon);
			targetView.setTag(this.owner.holder);
		} else {
			this.owner.holder = (LocalMusicRowHolder) reuseView.getTag();
			targetView = reuseView;
		}

		this.owner.holder.icon.setImageResource(R.drawable.catalogcontentimage);

		if (item.hasKey("Title")) {
			String title = item.getString("Title");
			// The media store reports a missing title or artist as "<unknown>"; both that value
			// and null are shown as the placeholder text.
			if (title == null||title.equals("<unknown>")) {
				title="未知";
			}
			this.owner.holder.titleView.setText(title);
		}
		if (item.hasKey("Singer")) {	
			String subtitle = item.getString("Singer");
			if (subtitle == null||subtitle.equals("<unknown>")) {
				subtitle="未知";
			}
			this.owner.holder.subtitleView.setText(subtitle);
		}
		if (item.hasKey("Duration")) {
			String duration = item.getString("Duration");
			if (duration != null&&!"".equals(duration)) {
				// Duration holds milliseconds as a string and is formatted by
				// CommonUtils.formatMillis after the length prefix; each text is only set when its
				// key is present.
				String length = "时长:"+CommonUtils.formatMillis(duration);
				this.owner.holder.detailView.setText(length);
			}

		}

		this.owner.holder.arrowIcon.setImageResource(R.drawable.moredetails);
		return targetView;
	}
	
	@Override
	public final void onDataChanged(Object data) {
	}
}
