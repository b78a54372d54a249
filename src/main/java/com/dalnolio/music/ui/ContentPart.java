/*
 * Shows a titled list page whose body loads from the server. A node with Contenttype "2" fetches a
 * ContentListRequest, and a node with Catalogid (and no Contenttype) fetches a GetCatalogRequest.
 * When loading ends, onDynamicEvent stores the response Body in responseBody and posts 1 or 2 to
 * handler. onMessage then shows an ItemListPart of catalogs or a paged components CatalogListPart.
 * For more pages, loadPage requests the next page, and appendPage adds it to the list, with
 * hasMore deciding from the Last field whether the footer stays.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.ContentListRequest;
import com.dalnolio.music.request.GetCatalogRequest;
import com.dalnolio.music.ui.components.CatalogListPart;
import com.dalnolio.music.ui.components.CatalogPageListener;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class ContentPart extends Part implements DynamicListener, CatalogPageListener {
    /**
     * Body map of the latest successful response. onMessage reads it, and so does hasMore through
     * the "Last" field.
     */
    DataNode responseBody = null;
    /**
     * The paged list, set only after a type "2" load returns rows. appendPage does nothing while
     * it is null.
     */
    CatalogListPart contentList = null;
    private boolean enableBack = false;
    private TopStatusBar statusBar = null;
    private DynamicPart body = null;
    private DataNode data = null;
    private String contentType = null;
    Handler handler = new ContentUpdateHandler(this);

    public ContentPart(Part parent, DataNode data, boolean enableBack) {
        super(parent, R.layout.default_listview);
        MainActivity.applySkin(this);
        this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
        this.statusBar.setLeftButton(getResources().getString(R.string.back), new ContentBackClickListener(this));
        this.statusBar.setCenterText(data.getString("Title"));
        this.enableBack = enableBack;
        this.data = data;
        // Without enableBack the back button is hidden, but the status bar keeps its click
        // listener.
        if (!this.enableBack) {
            this.statusBar.getLeftButton().setVisibility(View.GONE);
        }
        this.statusBar.setRightButton("正在播放", new PlayCurrentClickListener(this));
        this.body = (DynamicPart) findViewByIdCompat(R.id.body);
        this.body.setParentPart(this);
        // Contenttype takes priority over Catalogid. A Contenttype other than "2" starts no
        // request, and the body stays as laid out.
        if (data.hasKey("Contenttype")) {
            this.contentType = data.getString("Contenttype");
            if ("2".equals(this.contentType)) {
                ContentListRequest request = new ContentListRequest(getContext());
                request.setCatalogId(data.getString("Contentid"));
                request.setContentType("2");
                this.body.setController(request);
                // A ProgressPart fills the body until the request answers. startLoading comes
                // last, once controller, placeholder and listener are set.
                this.body.setContentPart(new ProgressPart(getContext(), (byte) 0));
                this.body.setListener(this);
                this.body.startLoading();
            }
        } else if (data.hasKey("Catalogid")) {
            GetCatalogRequest request2 = new GetCatalogRequest(getContext());
            request2.setCatalogId(data.getString("Catalogid"));
            this.body.setController(request2);
            this.body.setContentPart(new ProgressPart(getContext(), (byte) 0));
            this.body.setListener(this);
            this.body.startLoading();
        }
    }

    // Appends a further page of content to the shown list.
    static void appendPage(ContentPart part, DataList list) {
        // Null or empty pages are ignored, as are pages that arrive before any content list
        // exists.
        if (list != null && list.size() > 0 && part.contentList != null) {
            part.contentList.getCatalogList().addAll(list);
            part.contentList.refreshList();
            // The footer stays visible only while hasMore reports more pages.
            part.contentList.setFooterVisible(part.hasMore());
        }
    }

    /**
     * Only type "2" content reads "Last" from responseBody, and "0" means more pages follow. For
     * example, Last "0" gives true and Last "1" gives false. Any other type leaves s null, which
     * gives false.
     */
    final boolean hasMore() {
        String s = null;
        if ("2".equals(this.contentType)) {
            s = this.responseBody.getString("Last");
        }
        return "0".equals(s);
    }

    /**
     * Fetches page newPage of a type "2" content list; ContentPageCallback receives it. Other types
     * load nothing more.
     */
    @Override
    public final void loadPage(int newPage) {
        DataNode data = this.data;
        // Reads the type from the node again, so only type "2" nodes request further pages.
        if (data.hasKey("Contenttype")) {
            this.contentType = data.getString("Contenttype");
            if ("2".equals(this.contentType)) {
                ContentListRequest request = new ContentListRequest(getContext());
                request.setCatalogId(data.getString("Contentid"));
                request.setContentType("2");
                // The page number is sent as text. For example, newPage 2 sets page "2".
                request.setPageNo(String.valueOf(newPage));
                request.attachPart(new ContentPageCallback(this));
                request.executeAsync();
            }
        }
    }

    @Override
    public final void onDynamicEvent(Handler handler, int eventCode, DataNode requestData, Object request) {
        // Event code 0 is a completed load; any other code only shows the network failure prompt.
        if (eventCode == 0) {
            // responseBody is stored before the message is posted, so onMessage sees the new body.
            this.responseBody = requestData.getMap("Body");
            if (request instanceof GetCatalogRequest) {
                // Message 1 stands for a catalog answer and message 2 for a content answer,
                // matching the request class.
                handler.sendEmptyMessage(1);
            } else if (request instanceof ContentListRequest) {
                handler.sendEmptyMessage(2);
            }
        } else {
            MainActivity.dispatchText("联网失败!");
        }
    }

    @Override
    public final void onMessage(Message msg) {
        // Message 1 lists the "Catalog" entries in an ItemListPart, and message 2 lists the
        // "Content" entries in a paged list. An empty or missing list in either case shows the
        // no-record prompt.
        if (msg.what == 1) {
            DataList list = this.responseBody.getList("Catalog");
            if (list != null && list.size() > 0) {
                Part part = this.body;
                DataNode dataNode = this.data;
                part.setContentView(new ItemListPart(part, this, list, dataNode));
            } else {
                showEmptyPrompt(getContext(), this.body);
            }
        } else if (msg.what == 2) {
            DataList list2 = this.responseBody.getList("Content");
            if (list2 != null && list2.size() > 0) {
                // This part is passed as the CatalogPageListener, so scrolling the list to its end
                // can call loadPage. hasMore decides whether the footer starts visible.
                this.contentList = new CatalogListPart(this.body, this, list2, this.data, this, hasMore());
                this.body.replaceContent(this.contentList);
            } else {
                showEmptyPrompt(getContext(), this.body);
            }
        }
    }

    /**
     * Replaces target's content with a 16 sp text view centred horizontally (gravity 1) that shows
     * the no-record string.
     */
    private static void showEmptyPrompt(Context context, Part target) {
        TextView tvEmpty = new TextView(context);
        tvEmpty.setText(R.string.no_record_of_prompt);
        tvEmpty.setGravity(0);
        tvEmpty.setGravity(1);
        tvEmpty.setTextSize(16.0f);
        target.replaceContent(tvEmpty);
    }
}
