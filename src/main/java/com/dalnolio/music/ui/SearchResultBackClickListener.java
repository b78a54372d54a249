package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of SearchResultPart: returns to the previous part.
 */
final class SearchResultBackClickListener implements View.OnClickListener {
	private SearchResultPart owner;

	SearchResultBackClickListener(SearchResultPart searchResultPart){
		this.owner = searchResultPart;
	}

	@Override
	public final void onClick(final View view) {
		owner.handleBack();

	}
}
