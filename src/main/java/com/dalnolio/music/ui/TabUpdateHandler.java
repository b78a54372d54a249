/*
 * Handler that re-sizes the catalog scroll to the screen width and scrolls it to the selected
 * tab's page.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

final class TabUpdateHandler extends Handler {
	private CatalogListPart owner;

	TabUpdateHandler(final CatalogListPart catalogListPart){
		this.owner = catalogListPart;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Every message gets the same handling, whatever its what value; the width is set before
		// the scroll so page positions are worked out from it.
		owner.catalogScroll.setViewWidth(owner.screenWidth);
		owner.catalogScroll.scrollToPage(owner.selectedIndex, owner.catalogs.size());
	}
}
