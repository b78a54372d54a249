/*
 * Row holder for LocalMusicListPart that caches a row's icon, three text views and arrow icon for
 * reuse.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class LocalMusicRowHolder {

    ImageView icon;
    TextView subtitleView;
    TextView titleView;
    TextView detailView;
    ImageView arrowIcon;
    private LocalMusicListPart owner;

    LocalMusicRowHolder(LocalMusicListPart owner) {
    	this.owner = owner;
    }
}
