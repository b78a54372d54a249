/*
 * Toggles playback based on the music service's current state. If it is playing, the player part
 * pauses; otherwise it plays and AudioPlayer refreshes its progress display.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.data.server.MPlayerService;

final class PlayPauseClickListener implements View.OnClickListener {

	PlayPauseClickListener(PlayerPart playerpart) {
		owner = playerpart;
	}

    @Override
    public final void onClick(View view) {
        if (MPlayerService.isPlaying()) {
            owner.pause();
        } else {
            owner.play();
            AudioPlayer.updateProgress(owner.player);
        }
    }

	private PlayerPart owner;
}
