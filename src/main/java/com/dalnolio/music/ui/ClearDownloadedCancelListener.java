/*
 * Dialog button listener that does nothing when pressed; neither the stored owner nor the
 * arguments are used.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ClearDownloadedCancelListener implements DialogInterface.OnClickListener {
	private ClearDownloadClickListener owner;

	ClearDownloadedCancelListener(ClearDownloadClickListener clearDownloadClickListener){
		this.owner = clearDownloadClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {

	}
}
