/*
 * Forwards every click on its view straight to handleBack on the given AddToPlaylistPart.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class AddToLocalPlaylistBackClickListener implements View.OnClickListener {
	private AddToPlaylistPart target;

	AddToLocalPlaylistBackClickListener(AddToPlaylistPart target) {
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		this.target.handleBack();
	}
}
