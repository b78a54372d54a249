/*
 * Option click that closes the long-press dialog and asks for confirmation before a song is
 * deleted.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class DeleteConfirmListener implements View.OnClickListener {
	final ItemLongClickListener owner;
	private final DataMap song;
	private final Dialog dialog;

	DeleteConfirmListener(ItemLongClickListener itemlongclicklistener, Dialog dialog2, DataMap dataMap) {
		owner = itemlongclicklistener;
		dialog = dialog2;
		song = dataMap;
	}

	@Override
	public final void onClick(final View v) {
		// The option dialog is cancelled first, so only the confirmation dialog stays open.
		dialog.cancel();
		// The neutral button labelled yes runs PlaylistDeleteListener with the song; the negative
		// button goes to SongDeleteCancelListener.
		new AlertDialog.Builder(owner.host.getContext())
				.setTitle("删除音乐")
				.setMessage("是否确认删除音乐？")
				.setNegativeButton(R.string.no, new SongDeleteCancelListener(this))
				.setNeutralButton(R.string.yes, new PlaylistDeleteListener(this, song)).create().show();
	}
}
