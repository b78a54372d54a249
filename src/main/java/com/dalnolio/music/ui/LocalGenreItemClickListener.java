/*
 * Resolves a tapped row by its position in owner.genres, so that list's order must match the rows
 * shown.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;

/**
 * Tapping a row opens that entry's GenreMembersPart in place of hostPart's current content.
 */
final class LocalGenreItemClickListener implements AdapterView.OnItemClickListener {
    private LocalGenrePart owner;

    LocalGenreItemClickListener(LocalGenrePart owner) {
    	this.owner = owner;
	}
    
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // The entry's id field becomes the singerId passed to GenreMembersPart.
        String singerId = ((DataMap) owner.genres.get(arg2)).getString("id");
        GenreMembersPart p = new GenreMembersPart(owner.hostPart, singerId);
        owner.hostPart.setContentView((View) p);
        return;
    }
}
