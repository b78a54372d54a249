/*
 * Handles the server reply for a playlist item: on result code 0 it writes the given name into the
 * item's "Name" key and posts message 2 to the list part's handler, which PlaylistUpdateHandler
 * maps to a list refresh. Any other code shows a network-failure text.
 */
package com.dalnolio.music.ui;

import android.os.Message;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;

final class AddPlaylistCallback implements LoadListener {

	AddPlaylistCallback(OnlinePlaylistListPart listpart, DataMap datamap, String s) {
		owner = listpart;
		item = datamap;
		name = s;
	}

    @Override
    public final void onFailed(String s) {
	}
	
	@Override
	public final void onResult(int i, DataNode node, Object obj) {
		if (i == 0) {
			// The name is stored before the message is sent, so the refresh triggered by message 2
			// already shows it.
			item.put2("Name", name);
			Message message = new Message();
			message.what = 2;
			owner.handler.sendMessage(message);
		} else {
			MainActivity.dispatchText("联网失败!");
		}
	}

	private OnlinePlaylistListPart owner;
	private final DataMap item;
	private final String name;
}
