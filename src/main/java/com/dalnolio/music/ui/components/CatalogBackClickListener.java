package com.dalnolio.music.ui.components;

import android.view.View;

/**
 * Forwards every click to the owner's back handler, whichever view was clicked.
 */
final class CatalogBackClickListener implements View.OnClickListener {
	
	private MusicCatalogPart owner;
	
	CatalogBackClickListener(MusicCatalogPart owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.handleBack();
	}

}
