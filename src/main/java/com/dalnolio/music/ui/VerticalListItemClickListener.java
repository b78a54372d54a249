/*
 * Plays a tapped playlist song. The row position indexes the owner's songs, and that DataMap is
 * wrapped in a ContentHolder under MUSIC_SINGLE. AudioPlayer then starts with type single, the
 * same extras DownloadedItemClickListener uses for local songs.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.ui.components.ContentHolder;

final class VerticalListItemClickListener implements AdapterView.OnItemClickListener {

	private PlaylistSongsPart owner = null;

	VerticalListItemClickListener(final PlaylistSongsPart owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, 
			final int pos, final long id) {
		DataMap map = (DataMap) this.owner.songs.get(pos);
		final Intent intent = new Intent();
		intent.setClass(this.owner.getContext(), AudioPlayer.class);
		final Bundle bundle = new Bundle();
		bundle.putString("type", "single");
		intent.putExtras(bundle);
		ContentHolder content = new ContentHolder();
				content.setRecord(map);
				intent.putExtra("MUSIC_SINGLE", content);
				this.owner.getContext().startActivity(intent);

		}
   }
