/*
 * Binds a track row for AlbumTrackListPart. A new row inflates vertical_list_layout and stores a
 * SongItemHolder as its tag, while a recycled row reuses that tag; the holder ends up in
 * owner.adapter. Title and Singer are shown only when their keys exist. Duration is shown as
 * formatted milliseconds when it is not empty.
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
 * 音乐列表中音乐条目模板
 */
final class MusicItemViewFactory implements ViewProvider {

	MusicItemViewFactory(AlbumTrackListPart owner) {
		this.owner = owner;
	}

	private AlbumTrackListPart owner;

	@Override
	public final View getView(int index, View convertView, LayoutInflater inflater, Object data) {
		DataNode map = (DataNode) data;

		if (convertView == null) {
			owner.adapter = new SongItemHolder(owner.owner);
			convertView = inflater.inflate(R.layout.vertical_list_layout, null);
			owner.adapter.picture = (ImageView) convertView.findViewById(R.id.picimg);
			owner.adapter.title = (TextView) convertView.findViewById(R.id.title);
			owner.adapter.subtitle = (TextView) convertView.findViewById(R.id.desc);
			owner.adapter.count = (TextView) convertView.findViewById(R.id.len);
			owner.adapter.icon = (ImageView) convertView.findViewById(R.id.picicon);
			convertView.setTag(owner.adapter);
		} else {
			owner.adapter = (SongItemHolder) convertView.getTag();
		}

		owner.adapter.picture.setImageResource(R.drawable.catalogcontentimage);

		// 歌曲名
		if (map.hasKey("Title")) {
			String name = map.getString("Title");
			// A null value and the literal "<unknown>" both become the fallback label.
			if ((name == null) || (name.equals("<unknown>"))) {
				name = "\u672a\u77e5";
			}
			owner.adapter.title.setText(name);
		}

		// 歌手名
		if (map.hasKey("Singer")) {
			String name = map.getString("Singer");
			if ((name == null) || (name.equals("<unknown>"))) {
				name = "\u672a\u77e5";
			}
			owner.adapter.subtitle.setText(name);
		}

		// 时长
		if (map.hasKey("Duration")) {
			String dat = map.getString("Duration");
			if (dat != null && !"".equals(dat)) {
				// formatMillis receives the raw string, and the label prefix is added before the
				// result.
				dat = "\u65f6\u957f:" + CommonUtils.formatMillis(dat);
				owner.adapter.count.setText(dat);
			}
		}

		// Unlike the local list row, this icon gets no click listener.
		owner.adapter.icon.setImageResource(R.drawable.moredetails);

		return convertView;
	}

	@Override
	public final void onDataChanged(Object data) {
	}

}
