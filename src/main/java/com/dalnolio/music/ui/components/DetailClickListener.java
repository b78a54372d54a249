/*
 * Click handler for the details icon of a CatalogListPart row; ListItemAdapter creates one per
 * bind with that row's node, and a click opens it via CatalogListPart.openItem.
 */
package com.dalnolio.music.ui.components;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;

final class DetailClickListener implements View.OnClickListener {
	private final ListItemAdapter adapter;
	private final DataNode node;

	DetailClickListener(final ListItemAdapter adapter, final DataNode node) {
		this.adapter = adapter;
		this.node = node;
	}

	public final void onClick(final View view) {
		CatalogListPart.openItem(this.adapter.owner, this.node);
	}
}
