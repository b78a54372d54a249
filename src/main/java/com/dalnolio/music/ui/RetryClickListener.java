package com.dalnolio.music.ui;

import android.view.View;

/**
 * Re-runs the owner's load when clicked.
 */
final class RetryClickListener implements View.OnClickListener {

	private AddToPlaylistPart2 owner;
	
	RetryClickListener(AddToPlaylistPart2 owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.reload();
	}
}
