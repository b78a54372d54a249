/*
 * After a seek finishes, resumes playback if the activity's wasPlaying flag is set. Otherwise it
 * pauses and refreshes the progress display so the bar shows the new position.
 */
package com.dalnolio.music.ui;

import android.media.MediaPlayer;

final class VideoSeekCompleteListener implements
		android.media.MediaPlayer.OnSeekCompleteListener {

	VideoSeekCompleteListener(VideoPlayerPart videoplayerpart) {
		owner = videoplayerpart;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mediaplayer) {
		System.out.println("onSeekComplete");
		System.out.println((new StringBuilder("isPlayResume=")).append(owner.activity.wasPlaying).toString());
		if (owner.activity.wasPlaying) {
			owner.resumePlayback();
			return;
		} else {
			owner.pausePlayback();
			NewVideoPlayerActivity.refreshProgress(owner.activity);
		}
	}

	private VideoPlayerPart owner;
}
