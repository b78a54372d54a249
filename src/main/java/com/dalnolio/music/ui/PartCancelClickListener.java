package com.dalnolio.music.ui;

import android.view.View;

/**
 * Any click simply calls handleBack on the CrbtServicePage.
 */
final class PartCancelClickListener implements View.OnClickListener {
	private CrbtServicePage target;

	PartCancelClickListener(CrbtServicePage target) {
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		this.target.handleBack();
	}
}
