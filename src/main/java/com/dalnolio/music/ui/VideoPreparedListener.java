/*
 * Handles a prepared video while the surface exists. With no saved position, it loads the duration
 * into the progress bar maximum and the end-time label (only while duration is still 0), then
 * resumes playback. With a saved position, it seeks there and clears the saved value.
 */
package com.dalnolio.music.ui;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {

	VideoPreparedListener(VideoPlayerPart videoplayerpart) {
		owner = videoplayerpart;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
		System.out.println("setOnPreparedListener");
		if (owner.activity.surfaceView != null) {
			owner.tipsText.setVisibility(View.GONE);
			if(owner.activity.savedPosition == 0){
			if(owner.activity.duration==0){
			int i = owner.activity.surfaceView.getDuration();
			owner.activity.progressBar.setMax(i);
			// duration is read back from the progress bar, so it equals the maximum just set, and
			// a non-zero duration skips this block on later prepares.
			owner.activity.duration = owner.activity.progressBar.getMax();
			owner.activity.endTimeView.setText(NewVideoPlayerActivity.formatTime(i));
			}
			owner.resumePlayback();
			}else{
				owner.activity.surfaceView.seekTo(owner.activity.savedPosition);
				NewVideoPlayerActivity.clearSavedPosition(owner.activity);			
			}
		}
	}

	private VideoPlayerPart owner;
}
