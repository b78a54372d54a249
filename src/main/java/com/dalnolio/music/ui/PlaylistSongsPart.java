/*
 * Shows a genre member's song list with click and long-click handlers. Unlike LocalSongListPart,
 * it wires the list view even when songs is empty.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

final class PlaylistSongsPart extends DynamicPart {
    DetailHolder adapter = null;
    final GenreMembersPart owner;
    private ImageListView listView = null;
    DataList songs;
    /**
     * Starts as an empty map, not null.
     */
    DataMap selectedSong = new DataMap();

	public PlaylistSongsPart(GenreMembersPart owner, Part parentPart, DataList songs) {
		super(parentPart, R.layout.image_list);
		this.owner = owner;
		this.songs = songs;
		this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
		this.listView.setDividerHeight(0);
		// The row factory and both listeners each receive this part.
		this.listView.setData(new VerticalListViewFactory(this), this.songs);
		this.listView.setOnItemClickListener(new VerticalListItemClickListener(this));
		this.listView.setOnItemLongClickListener(new VerticalListItemLongClickListener(this));
	}

}
