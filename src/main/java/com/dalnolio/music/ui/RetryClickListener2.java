package com.dalnolio.music.ui;

import android.view.View;

/**
 * Click handler that runs the search result part's retry.
 */
final class RetryClickListener2 implements View.OnClickListener {
	private SearchResultPart owner;

	RetryClickListener2(SearchResultPart searchResultPart){
		this.owner = searchResultPart;
	}

	@Override
	public final void onClick(final View view) {
		owner.retry();

	}
}
