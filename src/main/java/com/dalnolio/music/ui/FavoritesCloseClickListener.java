/*
 * Click handler that closes a FavoritesListPart by calling its back handling, the same as pressing
 * Back.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class FavoritesCloseClickListener implements View.OnClickListener {
	private FavoritesListPart owner;

	FavoritesCloseClickListener(FavoritesListPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		owner.handleBack();
	}
}
