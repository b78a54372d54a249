package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;

/**
 * Closes the option dialog, then runs the two access$ calls on owner.host in the order shown.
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
		dialog.cancel();
		PlaylistDetailPart2.access$000(owner.host.part);
		LocalSongListPart.access$400(owner.host);
	}
}
