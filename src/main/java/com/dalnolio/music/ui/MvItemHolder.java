package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for the MvListPart playlist rows; its views stay null until a row is inflated.
 */
final class MvItemHolder {
	private MvListPart owner;
	ImageView picImage;
	TextView titleText;
	ImageView iconImage;

	MvItemHolder(MvListPart owner) {
		this.owner = owner;
		this.picImage = null;
		this.titleText = null;
		this.iconImage = null;
	}
}
