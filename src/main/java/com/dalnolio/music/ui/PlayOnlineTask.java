package com.dalnolio.music.ui;

/**
 * Task that plays the captured url through MusicDetailPart.playOnline for owner.owner.
 */
final class PlayOnlineTask implements Task {

	private LyricCallback owner;

	private final String text;

	PlayOnlineTask(LyricCallback owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void execute() {
		
		owner.owner.playOnline(this.text);
	}
}
