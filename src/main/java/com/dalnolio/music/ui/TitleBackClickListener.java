/*
 * Left status-bar button of InfoPart: a click calls the part's handleBack to leave the page.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener {
    private InfoPart owner;

    TitleBackClickListener(InfoPart owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(View view) {
        this.owner.handleBack();
    }
}
