package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.request.PlayListManagerRequest;

/**
 * Confirm button of the rename dialog. Sends the playlist's new name; AddPlaylistCallback stores
 * it in the row and redraws the list.
 */
final class RenameOnlinePlaylistConfirmListener implements View.OnClickListener {
	private RenameListClickListener owner;
	private final DataMap playlist;

	RenameOnlinePlaylistConfirmListener(RenameListClickListener owner, DataMap playlist) {
		this.owner = owner;
		this.playlist = playlist;
	}

	@Override
	public final void onClick(View v) {
		// The new name is the text typed into the rename dialog.
		String name = owner.owner.owner.owner.secondDialog.title;
		OnlinePlaylistListPart listPart = owner.owner.owner;
		PlayListManagerRequest request = new PlayListManagerRequest(listPart.getContext());
		request.setOptType("3");
		request.setPlayListId(playlist.getString("Playlistid"));
		request.setName(name);
		request.attachPart(new AddPlaylistCallback(listPart, playlist, name));
		request.executeAsync();
	}
}
