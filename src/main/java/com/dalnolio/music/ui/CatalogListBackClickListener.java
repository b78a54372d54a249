package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of CatalogListPart: returns to the previous part.
 */
final class CatalogListBackClickListener implements View.OnClickListener {
	private CatalogListPart owner;

	CatalogListBackClickListener(final CatalogListPart catalogListPart){
		this.owner = catalogListPart;
	}

	@Override
	public final void onClick(final View view) {
		owner.handleBack();
	}
}
