/*
 * Moves to the next track in play-all mode or to a random one in random mode, checking play-all
 * first; with neither mode set, the click does nothing.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class PrevNextClickListener implements View.OnClickListener {

	PrevNextClickListener(PlayerPart playerpart) {
		owner = playerpart;
	}

	@Override
	public final void onClick(View view) {
		if (owner.playAllEnabled) {
			owner.playNext();
		} else if (owner.randomEnabled) {
			owner.playRandom();
		}
	}

	private PlayerPart owner;
}
