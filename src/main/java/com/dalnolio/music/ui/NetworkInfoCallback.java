package com.dalnolio.music.ui;

import android.os.Message;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;

/**
 * Handles the network info reply; onFailed does nothing.
 */
final class NetworkInfoCallback implements LoadListener {

	NetworkInfoCallback(OnlinePlaylistListPart listpart) {
		owner = listpart;
	}

	@Override
	public final void onFailed(String s) {
	}

	@Override
	public final void onResult(int i, DataNode node, Object obj) {
		if (i == 0) {
			String s = node.getString("Info");
			// Info containing firstId or secondId is shown to the user; anything else posts message 1
			// to rebuild the layout.
			if (s != null && (s.contains(owner.owner.firstId) || s.contains(owner.owner.secondId))) {
				MainActivity.dispatchText(s);
			} else {
				Message message = new Message();
				message.what = 1;
				owner.handler.sendMessage(message);
			}
		} else {
			MainActivity.dispatchText("联网失败!");
		}
	}

	private OnlinePlaylistListPart owner;
}
