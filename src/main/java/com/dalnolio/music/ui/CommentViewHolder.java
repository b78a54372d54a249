package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one comment row. Both fields stay null until the row's views are assigned.
 */
final class CommentViewHolder {
    TextView content;
    ImageView avatar;
    private HelpMenuPart owner;

    CommentViewHolder(HelpMenuPart menuPart) {
        this.owner = menuPart;
        this.content = null;
        this.avatar = null;
    }
}
