/*
 * When a row is tapped, reads that row's Singer value from parent.albumData and replaces the host
 * part's content with an AlbumListPart for that name.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;

final class LocalAlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	private LocalAlbumListPart parent;
	LocalAlbumItemClickListener(LocalAlbumListPart parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		// this.parent is needed because the AdapterView parameter has the same name.
		String name = ((DataMap)this.parent.albumData.get(pos)).getString("Singer");

		AlbumListPart part = new AlbumListPart(this.parent.hostPart, name);
		this.parent.hostPart.setContentView((View) part);
	}
}
