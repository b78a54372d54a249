/*
 * Bundles the arrow, icon and title views of one DetailPart row so they stay together.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailRowHolder {
    ImageView arrow;
    ImageView icon;
    private DetailPart owner;
    TextView title;

    DetailRowHolder(DetailPart owner2) {
        this.owner = owner2;
    }
}
