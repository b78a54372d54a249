/*
 * Goes to the previous track in play-all mode or to a random one in random mode, checking play-all
 * first; otherwise the click does nothing.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {

    SwitchClickListener(PlayerPart playerpart) {
		owner = playerpart;
	}

	@Override
	public final void onClick(View view) {
		if (owner.playAllEnabled) {
			owner.playPrevious();
		} else if (owner.randomEnabled) {
			owner.playRandom();
		}
	}

	private PlayerPart owner;
}
