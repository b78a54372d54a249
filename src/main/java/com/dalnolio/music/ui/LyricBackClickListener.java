package com.dalnolio.music.ui;

import android.view.View;

/**
 * Any click simply calls handleBack on the CrbtServicePage.
 */
final class LyricBackClickListener implements View.OnClickListener {
	private CrbtServicePage target;

	LyricBackClickListener(CrbtServicePage target) {
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		this.target.handleBack();
	}
}
