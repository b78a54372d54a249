/*
 * Dialog button listener that keeps a video player activity reference and does nothing when
 * clicked.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	private NewVideoPlayerActivity activity;

	NoOpClickListener(NewVideoPlayerActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
