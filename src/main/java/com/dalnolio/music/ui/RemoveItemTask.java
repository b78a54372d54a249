/*
 * Task that removes one item from the list part's data and refreshes that list. When the adapter
 * then has no rows, it shows the empty prompt in the parent part through LocalPlaylistPart.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;

final class RemoveItemTask implements Task {

	private FavoriteDeleteCallback owner;

	private final DataNode item;

	RemoveItemTask(final FavoriteDeleteCallback owner, final DataNode item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void execute() {
		
		this.owner.listPart.data.remove(this.item);
		
		ContentListPart.refreshList(this.owner.listPart);
		
		if(this.owner.listPart.listView.getAdapter().getCount() <= 0){
			LocalPlaylistPart.showEmptyPrompt(this.owner.listPart.getContext(), this.owner.listPart.parentPart);
		}
	}
}
