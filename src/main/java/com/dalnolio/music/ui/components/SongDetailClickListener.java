/*
 * Holds a SongItemViewBinder and one node; a click opens that node through
 * ContentListPart.openContent on the binder's owner, the same call a row click makes.
 */
package com.dalnolio.music.ui.components;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;

final class SongDetailClickListener implements View.OnClickListener {
	private SongItemViewBinder binder;
	private final DataNode node;

	SongDetailClickListener(final SongItemViewBinder binder, final DataNode node) {
		this.binder = binder;
		this.node = node;
	}

	public final void onClick(final View view) {
		ContentListPart.openContent(this.binder.owner, this.node);
	}
}
