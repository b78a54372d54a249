/*
 * Switches the player into play-all mode when it is not already on. It clears random and
 * repeat-one, resets their icons, sets the player's loopMode to 1, calls saveLoopMode and changes
 * the refresh button image. A click while play-all is already on does nothing.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnolio.music.R;

final class ModeToggleClickListener implements View.OnClickListener {

	ModeToggleClickListener(PlayerPart playerpart, ImageView modeIcon, ImageView repeatIcon, ImageView shuffleIcon) {
		owner = playerpart;
		this.modeIcon = modeIcon;
		this.repeatIcon = repeatIcon;
		this.shuffleIcon = shuffleIcon;
	}

	@Override
	public final void onClick(View view) {
		if (!owner.playAllEnabled) {
			owner.playAllEnabled = !owner.playAllEnabled;
			if (owner.playAllEnabled) {
				modeIcon.setImageResource(R.drawable.player_8);
			} else {
				modeIcon.setImageResource(R.drawable.player_all_1);
			}
			// Enabling play-all clears the other two flags, so at most one of the three modes is
			// left set by this path.
			owner.randomEnabled = false;
			owner.repeatOneEnabled = false;
			repeatIcon.setImageResource(R.drawable.repeat);
			shuffleIcon.setImageResource(R.drawable.radom);
			owner.player.loopMode = 1;
			owner.player.saveLoopMode();
			owner.refreshButton.setImageResource(R.drawable.player_8);
		}
	}

	private final ImageView modeIcon;
	private final ImageView repeatIcon;
	private final ImageView shuffleIcon;
	private PlayerPart owner;
}
