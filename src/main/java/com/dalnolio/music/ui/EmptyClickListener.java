/*
 * Row click listener whose onClick runs no code, so clicks on these rows have no effect.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;

final class EmptyClickListener implements View.OnClickListener {
	private LocalListItemViewFactory owner;
	private final DataNode data;

	EmptyClickListener(LocalListItemViewFactory localListItemViewFactory, DataNode node){
		this.owner = localListItemViewFactory;
		this.data = node;
	}

	@Override
	public final void onClick(final View view) {
	}

}
