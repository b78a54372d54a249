package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ClearDialogClickListener implements DialogInterface.OnClickListener {
	// 所属父窗体
	private DeleteSongClickListener owner;

	ClearDialogClickListener(DeleteSongClickListener part) {
		owner = part;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// Every button index runs the same action on the owner's owner's list part.
		LocalRingListPart.deleteCurrentItem(owner.owner.adapter);
	}
}
