/*
 * Shows the saved search keys from LocalMusicStore in a dialog list, with picks handled by
 * SearchHistoryClickListener. When no keys are stored, it shows a no-history message instead.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.welderen.softclient.engine.util.data.ValueList;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;

import java.util.Collections;

final class ShowSearchHistoryClickListener implements View.OnClickListener {
    private SearchPagePart owner;

    ShowSearchHistoryClickListener(SearchPagePart searchPage) {
        this.owner = searchPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The soft keyboard is hidden before history is read.
        SearchPagePart.hideSoftInput(this.owner);
        LocalMusicStore localMusicStore = new LocalMusicStore(this.owner.getContext());
        ValueList searchKeys = localMusicStore.getSearchKeys();
        // The store is closed right after reading, and the returned list is used after that.
        localMusicStore.close();
        if (searchKeys != null && searchKeys.size() > 0) {
            // The list is reversed in place, and the same list goes to both the adapter and the
            // pick listener, so positions match. For example, stored [a, b, c] shows c, b, a, and
            // tapping row 0 fills in c.
            Collections.reverse(searchKeys);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this.owner.getContext(), R.layout.history_listitem, R.id.txt_item, searchKeys);
            new AlertDialog.Builder(this.owner.getContext()).setTitle(R.string.search_history).setAdapter(arrayAdapter, new SearchHistoryClickListener(this.owner, searchKeys)).create().show();
            return;
        }
        MainActivity.dispatchText(this.owner.getResources().getString(R.string.no_search_history));
    }
}
