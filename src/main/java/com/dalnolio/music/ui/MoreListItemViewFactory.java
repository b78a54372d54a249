/*
 * Binds a singer row for LocalAlbumListPart. A new row inflates more_list_item, sizes its title
 * and stores an AlbumItemHolder as its tag, while a recycled row reuses that tag. The holder is
 * left in parent.albumAdapter. Each row shows the Singer value with fixed picture and arrow icons.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

/**
 * 更多列表条目模板
 */
final class MoreListItemViewFactory implements ViewProvider {

	private LocalAlbumListPart parent;

	MoreListItemViewFactory(LocalAlbumListPart parent) {
		this.parent = parent;
	}

	@Override
	public final View getView(int index, View convertView, LayoutInflater inflater, Object data) {
		DataNode map = (DataNode) data;

		if (convertView == null) {
			parent.albumAdapter = new AlbumItemHolder(parent);
			convertView = inflater.inflate(R.layout.more_list_item, null);
			parent.albumAdapter.icon = (ImageView) convertView.findViewById(R.id.picimg);
			parent.albumAdapter.title = (TextView) convertView.findViewById(R.id.title);
			// The size is set only at inflation because a recycled row keeps it;
			// setTextSize(float) takes sp units.
			parent.albumAdapter.title.setTextSize(16);
			parent.albumAdapter.arrowIcon = (ImageView) convertView.findViewById(R.id.picicon);
			convertView.setTag(parent.albumAdapter);
		} else {
			parent.albumAdapter = (AlbumItemHolder) convertView.getTag();
		}

		String singerName = map.getString("Singer");
		// A null Singer and the literal "<unknown>" both become the same fallback label.
		if ((singerName == null) || (singerName.equals("<unknown>"))) {
			singerName = "\u672a\u77e5";
		}

		parent.albumAdapter.title.setText(singerName);

		parent.albumAdapter.icon.setImageResource(R.drawable.catalogimge);
		parent.albumAdapter.arrowIcon.setImageResource(R.drawable.moredetails);
		return convertView;
	}

	@Override
	public final void onDataChanged(Object data) {
	}
}
