package com.dalnolio.music.ui;

import android.view.View;

/**
 * Any click simply calls handleBack on the CrbtServicePage.
 */
final class CrbtServiceBackClickListener implements View.OnClickListener {
	private CrbtServicePage target;

	CrbtServiceBackClickListener(CrbtServicePage target) {
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		this.target.handleBack();
	}
}
