package com.dalnolio.music.ui;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {

	TitleClickListener(NewPlaylistOnClickListener newplaylistonclicklistener) {
		owner = newplaylistonclicklistener;
	}

	@Override
	public final void onClick(View view) {
		// Deletes the playlist whose name the part's playlistAdapter currently holds.
		String s = owner.host.part.playlistAdapter.name;
		LocalPlaylistPart.deletePlaylist(owner.host.part, s);
	}

	private NewPlaylistOnClickListener owner;
}
