package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.request.CreatePlayListRequest;

final class CreateOnlinePlaylistClickListener implements View.OnClickListener {
	private NewListConfirmClickListener owner;

	CreateOnlinePlaylistClickListener(NewListConfirmClickListener oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		// The playlist is named with the text typed into the create dialog. The
		// result comes back through NetworkInfoCallback on the list part.
		String playlistName = owner.owner.owner.owner.firstDialog.title;
		OnlinePlaylistListPart listPart = owner.owner.owner;
		CreatePlayListRequest request = new CreatePlayListRequest(listPart.getContext());
		request.setName(playlistName);
		request.attachPart(new NetworkInfoCallback(listPart));
		request.executeAsync();
	}
}
