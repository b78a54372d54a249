/*
 * Dialog button listener for cancelling a favorite deletion; its onClick does nothing, so no
 * delete request is sent.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class FavoriteDeleteCancelListener implements DialogInterface.OnClickListener {

	FavoriteDeleteCancelListener(
			DeleteFavoriteClickListener deletefavoriteclicklistener) {
		owner = deletefavoriteclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}

	private DeleteFavoriteClickListener owner;
}
