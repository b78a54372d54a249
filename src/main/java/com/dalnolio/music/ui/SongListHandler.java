/*
 * On message 1, takes "Content" from the stored body when it is a non-empty DataList and appends
 * it as a page. If the body is missing, or Content is empty or not a list, contentList keeps its
 * previous value and appendPage receives that value.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataList;

final class SongListHandler extends Handler {

	SongListHandler(PlaylistContentPart playlistcontentpart) {
		owner = playlistcontentpart;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			if (owner.responseBody != null && 
					owner.responseBody.findValue("Content") instanceof DataList &&
			 ((DataList)owner.responseBody.findValue("Content")).size() > 0) {
					owner.contentList = owner.responseBody.getList("Content");
			}
			PlaylistContentPart.appendPage(owner, owner.contentList);
		}
	}

	private PlaylistContentPart owner;
}
