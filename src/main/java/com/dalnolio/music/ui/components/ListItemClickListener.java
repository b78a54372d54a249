/*
 * Row-click handler for ContentListPart: it takes the node at the clicked position in the owner's
 * list and opens it through ContentListPart.openContent, as SongDetailClickListener does.
 */
package com.dalnolio.music.ui.components;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 图片页面的item点击事件
 *
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

	private ContentListPart owner = null;

	ListItemClickListener(final ContentListPart owner) {
		this.owner = owner;
	}

	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final DataNode node = (DataNode) this.owner.list.get(position);
		ContentListPart.openContent(this.owner, node);
	}
}
