package com.dalnolio.music.ui;

import android.view.View;

/**
 * Closing simply delegates to the list part's back handling.
 */
final class FavoritesCloseClickListener implements View.OnClickListener {
	private ListPart2 owner;

	FavoritesCloseClickListener(ListPart2 oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		owner.handleBack();
	}
}
