/*
 * Dialog button listener whose onClick is empty, so pressing it runs no code here; the owner
 * reference is stored only.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ClearTasksCancelListener implements DialogInterface.OnClickListener {
	private ClearDownloadClickListener owner;

	ClearTasksCancelListener( ClearDownloadClickListener clearDownloadClickListener){
		this.owner = clearDownloadClickListener;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton){}
}
