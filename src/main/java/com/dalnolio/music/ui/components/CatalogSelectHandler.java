/*
 * Handler that, for any message, resets the owner's scroll view width to the screen width and
 * scrolls it to selectedIndex out of the catalog count.
 */
package com.dalnolio.music.ui.components;

import android.os.Handler;
import android.os.Message;

final class CatalogSelectHandler extends Handler {
	private MusicCatalogPart owner;

	CatalogSelectHandler(final MusicCatalogPart owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {
		this.owner.scrollView.setViewWidth(this.owner.screenWidth);
		this.owner.scrollView.scrollToPage(this.owner.selectedIndex, this.owner.catalogs.size());
	}
}
