/*
 * Shows a detail page for one item. The status bar's left button goes back through
 * TitleBackClickListener, the centre shows the item's Title, and the body holds a HelpDetailPart
 * built from the same item.
 */
package com.dalnolio.music.ui;

import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class InfoPart extends Part {
    private Part body;
    private Part detail;
    private DataNode item = null;
    TextView titleView = null;

    public InfoPart(Part parent, DataNode item) {
        super(parent, R.layout.default_listview);
        MainActivity.applySkin(this);
        TopStatusBar statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
        // Only the click listener is attached here; the button's label is left as the layout
        // defines it.
        statusBar.getLeftButton().setOnClickListener(new TitleBackClickListener(this));
        statusBar.setCenterText(item.getString("Title"));
        this.body = (Part) findViewByIdCompat(R.id.body);
        this.detail = new HelpDetailPart(this, this.body, item);
        this.body.setContentView(this.detail);
    }
}
