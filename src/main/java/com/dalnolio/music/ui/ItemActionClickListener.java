package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * Click listener bound to one item at creation. A click forwards that item to
 * ContentListPart.showDetail.
 */
final class ItemActionClickListener implements View.OnClickListener {
	
	private FavoriteItemViewFactory owner;

	private final DataNode item;

	ItemActionClickListener(FavoriteItemViewFactory viewFactory,
			DataNode item) {
		this.owner = viewFactory;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The owner is reached through the factory, so the factory's owner must be set before any
		// click.
		ContentListPart.showDetail(this.owner.owner, this.item);
	}
}
