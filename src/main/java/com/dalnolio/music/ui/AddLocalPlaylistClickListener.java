/*
 * Click handler that passes the song captured at construction to confirmOrder on the owner of its
 * MoreViewFactory. The clicked view itself is ignored.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;

final class AddLocalPlaylistClickListener implements View.OnClickListener {
    private MoreViewFactory owner;
    private final DataNode song;

    AddLocalPlaylistClickListener(MoreViewFactory moreViewFactory, DataNode dataNode) {
        this.owner = moreViewFactory;
        this.song = dataNode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.owner.confirmOrder(this.song);
    }
}
