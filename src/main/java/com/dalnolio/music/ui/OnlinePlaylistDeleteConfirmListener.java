package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.request.PlayListManagerRequest;

/**
 * Sends a PlayListManagerRequest of type "2" naming the playlist by Name and Playlistid. The
 * response goes to DeletePlaylistItemCallback with the same map.
 */
final class OnlinePlaylistDeleteConfirmListener implements DialogInterface.OnClickListener {

	private DeleteListClickListener owner;
	private final DataMap playlist;

	OnlinePlaylistDeleteConfirmListener(DeleteListClickListener owner, DataMap playlist) {
		this.owner = owner;
		this.playlist = playlist;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The request and callback use the OnlinePlaylistListPart reached through the owner chain.
		OnlinePlaylistListPart part = owner.owner.owner;
		DataMap list = playlist;
		PlayListManagerRequest request = new PlayListManagerRequest(part.getContext());
		request.setName(list.getString("Name"));
		request.setOptType("2");
		request.setPlayListId(list.getString("Playlistid"));
		request.attachPart(new DeletePlaylistItemCallback(part, list));
		request.executeAsync();
	}

}
