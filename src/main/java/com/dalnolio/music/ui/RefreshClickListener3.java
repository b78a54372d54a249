package com.dalnolio.music.ui;

import android.view.View;

/**
 * Reloads the catalog list part whenever the attached view is clicked.
 */
final class RefreshClickListener3 implements View.OnClickListener {
	private CatalogListPart owner;

	RefreshClickListener3(final CatalogListPart catalogListPart){
		this.owner = catalogListPart;
	}

	@Override
	public final void onClick(final View view) {
		owner.refresh();
	}
}
