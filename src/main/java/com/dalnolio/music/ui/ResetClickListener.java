/*
 * Option that swaps to the all-music view and then refreshes the song list.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;

/**
 * Closes the option dialog, opens the all-music list for owner.host's playlist, then refreshes owner.host.
 */
final class ResetClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private ItemLongClickListener owner;
	private final DataMap song;

	ResetClickListener(ItemLongClickListener itemlongclicklistener,
			final Dialog dialog2, DataMap dataMap) {
		this.owner = itemlongclicklistener;
		dialog = dialog2;
		song = dataMap;
	}

	@Override
	public final void onClick(final View view) {
		// The option dialog is cancelled first, then the all-music view is shown for the host's
		// owner, and only after that is the host list refreshed.
		dialog.cancel();
		LocalPlaylistDetailPart.showAllMusic(owner.host.owner);
		LocalSongListPart.refreshList(owner.host);
	}
}
