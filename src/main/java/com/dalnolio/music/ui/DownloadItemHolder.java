package com.dalnolio.music.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of one DownloadListPart row so they are looked up only once.
 */
final class DownloadItemHolder {
	ImageView image;
	TextView title;
	TextView rate;
	TextView size;
	TextView percent;
	ProgressBar progressBar;
	Button downloadButton;
	Button deleteButton;
	private DownloadListPart owner;

	DownloadItemHolder(DownloadListPart owner) {
		this.owner = owner;
	}
}
