/*
 * Binds one local-song row. A new row inflates vertical_list_layout and stores a
 * PlaylistSongRowHolder as its tag, while a recycled row reuses that tag. The holder is written to
 * owner.listAdapter, so that field always refers to the row bound most recently. Each row gets a
 * fixed picture, Title, Singer, an optional formatted Duration, and a more icon wired to
 * EmptyClickListener for that entry.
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
 * 本地歌曲列表条目模板，由本地歌曲列表（此文件所在的Part）使用
 */
final class LocalListItemViewFactory implements ViewProvider {

	LocalListItemViewFactory(LocalSongListPart owner) {
		this.owner = owner;
	}

	private LocalSongListPart owner;

	@Override
	public final View getView(int index, View convertView, LayoutInflater inflater, Object data) {

		DataNode map = (DataNode) data;
		if (convertView == null) {
			owner.listAdapter = new PlaylistSongRowHolder(owner.owner);
			convertView = inflater.inflate(R.layout.vertical_list_layout, null);

			owner.listAdapter.image = (ImageView) convertView.findViewById(R.id.picimg);
			owner.listAdapter.title = (TextView) convertView.findViewById(R.id.title);
			owner.listAdapter.rate = (TextView) convertView.findViewById(R.id.desc);
			owner.listAdapter.size = (TextView) convertView.findViewById(R.id.len);
			owner.listAdapter.icon = (ImageView) convertView.findViewById(R.id.picicon);

			convertView.setTag(owner.listAdapter);
		} else {
			owner.listAdapter = ((PlaylistSongRowHolder) convertView.getTag());
		}

		owner.listAdapter.image.setImageResource(R.drawable.catalogcontentimage);
		owner.listAdapter.title.setText(map.getString("Title"));
		owner.listAdapter.rate.setText(map.getString("Singer"));

		// 时长
		String dat;
		// When Duration is missing or empty, the size text is left as it was.
		if (map.hasKey("Duration")) {
			dat = map.getString("Duration");
			if (dat != null && !"".equals(dat)) {
				dat = "\u65f6\u957f:" + CommonUtils.formatMillis(dat);
				owner.listAdapter.size.setText(dat);
			}
		}

		owner.listAdapter.icon.setImageResource(R.drawable.moredetails);
		// A new listener is attached on each bind, so a recycled icon acts on the current row's
		// data.
		owner.listAdapter.icon.setOnClickListener(new EmptyClickListener(this, map));

		return convertView;
	}

	@Override
	public final void onDataChanged(Object data) {
	}
}
