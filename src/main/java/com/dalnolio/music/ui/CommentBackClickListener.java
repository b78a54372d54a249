package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button handler: goes back from the owning comment part.
 */
final class CommentBackClickListener implements View.OnClickListener {
    private CommentPart owner;

    CommentBackClickListener(CommentPart commentPart) {
        this.owner = commentPart;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.handleBack();
    }
}
