/*
 * Shows local tracks in an image list, and each tap goes through SongToPlaylistClickListener into
 * addSongToPlaylist. That method adds the song to the local playlist named by musicData's "Name".
 * The LocalMusicStore is opened per call and closed on both branches before the result prompt.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;

/**
 * All local tracks; tapping one adds it to the local playlist named in musicData.
 */
final class AllMusicAddListPart extends Part {
	private AllMusicListPart owner;
	DataList list;
	private DataNode musicData;
	private ImageListView listView = null;
	ListItemHolder helper = null;

	AllMusicAddListPart(Part parent, AllMusicListPart owner, DataList list, DataNode musicData) {
		super(parent, R.layout.image_list);
		this.owner = owner;
		this.list = list;
		this.musicData = musicData;
		this.listView = (ImageListView) findViewByIdCompat(R.id.img_listview);
		this.listView.setDividerHeight(0);
		// setData reads this.list, so the list must be assigned before this call.
		this.listView.setData(new VerticalListAdapter(this), this.list);
		this.listView.setOnItemClickListener(new SongToPlaylistClickListener(this));
	}

	// Adds the song to the playlist unless it is already there.
	static void addSongToPlaylist(AllMusicAddListPart part, DataNode song) {
		String playlistName = part.musicData.getString("Name");
		LocalMusicStore localMusicStore = new LocalMusicStore(part.getContext());
		// A duplicate is detected only by the song's "Name" within this playlist, so two different
		// records with the same name count as one song.
		if (!localMusicStore.containsSong(song.getString("Name"), playlistName)) {
			localMusicStore.addSong(playlistName, song);
			localMusicStore.close();
			MainActivity.dispatchText("加入本地播放列表成功");
		} else {
			localMusicStore.close();
			MainActivity.dispatchText("歌曲已经在播放列表中");
		}
	}
}
