package com.dalnolio.music.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Row view holder for the downloaded video rows of MvListPage; its views stay null until a row is
 * inflated.
 */
final class DownloadedItemHolder {
	private MvListPage owner;
	ImageView image;
	TextView title;
	TextView size;
	TextView percent;
	ProgressBar progressBar;
	Button playButton;
	Button deleteButton;

	DownloadedItemHolder(MvListPage owner) {
		this.owner = owner;
		this.image = null;
		this.title = null;
		this.size = null;
		this.percent = null;
		this.progressBar = null;
		this.playButton = null;
		this.deleteButton = null;
	}
}
