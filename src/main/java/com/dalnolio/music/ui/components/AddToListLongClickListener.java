/*
 * Long-press handler for CatalogListPart rows: it looks the row up in the owner's catalogList by
 * position and, only for nodes whose Contenttype is "1", opens a ButtonDialog whose two buttons go
 * to AddToListClickListener and FavoriteItemClickListener.
 */
package com.dalnolio.music.ui.components;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.R;

/**
 * 长按item显示的监听
 *
 */
final class AddToListLongClickListener implements AdapterView.OnItemLongClickListener {
	private CatalogListPart owner = null;

	AddToListLongClickListener(final CatalogListPart owner) {
		this.owner = owner;
	}

	public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		final DataNode node = (DataNode) owner.catalogList.get(position);
		// hasKey is checked first, so rows with no Contenttype or any other type simply get no
		// dialog.
		if (node.hasKey("Contenttype") && "1".equals(node.getString("Contenttype"))) {
			final ButtonDialog dialog = new ButtonDialog(owner.getContext());
			dialog.addButton(owner.getResources().getString(R.string.addtolist), new AddToListClickListener(owner, dialog, node));
			dialog.addButton(owner.getResources().getString(R.string.addtomyfavorites), new FavoriteItemClickListener(owner, dialog, node));
			dialog.show();
		}
		// Returns true for every row, even when no dialog opened, so the long press counts as
		// consumed.
		return true;
	}
}
