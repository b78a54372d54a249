/*
 * On result code 0 it stores the Body map in the owner and, if the source is a ContentListRequest,
 * sends message 2 to the owner's handler for the UI update. Other codes and failures do nothing.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.ContentListRequest;

final class ContentPageCallback implements LoadListener {

	private ContentPart owner;
	
	ContentPageCallback(final ContentPart owner){
		this.owner = owner;
	}
	
	@Override
	public final void onFailed(String msg) {
	}

	@Override
	public final void onResult(int resultCode, DataNode result, Object source) {
		if (resultCode == 0) {

			this.owner.responseBody = result.getMap("Body");

if(source instanceof ContentListRequest){
				this.owner.handler.sendEmptyMessage(2);
			}	
		} 
	}

}
