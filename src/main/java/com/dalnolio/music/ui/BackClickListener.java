package com.dalnolio.music.ui;

import android.view.View;

/**
 * The back button of an AdvancedMemberPage; it returns to the previous part.
 */
final class BackClickListener implements View.OnClickListener {
    private AdvancedMemberPage owner;

    BackClickListener(AdvancedMemberPage owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(View view) {
        this.owner.handleBack();
    }
}
