package com.dalnolio.music.ui;

import android.widget.TextView;

/**
 * Holds the two text views of one CommentListPart row: the user and time line, and the comment.
 */
final class TextHolder {
	TextView titleView = null;
	TextView subtitleView = null;
	private CommentListPart owner;

	TextHolder(CommentListPart owner) {
		this.owner = owner;
	}
}
