/*
 * Binds a list of catalog items to an image list drawn by CatalogItemViewFactory, with clicks
 * going to CatalogItemClickListener, which receives this part.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.MusicCatalogPart;

/**
 * Catalog item list; a click opens the item through MusicCatalogPart.show.
 */
public final class ItemListPart extends Part {
	Part ownerPart;
	ThumbHolder adapter;
	DataNode itemData;
	DataList dataList;
	private ImageListView listView;
	
	{
		ownerPart = null;
		adapter = null;
		itemData = null;
		dataList = null;
		listView = null;
	}
	
	public ItemListPart(Part part, Part parent, DataList data, DataNode cata) {
		super(part, R.layout.image_list);
		this.dataList = data;
		this.ownerPart = parent;
		this.itemData = cata;
		// With null or empty data no view is bound and listView stays null.
		if (this.dataList != null && this.dataList.size() > 0) {
			this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
			this.listView.setDividerHeight(0);
			this.listView.setData(new CatalogItemViewFactory(this), this.dataList);
			this.listView.setOnItemClickListener(new CatalogItemClickListener(this));
		}
	}

	static void openItem(ItemListPart part, DataNode item) {
		// Forwards the owning part, this list, the chosen item, the full item list and the catalog
		// node the list was built for.
		MusicCatalogPart.show(part.ownerPart, part, item, part.dataList, part.itemData);
	}
}
