/*
 * Shows a confirmation dialog when a song's delete control is clicked, with the message built from
 * the song node's Title and the context taken from host.owner. The no button gets a
 * NoOpDialogListener, and the yes button hands the same song node to DownloadDeleteListener.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.R;

final class DeleteConfirmClickListener implements View.OnClickListener {

	private final DataNode songData;
	final DownloadedItemViewFactory host;

	DeleteConfirmClickListener(DownloadedItemViewFactory host, DataNode songData) {
		this.host = host;
		this.songData = songData;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog listDialog = new AlertDialog.Builder(host.owner.getContext())
				.setMessage("\u662f\u5426\u5220\u9664" + songData.getString("Title") + "?")
				.setNegativeButton(R.string.no, new NoOpDialogListener(this))
				.setNeutralButton(R.string.yes, new DownloadDeleteListener(this, songData))
				.create();
			listDialog.show();
	}
}
