/*
 * Shows the catalog whose index is stored in the clicked view's tag.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    private LocalCatalogPart owner;

    TagClickListener(LocalCatalogPart part) {
        this.owner = part;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer, or the cast throws.
        Integer value = (Integer)view.getTag();
        LocalCatalogPart.showCatalog(this.owner, value);
    }
}
