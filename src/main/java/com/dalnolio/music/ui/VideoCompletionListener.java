/*
 * When a video finishes while the surface still exists, starts the loading state and marks the
 * activity as finishing. It then hides the position view and tips, and resets both the progress
 * and the saved position. Only the play button stays enabled, with the play icon; the progress bar
 * and skip buttons are disabled.
 */
package com.dalnolio.music.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.dalnolio.music.R;

final class VideoCompletionListener implements
		android.media.MediaPlayer.OnCompletionListener {

	VideoCompletionListener(VideoPlayerPart videoplayerpart) {
		owner = videoplayerpart;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		if (owner.activity.surfaceView != null) {
			if (owner.activity.surfaceView != null) {
				owner.startLoading();
				owner.activity.finishing = true;
			}
			owner.activity.positionView.setVisibility(View.GONE);
			owner.tipsText.setVisibility(View.GONE);
			NewVideoPlayerActivity.resetProgress(owner.activity);
			owner.activity.playButton.setImageResource(R.drawable.ic_media_play);
			owner.activity.playButton.setEnabled(true);
			owner.activity.progressBar.setEnabled(false);
			owner.disableSkipButtons();
			NewVideoPlayerActivity.clearSavedPosition(owner.activity);
		}
	}

	private VideoPlayerPart owner;
}
