package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

	private DeleteMvClickListener owner;
	
	ConfirmDeleteClickListener(DeleteMvClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		

		// Runs whatever button "which" is. It deletes the selected video and then refreshes the list of
		// owner.owner.listView.
		LocalVideoListPart.deleteSelectedVideo(owner.owner.listView);
		LocalVideoListPart.refreshList(owner.owner.listView);
				
	}
}
