package com.dalnolio.music.ui;

import android.view.View;

/**
 * Any click sends the MorePart back via handleBack.
 */
final class BackClickListener2 implements View.OnClickListener {
    private MorePart target;

    BackClickListener2(MorePart part) {
        this.target = part;
    }

    @Override
    public final void onClick(View v) {
        this.target.handleBack();
    }
}
