/*
 * Holds one row's cover, title and icon views, null until assigned, plus a reference to its picker
 * part.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *	item的views暂存
 */
final class LocalPlaylistPickRowHolder {
	ImageView cover;
	TextView title;
	ImageView icon;
	private LocalPlaylistPickPart owner;

	LocalPlaylistPickRowHolder(LocalPlaylistPickPart part) {
		this.owner = part;
		cover = null;
		title = null;
		icon = null;
	}
}
