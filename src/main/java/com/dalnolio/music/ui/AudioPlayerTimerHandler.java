/*
 * Handler tied to an AudioPlayer whose handleMessage ignores every message, so anything sent to it
 * has no effect.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

final class AudioPlayerTimerHandler extends Handler {
	
	private AudioPlayer player;

	AudioPlayerTimerHandler(AudioPlayer player){
		this.player = player;
	}

	@Override
	public final void handleMessage(final Message msg) {		

	}
}
