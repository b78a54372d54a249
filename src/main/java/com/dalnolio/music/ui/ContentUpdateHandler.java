package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataList;

final class ContentUpdateHandler extends Handler {
	private ContentPart owner;
	
	ContentUpdateHandler(ContentPart owner){
		this.owner = owner;
	}
	@Override
	public final void handleMessage(final Message msg) {
		// Only message 2 with a stored result updates the view.
		if (msg.what == 2 && this.owner.responseBody != null) {
			DataList list = null;
			
			Object content = this.owner.responseBody.findValue("Content");
			
			// list stays null unless Content is a non-empty DataList, so appendPage gets null for
			// missing or empty content.
			if(content instanceof DataList && ((DataList)content).size() > 0){
				list = this.owner.responseBody.getList("Content");
			}
			
			
			ContentPart.appendPage(
					this.owner, list);
		}
	}
}
