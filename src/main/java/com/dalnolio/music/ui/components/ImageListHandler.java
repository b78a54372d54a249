/*
 * Handler for ContentListPart: message 1 removes the loading footer, message 2 removes the DataMap
 * in obj from the owner's list and refreshes the list.
 */
package com.dalnolio.music.ui.components;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataMap;

final class ImageListHandler extends Handler {
	private ContentListPart owner = null;

	ImageListHandler(final ContentListPart owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {
		if (message.what == 1) {
			if (this.owner.imageListView.getFooterViewsCount() > 0) {
				this.owner.imageListView.removeFooterView(this.owner.loadingView);
				this.owner.imageListView.notifyDataChanged();
			}
		}else if(message.what == 2){
			// Sent by RemoveFromPlaylistCallback after a successful delete; list.remove only takes
			// out an entry when this object matches one in the list.
			final DataMap item = (DataMap)message.obj;
			this.owner.list.remove(item);
			this.owner.refreshList();
		}
	}
}
