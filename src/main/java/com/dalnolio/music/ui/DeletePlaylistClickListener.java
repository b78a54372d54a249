/*
 * Turns a delete choice in a playlist menu into a confirmation step. The menu dialog is closed,
 * then an alert asking whether to delete the local list is shown, with the chosen playlist map
 * handed to the yes handler.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class DeletePlaylistClickListener implements View.OnClickListener {
	private final Dialog dialog;
	/**
	 * The playlist entry the menu was opened for, passed unchanged to
	 * LocalPlaylistDeleteConfirmListener.
	 */
	private final DataMap playlist;
	final LocalListLongClickListener owner;

	DeletePlaylistClickListener(LocalListLongClickListener owner,
			Dialog dialog, DataMap playlist) {
		this.owner = owner;
		this.dialog = dialog;
		this.playlist = playlist;
	}

	@Override
	public final void onClick(View arg0) {
		this.dialog.cancel();
		// Deletion runs only through LocalPlaylistDeleteConfirmListener on the yes button, placed in the
		// neutral slot. The no button gets EmptyDialogListener.
		new AlertDialog.Builder(this.owner.owner.getContext())
				.setTitle("删除本地列表")
				.setMessage("是否确认删除本地列表？")
				.setNegativeButton(R.string.no, new EmptyDialogListener(this))
				.setNeutralButton(
						R.string.yes,
						new LocalPlaylistDeleteConfirmListener(this,
								this.playlist)).create().show();
	}
}
