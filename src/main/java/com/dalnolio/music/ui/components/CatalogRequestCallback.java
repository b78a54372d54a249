/*
 * Receives a later page of sub-catalogs requested by CatalogPart.loadPage. On success the Body
 * replaces owner.catalogResult and message 1 goes to owner.pageHandler, where LoadResultHandler
 * appends the rows; a nonzero result or a failure changes nothing.
 */
package com.dalnolio.music.ui.components;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.GetCatalogRequest;

//CatalogPart中使用
final class CatalogRequestCallback implements LoadListener {
	
	CatalogRequestCallback(CatalogPart owner) {
		this.owner = owner;
	}
	private CatalogPart owner;
	
	@Override
	public final void onResult(int resultCode, DataNode result, Object param) {
		if (resultCode == 0) {
			owner.catalogResult = result.getMap("Body");
			if (param instanceof GetCatalogRequest) {
				owner.pageHandler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public final void onFailed(String msg) {
		
	}
	
}
