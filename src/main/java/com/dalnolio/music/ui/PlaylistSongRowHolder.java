package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one LocalPlaylistDetailPart row's views so they are not looked up again.
 */
final class PlaylistSongRowHolder {
	private LocalPlaylistDetailPart owner;
	ImageView image;
	TextView title;
	TextView rate;
	TextView size;
	ImageView icon;

	PlaylistSongRowHolder(LocalPlaylistDetailPart owner) {
		this.owner = owner;
	}
}
