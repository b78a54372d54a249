/*
 * Builds the More menu screen. It has a top bar titled from the Title in params, a now-playing
 * button on the right and a hidden back button. Below is a list of five fixed entries rendered by
 * MoreMenuItemViewFactory. They are added as myfavorites, crbt_service, music_club, order_manage
 * and help, and appear in that order.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class MorePart extends Part {
    private final String iconKey = "ICON";
    private final String titleKey = "TITLE";
    /**
     * Set false in the constructor, which hides the back button; setting it true before the check
     * would keep the button visible.
     */
    private boolean showStatus = false;
    private TopStatusBar statusBar = null;
    private DataList menuItems = null;
    private ImageListView listView = null;
    MoreRowHolder adapter = null;

    public MorePart(Part parentPart, DataNode params) {
        super(parentPart, R.layout.more);
        MainActivity.applySkin(this);
        this.statusBar = (TopStatusBar) this.findViewByIdCompat(R.id.top_status_bar);
        this.statusBar.setLeftButton(this.getResources().getString(R.string.back), new MoreBackClickListener(this));
        this.statusBar.setRightButton("正在播放", new PlayClickListener(this));
        // params must be non-null, since its Title string is read here for the bar's centre text.
        this.statusBar.setCenterText(params.getString("Title"));
        this.showStatus = false;
        if (!this.showStatus) {
            this.statusBar.getLeftButton().setVisibility(View.GONE);
        }
        // A fresh list is built on each construction; the entries are fixed here, not loaded.
        this.menuItems = new DataList();
        // Each entry keeps drawable and string resource ids under ICON and TITLE, the keys
        // MoreMenuItemViewFactory reads.
        this.menuItems.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.myfavorite)).put2(
                "TITLE", Integer.valueOf(R.string.myfavorites)));
        this.menuItems.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.crbt_ervice)).put2(
                "TITLE", Integer.valueOf(R.string.crbt_service)));
        this.menuItems.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.music_club)).put2(
                "TITLE", Integer.valueOf(R.string.music_club)));
        this.menuItems.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.order_manage)).put2("TITLE",
                Integer.valueOf(R.string.order_manage)));
        this.menuItems
                .addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.help)).put2(
                        "TITLE", Integer.valueOf(R.string.help)));
        this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
        this.listView.setData(new MoreMenuItemViewFactory(this), this.menuItems);
        // Row taps go to MenuItemClickListener, which receives this part.
        this.listView.setOnItemClickListener(new MenuItemClickListener(this));
    }
}
