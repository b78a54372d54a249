/*
 * Receives a later content page for a type 3 catalog, whose paging covers only content. On success
 * the Body replaces owner.contentResult and message 2 is posted to owner.pageHandler for
 * appending; other results are ignored.
 */
package com.dalnolio.music.ui.components;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.ContentListRequest;

//CatalogPart中使用
final class SecondaryContentCallback implements LoadListener {
	
	private CatalogPart owner;
	
	SecondaryContentCallback(CatalogPart owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode, DataNode result, Object item) {
		if (resultCode == 0) {
			owner.contentResult = result.getMap("Body");
			if (item instanceof ContentListRequest) {
				owner.pageHandler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public final void onFailed(String msg) {
		
	}
	
}
