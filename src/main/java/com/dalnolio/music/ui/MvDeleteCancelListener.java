/*
 * Dialog button listener with an empty onClick: pressing it deletes nothing.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class MvDeleteCancelListener implements DialogInterface.OnClickListener {

	private DeleteMvClickListener owner;
	
	MvDeleteCancelListener(DeleteMvClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
