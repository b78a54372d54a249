package com.dalnolio.music.ui;

import android.content.DialogInterface;

/**
 * The click does nothing beyond what the dialog itself does.
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	private MusicDetailPart owner;

	EmptyDialogClickListener(MusicDetailPart owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
