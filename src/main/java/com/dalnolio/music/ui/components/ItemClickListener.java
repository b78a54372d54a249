package com.dalnolio.music.ui.components;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 图片页面的item点击事件
 *
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

	private CatalogListPart owner = null;

	ItemClickListener(final CatalogListPart owner) {
		this.owner = owner;
	}

	public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
		// The position is used directly as an index into catalogList, so rows must match the list
		// one to one.
		final DataNode node = (DataNode) this.owner.catalogList.get(arg2);
		CatalogListPart.openItem(this.owner, node);
	}
}
