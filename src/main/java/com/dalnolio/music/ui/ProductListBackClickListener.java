/*
 * Keeps the owning product list part, set once in the constructor, so that a click can step back
 * from that part.
 */
package com.dalnolio.music.ui;

import android.view.View;

/**
 * Delegates every click to OrderProductListPart.handleBack.
 */
final class ProductListBackClickListener implements View.OnClickListener {

	ProductListBackClickListener(OrderProductListPart listPart) {
		owner = listPart;
	}

	@Override
	public final void onClick(View view) {
		owner.handleBack();
	}

	private OrderProductListPart owner;
}
