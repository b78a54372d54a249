/*
 * Lists local playlists and holds static helpers that delete or rename one, keeping the
 * LocalMusicStore tables and the in-memory items in step. Each helper opens a store, changes the
 * localPlaylist row matched by Name and the localcontentlist rows matched by playListName, and
 * closes the store. It then updates items and the list view.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;

public final class LocalPlaylistListPart extends Part {
    final LocalPlaylistPart owner;
    DataList items = null;
    ImageListView listView = null;
    LocalPlaylistRowHolder adapter = null;

    public LocalPlaylistListPart(LocalPlaylistPart localPlaylistPart, Part part, DataList dataList) {
        super(part, R.layout.image_list);
        this.owner = localPlaylistPart;
        this.items = dataList;
        // The list view is looked up and wired only when there are items. Otherwise listView stays
        // null, so the helpers below need a non-empty list.
        if (this.items != null && this.items.size() > 0) {
            this.listView = (ImageListView) findViewByIdCompat(R.id.img_listview);
            this.listView.setDividerHeight(0);
            this.listView.setData(new MoreItemViewFactory(this), this.items);
            this.listView.setOnItemClickListener(new ItemClickListener(this));
            this.listView.setOnItemLongClickListener(new LocalListLongClickListener(this));
        }
    }

    // Removes the playlist and its songs from the local store, then refreshes or reloads the view.
    static void deletePlaylist(LocalPlaylistListPart part, DataMap playlist) {
        LocalMusicStore localMusicStore = new LocalMusicStore(part.getContext());
        // The old name is the where-argument for both tables.
        String[] strArr = {playlist.getString("Name")};
        localMusicStore.deleteRows("localPlaylist", "Name=?", strArr);
        localMusicStore.deleteRows("localcontentlist", "playListName=?", strArr);
        localMusicStore.close();
        // The in-memory list changes only after the store. When the last entry is removed, the
        // playlist body shows the empty prompt instead of refreshing the list.
        part.items.remove(playlist);
        if (part.items != null && part.items.size() > 0) {
            part.listView.notifyDataChanged();
        } else {
            LocalPlaylistPart.showEmptyPrompt(part.getContext(), part.owner.body);
        }
    }

    // Renames the playlist and moves its songs to the new name.
    static void renamePlaylist(LocalPlaylistListPart part, DataMap playlist, String newName) {
        LocalMusicStore localMusicStore = new LocalMusicStore(part.getContext());
        String[] strArr = {playlist.getString("Name")};
        DataNode dataMap = new DataMap();
        dataMap.put2("Name", newName);
        DataNode dataMap2 = new DataMap();
        dataMap2.put2("playListName", newName);
        // Example: renaming "Rock" to "Jazz" sets Name=Jazz on the localPlaylist row and
        // playListName=Jazz on every localcontentlist row that had Rock.
        localMusicStore.update("localPlaylist", dataMap, "Name=?", strArr);
        // Songs are still looked up by the old name, which the playlist-table update does not
        // touch.
        DataList songsInPlaylist = localMusicStore.getSongsInPlaylist(playlist.getString("Name"));
        // If no songs are stored under the old name, the song-table update is skipped.
        if (songsInPlaylist != null && songsInPlaylist.size() > 0) {
            localMusicStore.update("localcontentlist", dataMap2, "playListName=?", strArr);
        }
        localMusicStore.close();
        // The shared map is renamed in memory as well, so the refreshed row shows the new name.
        playlist.put2("Name", newName);
        part.listView.notifyDataChanged();
    }
}
