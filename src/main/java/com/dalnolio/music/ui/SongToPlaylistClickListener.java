/*
 * Item click in the all-music picker: adds the song at the clicked row to the playlist through
 * AllMusicAddListPart.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

final class SongToPlaylistClickListener implements AdapterView.OnItemClickListener {

	private AllMusicAddListPart owner;

	SongToPlaylistClickListener(AllMusicAddListPart listPart){
		owner = listPart;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// The position indexes owner.list directly, so the rows must be shown in the same order as
		// that list.
		AllMusicAddListPart.addSongToPlaylist(owner, (DataNode) owner.list.get(position));
	}

}
