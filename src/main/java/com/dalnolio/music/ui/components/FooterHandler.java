/*
 * Handler for CatalogListPart: message 1 removes the loading footer from the image list and
 * notifies it of the change; other codes are ignored.
 */
package com.dalnolio.music.ui.components;

import android.os.Handler;
import android.os.Message;

final class FooterHandler extends Handler {
	private CatalogListPart owner = null;

	FooterHandler(final CatalogListPart owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {
		if (message.what == 1){
			// The footer count check lets a repeated message 1 pass without removing anything.
			if (this.owner.imageListView.getFooterViewsCount() > 0) {
				this.owner.imageListView.removeFooterView(this.owner.loadingView);
				this.owner.imageListView.notifyDataChanged();
			}
		}
	}
}
