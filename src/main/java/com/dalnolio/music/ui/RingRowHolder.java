/*
 * Row holder for LocalRingListPart that caches a row's icon, three text views and arrow icon.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class RingRowHolder {

    ImageView icon;
    TextView subtitleView;
    TextView titleView;
    TextView detailView;
    ImageView arrowIcon;

    private LocalRingListPart owner;

    RingRowHolder(LocalRingListPart owner) {
    	this.owner = owner;
    }
}
