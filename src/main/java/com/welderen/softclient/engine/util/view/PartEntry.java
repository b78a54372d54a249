/*
 * Records one child of a Part together with the layout params it was added with, so
 * restoreChildViews can re-add it. params is null for children captured by setContentView, so
 * those keep their own params.
 */
package com.welderen.softclient.engine.util.view;

import android.view.View;
import android.widget.LinearLayout;

final class PartEntry {
    private Part owner;
    public View view;
    public LinearLayout.LayoutParams params;

    public PartEntry(Part owner, View view) {
        this.view = null;
        this.params = null;
        this.owner = owner;
        this.view = view;
        this.params = null;
    }

    public PartEntry(Part owner, View view, LinearLayout.LayoutParams params) {
        this.view = null;
        this.params = null;
        this.owner = owner;
        this.view = view;
        this.params = params;
    }
}
