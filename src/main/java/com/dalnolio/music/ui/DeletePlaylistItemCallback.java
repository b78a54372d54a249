/*
 * Handles the server reply to deleting a playlist item. On code 0 it posts message 0 to the list
 * part's handler with the item attached; PlaylistUpdateHandler uses that message to drop the item
 * from the list. Other codes show a network-failure text.
 */
package com.dalnolio.music.ui;

import android.os.Message;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;

final class DeletePlaylistItemCallback implements LoadListener {

	DeletePlaylistItemCallback(OnlinePlaylistListPart listpart, DataMap datamap) {
		owner = listpart;
		item = datamap;
	}

	@Override
	public final void onFailed(String s) {
	}

	@Override
	public final void onResult(int i, DataNode node, Object obj) {
		if (i == 0) {
			Message message = new Message();
			// The item travels in message.obj because the removal happens later, when the handler
			// processes the message.
			message.obj = item;
			message.what = 0;
			owner.handler.sendMessage(message);
		} else {
			MainActivity.dispatchText("联网失败!");
		}
	}

	private OnlinePlaylistListPart owner;
	private final DataMap item;

}
