package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of MembershipPart: returns to the previous part.
 */
final class RefreshClickListener2 implements View.OnClickListener {
    private MembershipPart owner;

    RefreshClickListener2(MembershipPart owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.handleBack();
    }
}
