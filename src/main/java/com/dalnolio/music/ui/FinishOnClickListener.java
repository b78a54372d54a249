/*
 * Dialog button listener that finishes the given video player activity on any click, whichever
 * button was pressed.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class FinishOnClickListener implements
		DialogInterface.OnClickListener {
	// 退出播放界面
	private NewVideoPlayerActivity activity;

	FinishOnClickListener(NewVideoPlayerActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
