package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.request.CreatePlaylistRequest;

final class DialogClickListener implements View.OnClickListener {
	private NewListConfirmClickListener owner;

	DialogClickListener(NewListConfirmClickListener oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		// The playlist is named with the selected item's id, not with text the user typed. The
		// result comes back through CreatePlaylistCallback on the list part.
		String playlistName = owner.owner.mvPart.owner.selectedItem.id;
		MvListPart mvPart = owner.owner.mvPart;
		CreatePlaylistRequest request = new CreatePlaylistRequest(mvPart.getContext());
		request.setPlaylistName(playlistName);
		request.setLoadListener(new CreatePlaylistCallback(mvPart));
		request.send();
	}
}
