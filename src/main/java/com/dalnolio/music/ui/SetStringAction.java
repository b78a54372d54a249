package com.dalnolio.music.ui;

/**
 * Task that hands the captured text to MusicDetailPart.showLyric for owner.owner.
 */
final class SetStringAction implements Task {

	private LyricCallback owner;

	private final String text;

	SetStringAction(LyricCallback owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void execute() {
		
		MusicDetailPart.showLyric(owner.owner, this.text);
	}
}
