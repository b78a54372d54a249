package com.dalnolio.music.ui;

import android.os.Handler;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.SearchRequest;
import com.dalnolio.music.ui.components.CatalogListPart;
import com.dalnolio.music.ui.components.CatalogPageListener;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * Online search results: sends a Search request built from params (Keyword, Srchby, Srchtype,
 * Pageno) and shows the Content rows of the reply's ContentList, or the no-record prompt. While
 * the reply's Last is "0", scrolling to the end of the list asks for the next page.
 */
public final class SearchResultPart extends Part implements CatalogPageListener {
    DataNode content = null;
    Handler handler = new ContentListHandler(this);
    private TopStatusBar statusBar = null;
    private Part body = null;
    private DataNode params = null;
    private CatalogListPart listPart = null;

    public SearchResultPart(Part parent, DataNode params, DataNode title) {
        super(parent, R.layout.default_listview);
        MainActivity.applySkin(this);
        this.params = params;
        this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
        this.statusBar.setLeftButton(getResources().getString(R.string.back), new SearchResultBackClickListener(this));
        this.statusBar.setCenterText(title.getString("Title"));
        this.body = (Part) findViewByIdCompat(R.id.body);
        this.body.setParentPart(this);
        // A progress view fills the body until ContentLoadCallback reports the result.
        this.body.setContentView(new ProgressPart(getContext(), (byte) 0));
        loadPage(Integer.parseInt(params.getString("Pageno")));
    }

    // Requests one page of the search; CatalogListPart calls it with the next page on scroll.
    @Override
    public final void loadPage(int pageNo) {
        SearchRequest request = new SearchRequest(getContext());
        request.setKeyword(params.getString("Keyword"));
        request.setSearchBy(params.getString("Srchby"));
        request.setSearchType(params.getString("Srchtype"));
        request.setPageNo(String.valueOf(pageNo));
        request.attachPart(new ContentLoadCallback(this));
        request.executeAsync();
    }

    // Shows the Content rows of the reply's ContentList, or appends a later page to them; a
    // missing or empty first page shows the prompt.
    static void showContentList(SearchResultPart part, DataNode contentList) {
        DataList list = contentList != null ? contentList.getList("Content") : null;
        boolean more = "0".equals(part.content.getString("Last"));
        if (list != null && list.size() > 0 && part.listPart != null) {
            part.listPart.getCatalogList().addAll(list);
            part.listPart.refreshList();
            part.listPart.setFooterVisible(more);
        } else if (list != null && list.size() > 0) {
            part.listPart = new CatalogListPart(part.body, part, list, part.params, part, more);
            part.body.replaceContent(part.listPart);
        } else if (part.listPart == null) {
            LocalSearchResultPart.showEmptyPrompt(part.getContext(), part.body);
        }
    }
}
