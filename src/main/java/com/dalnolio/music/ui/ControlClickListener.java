/*
 * Handles a click by hiding the keyboard and then running LocalCatalogPart's back handling, in
 * that order.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    private LocalCatalogPart owner;

    ControlClickListener(LocalCatalogPart part) {
        this.owner = part;
    }

    @Override
    public final void onClick(View view) {
        this.owner.hideKeyboard();
        this.owner.handleBack();
    }
}
