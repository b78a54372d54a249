package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button: returns to the previous part.
 */
final class ContentBackClickListener implements View.OnClickListener {
	
	private ContentPart owner;
	
	ContentBackClickListener(final ContentPart owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		this.owner.handleBack();
	}
}
