/*
 * Stores the "Body" map of a successful reply in the content part. Only when the request object is
 * a ContentListRequest does it send message 1 to songListHandler to display that body. A non-zero
 * code shows a network-failure text.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.ContentListRequest;

final class SongListCallback implements LoadListener {

	SongListCallback(PlaylistContentPart playlistcontentpart) {
		owner = playlistcontentpart;
	}

	@Override
	public final void onFailed(String s) {
	}

	@Override
	public final void onResult(int i, DataNode node, Object obj) {
		if (i == 0) {
			owner.responseBody = node.getMap("Body");
			if (obj instanceof ContentListRequest) {
				owner.songListHandler.sendEmptyMessage(1);
			}
		} else {
			MainActivity.dispatchText("联网失败!");
		}
	}

	private PlaylistContentPart owner;
}
