/*
 * Click listener whose every click calls handleBack on the AddToOnlinePlaylistPart given to its
 * constructor; it keeps no other state.
 */
package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button: returns to the previous part.
 */
final class AddToOnlinePlaylistBackClickListener implements View.OnClickListener {

	private AddToOnlinePlaylistPart owner;
	
	AddToOnlinePlaylistBackClickListener(AddToOnlinePlaylistPart owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.handleBack();
	}
}
