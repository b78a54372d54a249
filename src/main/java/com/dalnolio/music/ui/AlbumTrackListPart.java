/*
 * Builds the track list for one album inside an AlbumListPart. It inflates the image_list layout
 * and binds its ImageListView to the given DataList. Row rendering, single taps and long presses
 * are handled by helper classes that each receive this part.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

final class AlbumTrackListPart extends DynamicPart {
    final AlbumListPart owner;
	
    DataMap item = new DataMap();

	private ImageListView listView;
	
	SongItemHolder adapter = null;

	DataList data;

	public AlbumTrackListPart(AlbumListPart owner, Part parent,DataList data) {
		super(parent, R.layout.image_list);
		this.owner = owner;
		this.listView = null;
		this.data = data;
		// Must follow the data assignment, because setData takes this.data.
		listView = (ImageListView) findViewByIdCompat(R.id.img_listview);
		// Zero divider height leaves no gap between rows.
		listView.setDividerHeight(0);
		listView.setData(new MusicItemViewFactory(this), this.data);
		listView.setOnItemClickListener(new SingleMusicClickListener(this));
		listView.setOnItemLongClickListener(new PlayOptionsLongClickListener(this));
	}
	
}
