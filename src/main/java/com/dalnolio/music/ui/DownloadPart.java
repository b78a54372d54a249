/*
 * Builds a screen from the mydownload layout once the skin is applied. The top status bar gets its
 * title from the info node, a back listener, and a right button wired to
 * ClearDownloadClickListener. The two tab buttons send their clicks to the ButtonCollectionPart,
 * which reports to DownloadTabClickListener, and btn_downloading starts selected. A
 * DownloadListPart is then created inside the body part and set as its content.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.ButtonCollectionPart;
import com.dalnolio.music.ui.components.MyButton;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * 我的下载
 */
public final class DownloadPart extends Part {
    private TopStatusBar statusBar = null;
    private ButtonCollectionPart tabs = null;
    private MyButton downloadingButton = null;
    private MyButton downloadedButton = null;
    Part body = null;
    DownloadListPart bodyList = null;
    MvListPage pageState = null;
    /**
     * Tab key kept in step with the selected button; "1" pairs with btn_downloading, which the
     * constructor selects.
     */
    String currentTab = "1";

    public DownloadPart(Part parent, DataNode info) {

        super(parent, R.layout.mydownload);

        statusBar = null;
        tabs = null;
        downloadingButton = null;
        downloadedButton = null;

        MainActivity.applySkin(this);
        this.statusBar = ((TopStatusBar) findViewByIdCompat(R.id.top_status_bar));
        this.statusBar.setCenterText(info.getString("Title"));
        this.statusBar.setBackListener(new ActionClickListener(this));
        this.statusBar.setRightButton("\u5168\u90e8\u6e05\u7a7a", new ClearDownloadClickListener(this));

        this.tabs = ((ButtonCollectionPart) findViewById(R.id.collection));

        this.downloadingButton = ((MyButton) this.tabs.findViewByIdCompat(R.id.btn_downloading));
        this.downloadedButton = ((MyButton) this.tabs.findViewByIdCompat(R.id.btn_downloaded));
        // Buttons report to the collection rather than to this part; the collection's own listener
        // is set two lines below.
        this.downloadingButton.setOnClickListener(tabs);
        this.downloadedButton.setOnClickListener(tabs);
        this.tabs.setOnClickListener(new DownloadTabClickListener(this));
        this.tabs.selectView(this.downloadingButton);
        currentTab = "1";

        this.body = ((Part) findViewById(R.id.body));
        bodyList = new DownloadListPart(this.body);
        body.replaceContent(bodyList);
    }
}
