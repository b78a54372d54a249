package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

final class AddMusicClickListener implements android.view.View.OnClickListener {
	// 所属父窗体
	private AddSongLongClickListener owner;
	private final Dialog dialog;

	AddMusicClickListener(AddSongLongClickListener part, Dialog dialog1) {
		owner = part;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is closed first, then LocalPlaylistDetailPart.showAllMusic runs on the owner's
		// owner.
		dialog.cancel();
		LocalPlaylistDetailPart.showAllMusic(owner.
				owner);
	}
}
