/*
 * Holds one album row's picture, title, subtitle, count and icon views, plus its owning part.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * item的视图对象
 */
final class SongItemHolder {

	ImageView picture;
	TextView title;
	TextView subtitle;
	TextView count;
	ImageView icon;
	// 所属父窗体
	private AlbumListPart part;

	SongItemHolder(AlbumListPart part) {
		this.part = part;
	}
}
