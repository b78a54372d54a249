package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

	private DeleteMvClickListener owner;
	
	ConfirmDeleteClickListener(DeleteMvClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		

		// Runs whatever button "which" is. It clears the selection and then refreshes the items of
		// owner.owner.listView.
		LocalVideoListPart.clearSelection(owner.owner.listView);
		LocalVideoListPart.refreshItems(owner.owner.listView);
				
	}
}
