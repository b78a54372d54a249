package com.dalnolio.music.ui;

import android.view.View;

/**
 * Any click sends the MorePart back via handleBack.
 */
final class MoreBackClickListener implements View.OnClickListener {
    private MorePart target;

    MoreBackClickListener(MorePart part) {
        this.target = part;
    }

    @Override
    public final void onClick(View v) {
        this.target.handleBack();
    }
}
