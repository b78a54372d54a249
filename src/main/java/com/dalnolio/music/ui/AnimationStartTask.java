/*
 * Timer task that restarts the owner part's scan animation in looping mode, clearing one-shot
 * before starting it.
 */
package com.dalnolio.music.ui;

import java.util.TimerTask;

final class AnimationStartTask extends TimerTask {
	
	private ScanMessageHandler owner;
	
	AnimationStartTask(ScanMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.part.scanAnimation.setOneShot(false);
		this.owner.part.scanAnimation.start();
	}

}
