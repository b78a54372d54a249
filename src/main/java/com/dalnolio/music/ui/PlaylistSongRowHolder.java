package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one PlaylistDetailPart2 row's views so they are not looked up again.
 */
final class PlaylistSongRowHolder {
	private PlaylistDetailPart2 owner;
	ImageView image;
	TextView title;
	TextView rate;
	TextView size;
	ImageView icon;

	PlaylistSongRowHolder(PlaylistDetailPart2 oWner) {
		this.owner = oWner;
	}
}
