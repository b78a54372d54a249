package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ExitOnClickListener implements
		DialogInterface.OnClickListener {
	// 退出播放界面
	private PlayerErrorListener owner;

	ExitOnClickListener(PlayerErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Reaches the activity through two owner links and activity; each one must be non-null.
		owner.owner.activity.finish();
	}

}
