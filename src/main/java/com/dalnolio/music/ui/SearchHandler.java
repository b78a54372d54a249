/*
 * Runs a search when a search-type button posts a message whose obj is the Srchby value. An empty
 * keyword only shows a prompt. Otherwise the keyword is saved to the local search history, the
 * soft keyboard is hidden, and the search page is replaced by a SearchResultPart for page 1.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;

final class SearchHandler extends Handler {
    private SearchBoxPart searchPart;

    SearchHandler(SearchBoxPart searchBoxPart) {
        this.searchPart = searchBoxPart;
    }

    @Override
    public final void handleMessage(Message msg) {
        SearchBoxPart part = this.searchPart;
        // msg.obj must be set; SearchTypeClickListener always sets "", "1" or "2" before sending.
        String searchBy = msg.obj.toString();
        String keyword = part.page.searchEdit.getText().toString().trim();
        // After trim the keyword is never null, so only the length test matters. A keyword of only
        // spaces counts as empty.
        if (keyword != null && keyword.length() > 0) {
            SearchPagePart page = part.page;
            LocalMusicStore store = new LocalMusicStore(page.getContext());
            store.addSearchKey(keyword);
            DataNode values = new DataMap();
            values.put2("Keyword", keyword);
            // The keyword is stored in searchKey, with the Keyword=? match passed along to
            // update.
            store.update("searchKey", values, "Keyword=?", new String[]{keyword});
            // The store is closed only after both the add and the update have run.
            store.close();
            SearchPagePart.hideSoftInput(part.page);
            DataNode params = new DataMap();
            // A new search always starts at page "1", with an empty Srchtype.
            params.put2("Pageno", "1");
            params.put2("Keyword", keyword);
            params.put2("Srchby", searchBy);
            params.put2("Srchtype", "");
            DataNode title = new DataMap();
            title.put2("Title", part.getResources().getString(R.string.search_result));
            Part target = part.page;
            target.setContentView(new SearchResultPart(target, params, title));
        } else {
            MainActivity.dispatchText("请先输入搜索内容！");
        }
    }
}
