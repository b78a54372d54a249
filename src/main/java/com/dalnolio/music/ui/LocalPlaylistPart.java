/*
 * Shows the list of local playlists, and a long click on the body creates a new one.
 * reloadPlaylists reads all playlists from LocalMusicStore and puts them into a
 * LocalPlaylistListPart, or shows the no-record text. It runs once in the constructor and again
 * after each createPlaylist call.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;

public final class LocalPlaylistPart extends Part {
	public LocalPlaylistPart(Part owner, Part parent) {
		super(owner, R.layout.local_palylist);
		this.body = null;
		this.playlistAdapter = null;
		this.detailAdapter = null;
		// body must be looked up before the long-click listener and reloadPlaylists use it.
		this.body = (DynamicPart) this.findViewByIdCompat(R.id.body);
		this.body.setOnLongClickListener(new NewPlaylistLongClickListener(this));
		this.hostPart = parent;
		this.reloadPlaylists();
	}
	
	/**
	 * Rebuilds the list from the store on every call rather than updating it in place, opening and
	 * closing the store each time.
	 */
	final void reloadPlaylists() {
		DataList result = null;
		LocalMusicStore store = new LocalMusicStore(getContext());
		result = store.getPlaylists();
		store.close();
		if (result != null && result.size() > 0) {
			LocalPlaylistListPart listPart = new LocalPlaylistListPart(this,
					this.body, result);
			this.body.setContentView(listPart);
		} else {
			showEmptyPrompt(getContext(),this.body);
		}
	}

	public static void showEmptyPrompt(Context context,Part targetPart) {
		TextView text = new TextView(context);
		text.setText(R.string.no_record_of_prompt);
		text.setGravity(Gravity.NO_GRAVITY);
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		text.setTextSize(16);
		targetPart.replaceContent(text);
	}

	// 新建播放列表，名称已存在时给出提示
	static void createPlaylist(LocalPlaylistPart part, String name) {
		LocalMusicStore store = new LocalMusicStore(part.getContext());
		if (!store.playlistExists(name)) {
			store.createPlaylist(name);
		} else {
			MainActivity.dispatchText("播放列表名已经存在");
		}
		// The store is closed before reloading, and the reload happens even when the name already
		// existed.
		store.close();
		part.reloadPlaylists();
	}

	DynamicPart body;
	CommentDialog playlistAdapter;
	CommentDialog detailAdapter;
	Part hostPart;
}
