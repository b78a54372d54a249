/*
 * Supplies rows for OnlinePlaylistListPart's playlist list. Each row shows the node's "Name" next
 * to a fixed catalog picture and a details icon.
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
 * Builds rows for the more list, reusing recycled views through an OnlinePlaylistRowHolder stored in each
 * view's tag.
 */
final class MoreListItemFactory implements ViewProvider {

	MoreListItemFactory(OnlinePlaylistListPart morelistpart) {
		owner = morelistpart;
	}

	@Override
	public final View getView(int i, View view, LayoutInflater layoutinflater,
			Object obj) {
		DataNode datanode = (DataNode) obj;
		if (view == null) {
			// The holder is kept in owner.adapter, a field shared by every row. After each call it
			// points at the last row built or rebound, and it is always reassigned before use
			// below.
			owner.adapter = new OnlinePlaylistRowHolder(owner);
			view = layoutinflater.inflate(R.layout.more_list_item, null);
			owner.adapter.picImage = (ImageView) view.findViewById(R.id.picimg);
			owner.adapter.titleText = (TextView) view.findViewById(R.id.title);
			// Text size is set only when a row is first inflated; recycled rows keep the 16 from
			// that first build.
			owner.adapter.titleText.setTextSize(16F);
			owner.adapter.iconImage = (ImageView) view
					.findViewById(R.id.picicon);
			view.setTag(owner.adapter);
		} else {
			owner.adapter = (OnlinePlaylistRowHolder) view.getTag();
		}
        owner.adapter.titleText.setText(datanode.getString("Name"));
		// Both images are fixed resources set on every bind, independent of the node.
		owner.adapter.picImage.setImageResource(R.drawable.catalogimge);
		owner.adapter.iconImage.setImageResource(R.drawable.moredetails);
		return view;
	}

	@Override
	public final void onDataChanged(Object obj) {
	}

	private OnlinePlaylistListPart owner;

}
