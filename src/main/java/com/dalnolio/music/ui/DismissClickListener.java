/*
 * A dialog button listener that keeps a DeleteListClickListener reference but takes no action when
 * clicked.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	private DeleteListClickListener owner;

	DismissClickListener(DeleteListClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
