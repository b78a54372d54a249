package com.dalnolio.music.ui;

import android.view.View;

/**
 * Delegates every click to DefaultListPart2.handleBack.
 */
final class ProductListBackClickListener implements View.OnClickListener {

	ProductListBackClickListener(DefaultListPart2 defaultlistpart2) {
		owner = defaultlistpart2;
	}

	@Override
	public final void onClick(View view) {
		owner.handleBack();
	}

	private DefaultListPart2 owner;
}
