/*
 * Handler that draws the search result list on the thread it was created on, once
 * ContentLoadCallback has stored the content.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

final class ContentListHandler extends Handler {
	private SearchResultPart owner;

	ContentListHandler(SearchResultPart searchResultPart){
		this.owner = searchResultPart;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Only message 1 is acted on; it reads the "ContentList" map from owner.content, which
		// must already be set.
		if (msg.what == 1) {
			SearchResultPart.showContentList(owner, owner.content
					.getMap("ContentList"));
		}
	}
}
