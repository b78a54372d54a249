/*
 * Runs the video player's UI actions by message code. Code 1 enters fullscreen, 2 is a progress
 * tick that repeats every second, 3 shows the buffer percent, 4 starts URL playback and 5 shows an
 * error dialog. Any other code is ignored.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.dalnolio.music.R;

final class VideoPlayerControlHandler extends Handler {
	final NewVideoPlayerActivity activity;

	VideoPlayerControlHandler(NewVideoPlayerActivity player) {
		this.activity = player;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.activity.enterFullscreen();
			return;
		}
		if (msg.what == 2) {
			// The static lock is shared with NewVideoPlayerActivity, so the position read and the
			// UI updates happen under it.
			synchronized (NewVideoPlayerActivity.lock) {
				if (this.activity.surfaceView != null && this.activity.surfaceView.isPlaying()) {
					int pos = this.activity.surfaceView.getCurrentPosition();
					// At or past the duration, the player is reset to its stopped state and the
					// saved position is cleared. The return skips the re-post, so the ticks stop.
					if (pos >= this.activity.duration) {
						NewVideoPlayerActivity.resetProgress(this.activity);
						this.activity.playButton.setImageResource(R.drawable.ic_media_play);
						this.activity.progressBar.setEnabled(false);
						((VideoPlayerPart) this.activity.playerPart).disableSkipButtons();
						((VideoPlayerPart) this.activity.playerPart).startLoading();
						this.activity.finishing = true;
						NewVideoPlayerActivity.clearSavedPosition(this.activity);
						return;
					}
					this.activity.progressBar.setProgress(pos);
					this.activity.startTimeView.setText(NewVideoPlayerActivity.formatTime(pos));
				}
				// The tick re-posts itself even when the view is null or paused, so polling goes
				// on until playback ends. For example, pos 5000 with duration 60000 sets progress
				// to 5000, and the next tick comes after 1000 ms.
				this.sendEmptyMessageDelayed(2, 1000L);
			}
			return;
		}
		if (msg.what == 3) {
			// For example, bufferPercent 42 shows "缓冲:42%".
			this.activity.positionView.setText("缓冲:" + this.activity.bufferPercent + "%");
			return;
		}
		if (msg.what == 4) {
			((VideoPlayerPart) this.activity.playerPart).playUrl(this.activity.videoData);
			return;
		}
		if (msg.what == 5) {
			// The positive button's VideoErrorExitListener handles the error choice.
			new AlertDialog.Builder(this.activity).setMessage("播放错误,请确认网络连接正常，再次播放！").setPositiveButton(R.string.yes, new VideoErrorExitListener(this)).create().show();
			return;
		}
	}
}
