/*
 * Click handler that closes a GenreMembersPart by running that part's back handling, the same as
 * pressing Back.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private GenreMembersPart owner;

	CloseClickListener(GenreMembersPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		owner.handleBack();
	}
}
