package com.dalnolio.music.ui;

import android.view.View;

/**
 * Re-runs the owner's load when clicked.
 */
final class RefreshClickListener implements View.OnClickListener {
	
	private ContentPart owner;
	
	RefreshClickListener(final ContentPart owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		this.owner.reload();
	}
}
