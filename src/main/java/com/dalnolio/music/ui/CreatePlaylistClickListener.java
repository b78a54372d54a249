package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.request.PlaylistRequest;

/**
 * Sends a PlaylistRequest of type "2" naming the playlist by Name and Playlistid. The response
 * goes to PlaylistCallback with the same map.
 */
final class CreatePlaylistClickListener implements DialogInterface.OnClickListener {

	private DeleteListClickListener owner;
	private final DataMap playlist;

	CreatePlaylistClickListener(DeleteListClickListener owner, DataMap playlist) {
		this.owner = owner;
		this.playlist = playlist;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The request and callback use the PlaylistPart reached through the owner chain.
		PlaylistPart part = owner.owner.owner;
		DataMap list = playlist;
		PlaylistRequest request = new PlaylistRequest(part.getContext());
		request.setName(list.getString("Name"));
		request.setType("2");
		request.setPlaylistId(list.getString("Playlistid"));
		request.setLoadListener(new PlaylistCallback(part, list));
		request.load();
	}

}
