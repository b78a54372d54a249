/*
 * Receives the reply to an add-to-favorites request sent from a CatalogListPart and shows one line
 * of text through MainActivity.dispatchText.
 */
package com.dalnolio.music.ui.components;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.ui.MainActivity;

final class CatalogFavoriteCallback implements LoadListener {
	private CatalogListPart owner;

	CatalogFavoriteCallback(final CatalogListPart owner) {
		this.owner = owner;
	}

	public final void onFailed(final String message) {
	}

	public final void onResult(final int result, final DataNode dataSet, final Object status) {
		String message;
		// Result 0 is success: the text is Body.Info, falling back to the top-level Info when that
		// is null or empty; any other result shows a fixed network-failure text.
		if (result == 0) {
			final DataNode body = dataSet.getMap("Body");
			message = body.getString("Info");
			if (message == null || message.length() <= 0) {
				message = dataSet.getString("Info");
			}
		} else {
			message = "联网失败!";
		}
		MainActivity.dispatchText(message);
	}
}
