package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for the OnlinePlaylistListPart playlist rows; its views stay null until a row is inflated.
 */
final class OnlinePlaylistRowHolder {
	private OnlinePlaylistListPart owner;
	ImageView picImage;
	TextView titleText;
	ImageView iconImage;

	OnlinePlaylistRowHolder(OnlinePlaylistListPart owner) {
		this.owner = owner;
		this.picImage = null;
		this.titleText = null;
		this.iconImage = null;
	}
}
