/*
 * Shows a list of online playlists in an ImageListView when the given list is non-empty, with rows
 * from MoreListItemFactory and with click and long-click handlers. openPlaylist replaces
 * hostPart's content with a CatalogListPart for the chosen item and the full list, and refreshList
 * redraws the rows.
 */
package com.dalnolio.music.ui;

import android.os.Handler;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

/**
 * Shows the playlists handed in by OnlinePlaylistPart. A chosen playlist's songs open in
 * hostPart.
 */
public final class OnlinePlaylistListPart extends Part {
    final OnlinePlaylistPart owner;
    Part hostPart;
    DataList items;
    ImageListView imageList;
    OnlinePlaylistRowHolder adapter;
    Handler handler;

    public OnlinePlaylistListPart(OnlinePlaylistPart onlinePlaylistPart, Part parent, Part hostPart, DataList items) {
        super(parent, R.layout.image_list);
        this.hostPart = null;
        this.items = null;
        this.imageList = null;
        this.adapter = null;
        this.handler = new PlaylistUpdateHandler(this);
        this.owner = onlinePlaylistPart;
        this.items = items;
        this.hostPart = hostPart;
        // With a null or empty list imageList stays null and nothing is shown, so refreshList
        // works only when the list was non-empty.
        if(this.items != null && this.items.size() > 0) {
            this.imageList = (ImageListView)this.findViewByIdCompat(R.id.img_listview);
            this.imageList.setDividerHeight(0);
            this.imageList.setData(new MoreListItemFactory(this), this.items);
            this.imageList.setOnItemClickListener(new PlaylistItemClickListener(this));
            this.imageList.setOnItemLongClickListener(new PlaylistItemLongClickListener(this));
        }
    }

    // Shows the songs of the given playlist in the parent part.
    static void openPlaylist(OnlinePlaylistListPart part, DataNode item) {
        Part parent = part.hostPart;
        DataList list = part.items;
        // The whole list is passed along with the chosen item.
        parent.setContentView(new CatalogListPart(parent, item, list));
    }

    static void refreshList(OnlinePlaylistListPart part) {
        part.imageList.notifyDataChanged();
    }
}
