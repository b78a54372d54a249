/*
 * Opens the tapped online playlist by passing the part and the DataNode at the tapped position to
 * OnlinePlaylistListPart.openPlaylist.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * Hands the tapped row's item to OnlinePlaylistListPart.handleItemClick; the position indexes owner.items
 * directly.
 */
final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

	PlaylistItemClickListener(OnlinePlaylistListPart listpart) {
		owner = listpart;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The cast requires every entry of items to be a DataNode, and position i must fall within
		// items.
		OnlinePlaylistListPart.openPlaylist(owner, (DataNode) owner.items.get(i));
	}

	private OnlinePlaylistListPart owner;
}
