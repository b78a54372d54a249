package com.dalnolio.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the media scanner's start and end to LocalMusicPart's handler as messages 1 and 2.
 */
final class LocalMusicScanReceiver extends BroadcastReceiver {
	private LocalMusicPart part;

	LocalMusicScanReceiver(LocalMusicPart part) {
		this.part = part;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(intent.getAction())) {
			part.handler.sendEmptyMessage(1);
		} else if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {
			part.handler.sendEmptyMessage(2);
		}
	}
}
