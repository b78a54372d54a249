/*
 * Opens the albums of a tapped artist. It reads Singer from owner.artists at the tapped position
 * and replaces the parent part's content with an AlbumListPart for that singer.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;

final class SingerItemClickListener implements AdapterView.OnItemClickListener {
    private LocalArtistPart owner;

    SingerItemClickListener(LocalArtistPart owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // position indexes artists directly, and the raw Singer value is passed on, even
        // "<unknown>", which the row shows as the fallback text.
        String singer = ((DataMap) this.owner.artists.get(position)).getString("Singer");
        AlbumListPart part = new AlbumListPart(this.owner.parentPart, singer);
        this.owner.parentPart.setContentView(part);
    }
}
