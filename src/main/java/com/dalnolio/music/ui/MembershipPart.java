/*
 * Shows a fixed five-entry membership menu under a titled status bar. Each entry is a DataMap with
 * an ICON drawable id and a TITLE string-resource id. BottomItemViewFactory renders the entries in
 * an ImageListView, and BottomItemClickListener handles taps. No data is loaded; the list is built
 * in full in the constructor.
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

public final class MembershipPart extends Part {
    /**
     * The keys match the "ICON" and "TITLE" literals used when filling items.
     */
    private final String iconKey = "ICON";
    private final String titleKey = "TITLE";
    private boolean showBack = false;
    private TopStatusBar statusBar = null;
    private DataList items = null;
    private ImageListView listView = null;
    TrackViewHolder holder = null;

    public MembershipPart(Part parent, DataNode item) {
        super(parent, R.layout.default_listpart);
        MainActivity.applySkin(this);
        this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
        this.statusBar.setLeftButton(getResources().getString(R.string.back), new MembershipBackClickListener(this));
        this.statusBar.setCenterText(item.getString("Title"));
        // showBack is set true right before the check, so the back button stays visible.
        this.showBack = true;
        if (!this.showBack) {
            this.statusBar.getLeftButton().setVisibility(View.GONE);
        }
        this.items = new DataList();
        // TITLE holds an Integer string-resource id, not text. The order of the five entries fixes
        // list positions 0 to 4: ordinary member, advanced member, select level, logout and enter
        // club.
        this.items.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.defaultpoint)).put2("TITLE", Integer.valueOf(R.string.ordinary_member)));
        this.items.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.defaultpoint)).put2("TITLE", Integer.valueOf(R.string.advanced_member)));
        this.items.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.defaultpoint)).put2("TITLE", Integer.valueOf(R.string.select_level)));
        this.items.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.defaultpoint)).put2("TITLE", Integer.valueOf(R.string.logout_member)));
        this.items.addNode(new DataMap().put2("ICON", Integer.valueOf(R.drawable.defaultpoint)).put2("TITLE", Integer.valueOf(R.string.enter_club)));
        this.listView = (ImageListView) findViewByIdCompat(R.id.img_listview);
        this.listView.setData(new BottomItemViewFactory(this), this.items);
        this.listView.setOnItemClickListener(new BottomItemClickListener(this));
    }
}
