/*
 * Handles a dialog button click with no action of its own, leaving any closing of the dialog to
 * the dialog itself.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class NoOpDialogListener implements
		android.content.DialogInterface.OnClickListener {
	
	private DeleteConfirmClickListener owner;
	
	NoOpDialogListener(DeleteConfirmClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
        
	}
		
}
