package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of SearchResultPart: returns to the previous part.
 */
final class RetryClickListener2 implements View.OnClickListener {
	private SearchResultPart owner;

	RetryClickListener2(SearchResultPart searchResultPart){
		this.owner = searchResultPart;
	}

	@Override
	public final void onClick(final View view) {
		owner.handleBack();

	}
}
