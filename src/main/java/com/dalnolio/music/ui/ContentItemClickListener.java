/*
 * Item-click listener bound to a ContentListPart; it maps the tapped row position to the entry at
 * that index in the part's data.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * Tapping a ContentListPart row opens that row's item through ContentListPart.showDetail.
 */
final class ContentItemClickListener implements AdapterView.OnItemClickListener {
	private ContentListPart owner;

	ContentItemClickListener(ContentListPart owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes owner.data directly, so the list rows must keep the same order as
		// that data; the entry is cast to DataNode.
		ContentListPart.showDetail(this.owner, (DataNode) this.owner.data.get(position));
	}
}
