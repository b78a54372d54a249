package com.dalnolio.music.ui.components;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

final class RecordClickListener implements DialogInterface.OnClickListener {
	
	private DeleteConfirmClickListener owner;
	RecordClickListener(DeleteConfirmClickListener owner, DataNode record) {
		this.owner = owner;
		this.record = record;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Removes the record given at construction from the owner's playlist. The record must be a
		// DataMap, or the cast throws. The which value is ignored.
		ContentListPart.removeFromPlaylist(this.owner.owner, (DataMap) record);
	}

	private final DataNode record;
	
}
