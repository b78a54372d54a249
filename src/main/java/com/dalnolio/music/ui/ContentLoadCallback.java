/*
 * Load callback for SearchResultPart: on success it stores the response body on the owner, then
 * signals the owner's handler so the list is drawn on the handler's thread.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.SearchRequest;

final class ContentLoadCallback implements LoadListener {

	private SearchResultPart owner;

	ContentLoadCallback(SearchResultPart searchResultPart){
		this.owner = searchResultPart;
	}

	@Override
	public final void onResult(final int statusCode, final DataNode result,
			Object source) {
		// Only status 0 is handled; any other status, and onFailed, change nothing.
		if (statusCode == 0) {
			owner.content = result.getMap("Body");
			// The body is stored for any source, but message 1 is sent only for a SearchRequest.
			if (source instanceof SearchRequest) {
				owner.handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public final void onFailed(final String msg) {

	}
}
