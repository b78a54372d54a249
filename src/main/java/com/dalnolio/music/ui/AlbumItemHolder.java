/*
 * Row holder for LocalAlbumListPart that caches a row's icon, title and arrow views, all null
 * until assigned.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumItemHolder {
	private LocalAlbumListPart owner;
	ImageView icon;
	TextView title;
	ImageView arrowIcon;

	AlbumItemHolder(LocalAlbumListPart owner) {
		this.owner = owner;
		this.icon = null;
		this.title = null;
		this.arrowIcon = null;
	}
}
