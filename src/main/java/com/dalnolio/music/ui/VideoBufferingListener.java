/*
 * Drives the video controls from buffering progress, but only while the surface exists. At 100
 * percent it hides the position view and enables the skip, play and progress controls. At 0 it
 * only hides the position view. Any other percentage posts message 3 to the control handler and
 * disables skipping and the play button, showing a greyed pause icon.
 */
package com.dalnolio.music.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.dalnolio.music.R;

final class VideoBufferingListener implements
		android.media.MediaPlayer.OnBufferingUpdateListener {

	VideoBufferingListener(VideoPlayerPart videoplayerpart) {
		owner = videoplayerpart;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
		if (owner.activity.surfaceView != null) {
			// The view is shown first and hidden again in the 0 and 100 cases, so it stays visible
			// only during partial buffering.
			owner.activity.positionView.setVisibility(View.VISIBLE);
			// 100 means the stream is fully buffered
			if (percent == 100) {
				owner.activity.positionView.setVisibility(View.GONE);
				owner.enableSkipButtons();
				owner.activity.playButton.setEnabled(true);
				owner.activity.progressBar.setEnabled(true);
				owner.activity.playButton.setImageResource(R.drawable.ic_media_pause);
			} else {
				if (percent == 0) {
					owner.activity.positionView.setVisibility(View.GONE);
					return;
				}
				// bufferPercent is set before message 3 is posted, so the handler sees the current
				// percentage.
				owner.activity.bufferPercent = percent;
				owner.activity.controlHandler.sendEmptyMessage(3);
				owner.disableSkipButtons();
				owner.activity.playButton.setEnabled(false);
				owner.activity.playButton.setImageResource(R.drawable.ic_media_pause_unable);
			}
		}
	}

	private VideoPlayerPart owner;
}
