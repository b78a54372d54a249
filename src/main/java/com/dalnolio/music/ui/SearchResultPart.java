package com.dalnolio.music.ui;

import android.os.Handler;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.SearchRequest;
import com.dalnolio.music.ui.components.CatalogListPart;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * Online search results: sends a Search request built from params (Keyword, Srchby, Srchtype,
 * Pageno) and shows the Content rows of the reply's ContentList, or the no-record prompt.
 */
public final class SearchResultPart extends Part {
    DataNode content = null;
    Handler handler = new ContentListHandler(this);
    private TopStatusBar statusBar = null;
    private Part body = null;
    private DataNode params = null;

    public SearchResultPart(Part parent, DataNode params, DataNode title) {
        super(parent, R.layout.default_listview);
        MainActivity.applySkin(this);
        this.params = params;
        this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
        this.statusBar.setLeftButton(getResources().getString(R.string.back), new RetryClickListener2(this));
        this.statusBar.setCenterText(title.getString("Title"));
        this.body = (Part) findViewByIdCompat(R.id.body);
        this.body.setParentPart(this);
        // A progress view fills the body until ContentLoadCallback reports the result.
        this.body.setContentView(new ProgressPart(getContext(), (byte) 0));
        SearchRequest request = new SearchRequest(getContext());
        request.setKeyword(params.getString("Keyword"));
        request.setSearchBy(params.getString("Srchby"));
        request.setSearchType(params.getString("Srchtype"));
        request.setPageNo(params.getString("Pageno"));
        request.attachPart(new ContentLoadCallback(this));
        request.executeAsync();
    }

    // Shows the Content rows of the reply's ContentList; a missing or empty list shows the prompt.
    static void access$100(SearchResultPart part, DataNode contentList) {
        DataList list = contentList != null ? contentList.getList("Content") : null;
        if (list != null && list.size() > 0) {
            part.body.replaceContent(new CatalogListPart(part.body, part, list, part.params, null, false));
        } else {
            SearchResultPart2.showEmptyPrompt(part.getContext(), part.body);
        }
    }
}
