package com.dalnolio.music.ui;

import android.view.View;

/**
 * Closing simply delegates to the list part's back handling.
 */
final class GuideCloseClickListener implements View.OnClickListener {
	private OrdinaryMemberPage owner;

	GuideCloseClickListener(OrdinaryMemberPage oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		owner.handleBack();
	}
}
