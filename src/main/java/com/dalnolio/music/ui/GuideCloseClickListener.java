package com.dalnolio.music.ui;

import android.view.View;

/**
 * Closing simply delegates to the list part's back handling.
 */
final class GuideCloseClickListener implements View.OnClickListener {
	private ListPart owner;

	GuideCloseClickListener(ListPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		owner.handleBack();
	}
}
