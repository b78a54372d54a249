/*
 * Starts a storage scan by posting message 0 to the part's handler, unless a scan is already
 * running.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class ScanClickListener implements View.OnClickListener {
	private LocalMusicPart part;

	ScanClickListener(LocalMusicPart oWner) {
		this.part = oWner;
	}

	@Override
	public final void onClick(View v) {
		if (!part.scanning) {
			part.handler.sendEmptyMessage(0);
		}
	}
}
