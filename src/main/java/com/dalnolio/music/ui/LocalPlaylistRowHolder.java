/*
 * Caches the image, title and badge views of one LocalPlaylistPart row, so they are not looked up
 * again on each bind.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class LocalPlaylistRowHolder {
	private LocalPlaylistPart owner;
	ImageView image;
	TextView title;
	ImageView badge;

	LocalPlaylistRowHolder(LocalPlaylistPart oWner) {
		this.owner = oWner;
		this.image = null;
		this.title = null;
		this.badge = null;
	}
}
