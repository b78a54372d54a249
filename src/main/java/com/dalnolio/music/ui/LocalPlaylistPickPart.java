/*
 * Lets the user choose a local playlist for one song. The song is captured as item, the playlists
 * fill a MoreListAdapter list, and LocalPlaylistPickListener handles the choice. addSongToPlaylist
 * then writes the song to LocalMusicStore.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;

public final class LocalPlaylistPickPart extends Part {
    DataList items = null;
    private ImageListView listView = null;
    DataNode item = null;
    private Part parentPart = null;
    LocalPlaylistPickRowHolder helper = null;

    public LocalPlaylistPickPart(Part part, Part part2, DataList dataList, DataNode dataNode) {
        super(part, R.layout.image_list);
        this.items = dataList;
        this.parentPart = part2;
        this.item = dataNode;
        // Without playlists, the list view is never looked up or wired.
        if (this.items != null && this.items.size() > 0) {
            this.listView = (ImageListView) findViewByIdCompat(R.id.img_listview);
            this.listView.setDividerHeight(0);
            this.listView.setData(new MoreListAdapter(this), this.items);
            this.listView.setOnItemClickListener(new LocalPlaylistPickListener(this));
        }
    }

    // Adds this part's song to the chosen local playlist unless it is already there.
    static void addSongToPlaylist(LocalPlaylistPickPart part, DataNode playlist) {
        String playlistName = playlist.getString("Name");
        DataNode song = part.item;
        LocalMusicStore localMusicStore = new LocalMusicStore(part.getContext());
        // Duplicates are checked by the song's Name within the chosen playlist, so the same title
        // cannot be added twice to one playlist.
        if (!localMusicStore.containsSong(song.getString("Name"), playlistName)) {
            localMusicStore.addSong(playlistName, song);
            // The store is closed in each branch before the message is dispatched.
            localMusicStore.close();
            MainActivity.dispatchText("加入本地播放列表成功");
        } else {
            localMusicStore.close();
            MainActivity.dispatchText("播放列表名已经存在");
        }
    }
}
