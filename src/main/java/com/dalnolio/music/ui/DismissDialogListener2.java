package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	private ClearDownloadClickListener owner;

	DismissDialogListener2( ClearDownloadClickListener clearDownloadClickListener){
		this.owner = clearDownloadClickListener;
	}
	/**
	 * Empty handler; picking this button only closes the dialog.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton){}
}
