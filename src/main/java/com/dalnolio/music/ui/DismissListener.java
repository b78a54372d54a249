/*
 * Dialog button listener whose click runs no code; it stores the delete listener as its owner.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	private DeleteMusicOnClickListener owner;

	DismissListener(final DeleteMusicOnClickListener deleteMusicOnClickListener){
		this.owner = deleteMusicOnClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int i) {

	}
}
