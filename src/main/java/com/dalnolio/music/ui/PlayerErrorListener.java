/*
 * Reacts to video MediaPlayer errors by their "what" code. MEDIA_ERROR_UNKNOWN closes the player
 * activity and shows a playback-error text. Any code not listed shows an alert whose confirm
 * button gets an ExitOnClickListener.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.dalnolio.music.R;

final class PlayerErrorListener implements android.media.MediaPlayer.OnErrorListener {
	final VideoPlayerPart owner;

	PlayerErrorListener(VideoPlayerPart videoplayerpart) {
		owner = videoplayerpart;
	}

	@Override
	public final boolean onError(MediaPlayer mediaplayer, int i, int i1) {
		System.out.println("setOnErrorListener");
		// On MediaPlayer.MEDIA_ERROR_UNKNOWN the player activity is finished before the message
		// is dispatched.
		if (i == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
			owner.activity.finish();
			MainActivity.dispatchText("播放出错！");
		} else if (i == -38 || i == 0) {
            // these error codes are ignored
            return false;
		} else {
            new android.app.AlertDialog.Builder(owner.activity).setMessage("播放错误,稍后再试！")
                    .setPositiveButton(R.string.yes, new ExitOnClickListener(this))
		            .create().show();
            return false;
        }
		// Every path returns false, so MediaPlayer also calls its OnCompletionListener after the
		// error.
		return false;
	}
}
