/*
 * Applies playlist-list changes by message code. Code 2 redraws the list, and code 1 asks the
 * part's owner to reload playlists. Code 0 removes the DataMap in message.obj, then redraws if
 * items remain or shows the empty prompt in owner.owner.body if none do. Other codes are ignored.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataMap;

final class PlaylistUpdateHandler extends Handler {

	PlaylistUpdateHandler(OnlinePlaylistListPart listpart) {
		owner = listpart;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2:
		{
			OnlinePlaylistListPart.refreshList(owner);
			break;
		}
		case 1:
		{
			owner.owner.loadPlaylists();
			break;
		}
		case 0:
		{
			DataMap datamap = (DataMap) message.obj;
			owner.items.remove(datamap);
			if (owner.items != null && owner.items.size() > 0) {
				OnlinePlaylistListPart.refreshList(owner);
			} else {
				OnlinePlaylistPart.showEmptyPrompt(owner.getContext(),owner.owner.body);
			}
			break;
		}
		default:
			break;
		}
	}

	private OnlinePlaylistListPart owner;

}
