/*
 * Shows a local playlist's songs and handles deleting one. The list view is wired only when songs
 * is non-empty, so listView stays null otherwise. deleteSong removes the song from the database
 * table and from the in-memory list, then either refreshes the list or shows the owner's empty
 * prompt.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.MusicDatabaseHelper;

public final class LocalSongListPart extends Part {
	final  LocalPlaylistDetailPart owner;
	DataList songs = null;
	ImageListView listView = null;
	PlaylistSongRowHolder listAdapter = null;
	public LocalSongListPart(LocalPlaylistDetailPart owner, Part parentPart, DataList songs) {
		super(parentPart, R.layout.image_list);
		this.owner = owner;
		this.songs = songs;
		if(songs != null && songs.size() > 0){
			this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
			this.listView.setDividerHeight(0);
			this.listView.setData(new LocalListItemViewFactory(this), songs);
			this.listView.setOnItemClickListener(new LocalListClickListener(this));
			this.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		}
	}

	static void deleteSong(LocalSongListPart part, DataMap song) {
		MusicDatabaseHelper db = new MusicDatabaseHelper(part.getContext());
		// Deletion matches on Name, so every row in localcontentlist with the same name is
		// removed, not just this entry.
		db.delete("localcontentlist", "Name=?", new String[]{song.getString("Name")});
		db.close();
		part.songs.remove(song);
		// After the last song is removed, the owner's body shows the empty prompt instead of a
		// refresh.
		if (part.songs != null && part.songs.size() > 0) {
			part.listView.notifyDataChanged();
		} else {
			LocalPlaylistDetailPart.showEmptyPrompt(part.getContext(), part.owner.body);
		}
	}

	static void refreshList(LocalSongListPart part) {
		part.listView.notifyDataChanged();
	}
}
