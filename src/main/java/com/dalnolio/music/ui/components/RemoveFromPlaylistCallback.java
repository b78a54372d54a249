/*
 * Handles the reply to a remove request for one ContentListPart row: on success it posts message 2
 * with the row's DataMap to the owner's handler, which removes and refreshes, then shows the
 * server's Info text; other results show a fixed failure text.
 */
package com.dalnolio.music.ui.components;

import android.os.Message;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.ui.MainActivity;

final class RemoveFromPlaylistCallback implements LoadListener {
	private ContentListPart owner;
	private final DataMap item;

	RemoveFromPlaylistCallback(final ContentListPart owner, final DataMap item) {
		this.owner = owner;
		this.item = item;
	}

	public final void onFailed(final String message) {
	}

	public final void onResult(final int result, final DataNode dataSet, final Object status) {
		String message;
		if (result == 0) {
			// The removal goes through the handler instead of touching the list here, so the list
			// change and refresh run on the handler's thread.
			final Message removeMessage = new Message();
			System.out.println("1111111111111111");
			removeMessage.what = 2;
			removeMessage.obj = this.item;
			this.owner.handler.sendMessage(removeMessage);
			// Body.Info is preferred; an empty or null value falls back to the top-level Info.
			final DataNode body = dataSet.getMap("Body");
			message = body.getString("Info");
			if (message == null || message.length() <= 0) {
				message = dataSet.getString("Info");
			}
		} else {
			message = "联网失败!";
		}
		MainActivity.dispatchText(message);
	}
}
