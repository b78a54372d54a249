/*
 * Seek bar listener for VideoPlayerPart that works on the player activity's shared fields. Every
 * progress change records seekTarget. On release, dragging to exactly the duration ends playback
 * and resets the controls; otherwise the surface view seeks to seekTarget.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.SeekBar;

import com.dalnolio.music.R;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	private VideoPlayerPart owner;

	ProgressSeekListener(VideoPlayerPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		owner.activity.seekTarget = progress;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		System.out.println("onStartTrackingTouch");
		owner.activity.progressBar.setEnabled(true);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		int seekTarget = owner.activity.seekTarget;
		// A positive target equal to the duration counts as reaching the end; a target of zero
		// always seeks.
		if (seekTarget > 0 && seekTarget == owner.activity.duration) {
			NewVideoPlayerActivity.clearSavedPosition(owner.activity);
			owner.activity.playButton.setImageResource(R.drawable.ic_media_play);
			owner.activity.playButton.setEnabled(true);
			owner.activity.progressBar.setEnabled(false);
			owner.disableSkipButtons();
			owner.activity.positionView.setVisibility(View.GONE);
			owner.startLoading();
			owner.activity.finishing = true;
			NewVideoPlayerActivity.resetProgress(owner.activity);
		} else {
			if (owner.activity.surfaceView != null) {
				owner.activity.surfaceView.seekTo(seekTarget);
			}
			System.out.println("onStopTrackingTouch");
		}
	}
}
