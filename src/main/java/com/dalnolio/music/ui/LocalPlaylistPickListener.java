package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

final class LocalPlaylistPickListener implements AdapterView.OnItemClickListener {

	private PlaylistDetailPart3 owner;

	LocalPlaylistPickListener(PlaylistDetailPart3 playlistdetailpart3){
		owner = playlistdetailpart3;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// position indexes owner.items directly, so rows must match that list one to one and in
		// the same order.
		PlaylistDetailPart3.addSongToPlaylist(owner, (DataNode) owner.items.get(position));
	}

}
