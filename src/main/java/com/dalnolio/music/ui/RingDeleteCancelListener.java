/*
 * A dialog button listener that does nothing on any click; it stores its owning listener but never
 * reads it.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

/**
 * 空处理监听器4
 */
final class RingDeleteCancelListener implements DialogInterface.OnClickListener {
	// 所属父窗体
	private DeleteSongClickListener owner;

	RingDeleteCancelListener(DeleteSongClickListener part) {
		owner = part;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// 空操作
	}
}
