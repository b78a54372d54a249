/*
 * Builds a song list for one search name. Rows come from the owner's querySongs and are drawn by
 * SongItemFactory, and clicks and long clicks go to their listeners, all of which receive this
 * part.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

/**
 * Songs matching name, queried through the owning LocalSearchResultPart.
 */
final class CategoryListPart extends DynamicPart {
	SearchResultRowHolder holder;
	private ImageListView listView;
	DataList dataList;
	DataMap itemData;
	final LocalSearchResultPart owner;

	public CategoryListPart(LocalSearchResultPart part, Part parent, String name) {
		super(parent, R.layout.image_list);
		this.listView = null;
		this.itemData = new DataMap();
		this.owner = part;
		// The query runs only in the constructor, so the list shows the results as of creation
		// time.
		DataList dataList = owner.querySongs(name);
		this.dataList = dataList;
		if (this.dataList != null && this.dataList.size() > 0) {
			this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
			this.listView.setDividerHeight(0);
			this.listView.setData(new SongItemFactory(this), this.dataList);
			this.listView.setOnItemClickListener(new CategorySongClickListener(this));
			this.listView.setOnItemLongClickListener(new CategorySongLongClickListener(this));
		} else {
			LocalSearchResultPart.showEmptyPrompt(getContext(),this);
		}
	}
}
