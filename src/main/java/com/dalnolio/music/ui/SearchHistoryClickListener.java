/*
 * Fills the search box with the history entry chosen in the dialog. It uses the same list instance
 * that the dialog's adapter shows.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.ValueList;

final class SearchHistoryClickListener implements DialogInterface.OnClickListener {
    private SearchPagePart owner;
    private final ValueList history;

    SearchHistoryClickListener(SearchPagePart searchPage, ValueList valueList) {
        this.owner = searchPage;
        this.history = valueList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index is checked against the list size, so a null list or an out-of-range index
        // changes nothing.
        if (this.history != null && this.history.size() > i) {
            this.owner.searchEdit.setText((CharSequence) this.history.get(i));
        }
    }
}
