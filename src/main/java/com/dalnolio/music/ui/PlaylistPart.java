/*
 * Lets the user pick one of their playlists to receive playlistItem. The constructor binds the
 * playlists to an ImageListView with a view factory and a click listener. addToPlaylist sends the
 * request that adds the item to the chosen playlist.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.SetPlayListRequest;

public final class PlaylistPart extends Part {
    private Part container = null;
    private ImageListView listView = null;
    DataList items = null;
    GridItemHolder listAdapter = null;
    DataNode playlistItem = null;

    /**
     * part is the layout parent, while part2 is only kept as container.
     */
    public PlaylistPart(Part part, Part part2, DataList items, DataNode item) {
        super(part, R.layout.image_list);
        this.items = items;
        this.container = part2;
        this.playlistItem = item;
        // With null or empty items, the list view is neither looked up nor bound, and listView
        // stays null.
        if (this.items != null && this.items.size() > 0) {
            this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
            // A divider height of 0 removes the gaps between rows.
            this.listView.setDividerHeight(0);
            this.listView.setData(new PlaylistPickItemViewFactory(this), this.items);
            this.listView.setOnItemClickListener(new PlaylistPickClickListener(this));
        }
    }

    /**
     * Op type "1". The playlist id comes from the chosen playlist's "Playlistid" and the content
     * id from playlistItem's "Contentid". The reply goes to NetworkResultCallback.
     */
    static void addToPlaylist(PlaylistPart part, DataNode playlist) {
        SetPlayListRequest request = new SetPlayListRequest(part.getContext());
        request.setOptType("1");
        request.setPlayListId(playlist.getString("Playlistid"));
        // playlistItem is the item given to the constructor and must be non-null at this point.
        request.setContentId(part.playlistItem.getString("Contentid"));
        request.attachPart(new NetworkResultCallback(part));
        // The call returns at once; the outcome arrives later in the callback.
        request.executeAsync();
    }

}
