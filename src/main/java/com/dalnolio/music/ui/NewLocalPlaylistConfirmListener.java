package com.dalnolio.music.ui;

import android.view.View;

final class NewLocalPlaylistConfirmListener implements View.OnClickListener {

	NewLocalPlaylistConfirmListener(NewPlaylistOnClickListener newplaylistonclicklistener) {
		owner = newplaylistonclicklistener;
	}

	@Override
	public final void onClick(View view) {
		// Creates a playlist named by the text typed into the part's playlistAdapter dialog.
		String s = owner.host.owner.playlistAdapter.title;
		LocalPlaylistPart.createPlaylist(owner.host.owner, s);
	}

	private NewPlaylistOnClickListener owner;
}
