package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button handler: goes back from the owning list part.
 */
final class SearchPageBackClickListener implements View.OnClickListener {
    private SearchPagePart owner;

    SearchPageBackClickListener(SearchPagePart searchPage) {
        this.owner = searchPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.handleBack();
    }
}
