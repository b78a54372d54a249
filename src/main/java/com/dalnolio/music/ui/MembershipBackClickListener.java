package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of MembershipPart: returns to the previous part.
 */
final class MembershipBackClickListener implements View.OnClickListener {
    private MembershipPart owner;

    MembershipBackClickListener(MembershipPart owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.handleBack();
    }
}
