/*
 * Handles LocalCatalogPart's messages. Message 1 shows the catalog at selectedIndex. Any other
 * message sets the scroll view width to the screen width minus 14 and scrolls to that page out of
 * all catalogs.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

final class LocalCatalogScrollHandler extends Handler {
    private LocalCatalogPart owner;

    LocalCatalogScrollHandler(LocalCatalogPart localCatalogPart) {
        this.owner = localCatalogPart;
    }

    @Override
    public final void handleMessage(Message msg) {
        if(msg.what == 1) {
            LocalCatalogPart.showCatalog(this.owner, this.owner.selectedIndex);
        } else {
            this.owner.catalogScroll.setViewWidth(this.owner.screenWidth - 14);
            this.owner.catalogScroll.scrollToPage(this.owner.selectedIndex, this.owner.catalogs.size());
        }
    }
}
