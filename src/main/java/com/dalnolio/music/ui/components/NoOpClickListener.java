/*
 * Dialog button handler that does nothing when clicked; the DeleteConfirmClickListener it receives
 * is only stored.
 */
package com.dalnolio.music.ui.components;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	
	private DeleteConfirmClickListener owner;
	
	NoOpClickListener(DeleteConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
	
}
