/*
 * Shows a list of content records in the image_list layout. Taps open a detail page on ownerPart,
 * and long presses go to a delete listener. The static helpers let those listeners open details
 * and redraw the list.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

public final class ContentListPart extends Part {
	Part ownerPart = null;
	DataList data = null;
	ImageListView listView = null;
	ListItemHolder itemHolder = null;

	public ContentListPart(Part parent, Part ownerPart, DataList data) {
		super(parent, R.layout.image_list);
		this.data = data;
		this.ownerPart = ownerPart;
		// With null or empty data the list view is never looked up or bound, so listView stays
		// null.
		if (this.data != null && this.data.size() > 0) {
			listView = (ImageListView) findViewByIdCompat(R.id.img_listview);
			listView.setDividerHeight(0);
			listView.setData(new FavoriteItemViewFactory(this), this.data);
			listView.setOnItemClickListener(new ContentItemClickListener(this));
			listView.setOnItemLongClickListener(new DeleteFavoriteClickListener(this));
		}
	}

	/**
	 * Detail pages open in ownerPart, not in the parent passed to the constructor.
	 */
	static void showDetail(ContentListPart part, DataNode item) {
		DetailPart.show(part.ownerPart, item);
	}

	static void refreshList(ContentListPart part) {
		part.listView.notifyDataChanged();
	}
}
