package com.dalnolio.music.ui;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {

    SwitchClickListener(PlayerPart playerpart) {
		owner = playerpart;
	}

	@Override
	public final void onClick(View view) {
		// Play-all takes priority over random; with neither mode on, nothing happens.
		if (owner.playAllEnabled) {
			PlayerPart.playAllSongs(owner);
		} else if (owner.randomEnabled) {
			PlayerPart.playRandomSongs(owner);
		}
	}

	private PlayerPart owner;
}
