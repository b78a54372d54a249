/*
 * Item click in the playlist picker: adds the chosen playlist entry to the picker's song through
 * LocalPlaylistPickPart.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

final class LocalPlaylistPickListener implements AdapterView.OnItemClickListener {

	private LocalPlaylistPickPart owner;

	LocalPlaylistPickListener(LocalPlaylistPickPart pickPart){
		owner = pickPart;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// The position indexes owner.items directly, so the list shown must be in the same order
		// as items.
		LocalPlaylistPickPart.addSongToPlaylist(owner, (DataNode) owner.items.get(position));
	}

}
