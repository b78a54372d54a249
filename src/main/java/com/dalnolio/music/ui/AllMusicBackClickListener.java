/*
 * Forwards every click on its view straight to handleBack on the given AllMusicListPart.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class AllMusicBackClickListener implements View.OnClickListener {
	private AllMusicListPart target;

	AllMusicBackClickListener(AllMusicListPart target) {
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		this.target.handleBack();
	}
}
