package com.dalnolio.music.ui;

import android.view.View;

/**
 * Closing simply delegates to the page's back handling.
 */
final class OrdinaryMemberCloseClickListener implements View.OnClickListener {
	private OrdinaryMemberPage owner;

	OrdinaryMemberCloseClickListener(OrdinaryMemberPage oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		owner.handleBack();
	}
}
