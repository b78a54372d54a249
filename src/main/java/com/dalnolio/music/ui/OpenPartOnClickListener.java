/*
 * Opens the add-to-playlist screen for one song: a click closes the menu dialog and replaces the
 * content of the host owner's parentPart with a new AddToPlaylistPart for the item.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;

final class OpenPartOnClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final DataMap item;
	
	OpenPartOnClickListener(SongLongClickListener songLongClickListener,
			Dialog dialog, DataMap item) {
		this.host = songLongClickListener;
		this.dialog = dialog;
		this.item = item;

	}
private SongLongClickListener host;
	@Override
	public final void onClick(View view) {

		this.dialog.cancel();
		
		AddToPlaylistPart addToPlaylistPart = new AddToPlaylistPart(this.host.owner.parentPart,item);
		
		this.host.owner.parentPart.setContentView(addToPlaylistPart);
	}
}
