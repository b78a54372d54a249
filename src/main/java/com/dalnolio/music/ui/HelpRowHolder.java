package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one HelpMenuPart row. Both fields stay null until the row's views are assigned.
 */
final class HelpRowHolder {
    TextView content;
    ImageView avatar;
    private HelpMenuPart owner;

    HelpRowHolder(HelpMenuPart menuPart) {
        this.owner = menuPart;
        this.content = null;
        this.avatar = null;
    }
}
