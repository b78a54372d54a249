/*
 * Confirm-button handler that removes the given record from the playlist shown by the owner's
 * ContentListPart. record must be a DataMap, because it is cast before
 * ContentListPart.removeFromPlaylist sends the request.
 */
package com.dalnolio.music.ui.components;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

final class DeleteYesClickListener implements DialogInterface.OnClickListener {
	
	private DeleteConfirmClickListener owner;
	DeleteYesClickListener(DeleteConfirmClickListener owner, DataNode record) {
		this.owner = owner;
		this.record = record;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ContentListPart.removeFromPlaylist(this.owner.owner, (DataMap) record);
	}

	private final DataNode record;
	
}
