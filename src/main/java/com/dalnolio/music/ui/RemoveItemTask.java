package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;

final class RemoveItemTask implements Task {

	private DataCallback owner;

	private final DataNode item;

	RemoveItemTask(final DataCallback owner, final DataNode item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void execute() {
		
		// The removal must come before refreshList so the adapter count reflects it.
		this.owner.adapter.data.remove(this.item);
		
		ContentListPart.refreshList(this.owner.adapter);
		
		// An empty list after the refresh switches the parent part to the empty prompt.
		if(this.owner.adapter.listView.getAdapter().getCount() <= 0){
			LocalPlaylistPart.showEmptyPrompt(this.owner.adapter.getContext(), this.owner.adapter.parentPart);
		}
	}
}
