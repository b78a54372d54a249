/*
 * Click handler for the add-to-playlist button in the dialog that AddToListLongClickListener
 * builds for a CatalogListPart song row; it holds the owner part, that dialog and the row's node.
 */
package com.dalnolio.music.ui.components;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;

final class AddToListClickListener implements View.OnClickListener {
	private CatalogListPart owner;
	private final ButtonDialog dialog;
	private final DataNode node;

	AddToListClickListener(final CatalogListPart owner, final ButtonDialog dialog, final DataNode node) {
		this.owner = owner;
		this.dialog = dialog;
		this.node = node;
	}

	public final void onClick(final View view) {
		// Closes the choice dialog, then hands the node to CatalogListPart.openAddToPlaylist.
		this.dialog.cancel();
		CatalogListPart.openAddToPlaylist(this.owner, this.node);
	}
}
