package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of CatalogListPart: returns to the previous part.
 */
final class RefreshClickListener3 implements View.OnClickListener {
	private CatalogListPart owner;

	RefreshClickListener3(final CatalogListPart catalogListPart){
		this.owner = catalogListPart;
	}

	@Override
	public final void onClick(final View view) {
		owner.handleBack();
	}
}
