package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button: returns to the previous part.
 */
final class AddToOnlinePlaylistBackClickListener implements View.OnClickListener {

	private AddToPlaylistPart2 owner;
	
	AddToOnlinePlaylistBackClickListener(AddToPlaylistPart2 owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.handleBack();
	}
}
