/*
 * Dialog button handler that forwards a click to LocalMusicListPart.deleteSelectedSong, reaching
 * the part through its DeleteMusicOnClickListener owner.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

/**
 * Any button press deletes the selected song of owner.host.owner.
 */
final class LocalSongDeleteConfirmListener implements DialogInterface.OnClickListener {
	private DeleteMusicOnClickListener owner;
	LocalSongDeleteConfirmListener(DeleteMusicOnClickListener part) {
		this.owner = part;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The part is looked up through owner.host.owner at click time, not when the listener is
		// built.
		LocalMusicListPart.deleteSelectedSong(this.owner.host.owner);
	}
}
