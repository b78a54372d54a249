/*
 * Opens the detail view of the tapped local playlist. It looks the playlist up by position in the
 * list part's items and passes its owner's body as both of openDetail's arguments.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private LocalPlaylistListPart owner;

    ItemClickListener(LocalPlaylistListPart listPart) {
        this.owner = listPart;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DataNode item = (DataNode)this.owner.items.get(position);
        LocalPlaylistDetailPart.openDetail(this.owner.owner.body, this.owner.owner.body, item);
    }
}
