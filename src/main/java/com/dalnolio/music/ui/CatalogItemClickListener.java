/*
 * Item click listener for the catalog list: the clicked position indexes the owner's dataList, and
 * that DataNode is passed to ItemListPart.openItem with the owner.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

final class CatalogItemClickListener implements AdapterView.OnItemClickListener {

	private ItemListPart owner = null;

	CatalogItemClickListener(final ItemListPart owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, final View view, 
			final int pos, final long id) {
		ItemListPart.openItem(this.owner,
				(DataNode) this.owner.dataList.get(pos));
	}

}
