/*
 * Adds the item of the tapped row to a playlist via PlaylistPart.addToPlaylist.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

final class PlaylistPickClickListener implements
	android.widget.AdapterView.OnItemClickListener{
	
	private PlaylistPart owner;
	
	PlaylistPickClickListener(PlaylistPart owner){
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The adapter position is used directly as the index into owner.items.
		PlaylistPart.addToPlaylist(owner, (DataNode) (owner.items.get(position)));
	}
}
