/*
 * Receives a later page of content for a type 2 catalog, requested by CatalogPart.loadPage. On
 * success the Body replaces owner.contentResult and message 2 is posted to owner.pageHandler; a
 * nonzero result or a failure changes nothing.
 */
package com.dalnolio.music.ui.components;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.ContentListRequest;

//CatalogPart中使用
final class ContentRequestCallback implements LoadListener {
	
	private CatalogPart owner;
	
	ContentRequestCallback(CatalogPart owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResult(int resultCode, DataNode result, Object param) {
		if (resultCode == 0) {
			owner.contentResult = result.getMap("Body");
			if (param instanceof ContentListRequest) {
				//获取点播列表，利用LoadResultHandler追加到列表
				owner.pageHandler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public final void onFailed(String errorCode) {
		
	}

}
