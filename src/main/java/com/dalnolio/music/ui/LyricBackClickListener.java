package com.dalnolio.music.ui;

import android.view.View;

/**
 * Any click simply calls handleBack on the LyricPart.
 */
final class LyricBackClickListener implements View.OnClickListener {
	private LyricPart target;

	LyricBackClickListener(LyricPart target) {
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		this.target.handleBack();
	}
}
