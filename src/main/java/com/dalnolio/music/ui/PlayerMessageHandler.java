package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

final class PlayerMessageHandler extends Handler {
	
	private AudioPlayer player;

	PlayerMessageHandler(AudioPlayer player){
		this.player = player;
	}

	@Override
	public final void handleMessage(final Message msg) {		

	}
}
