/*
 * Shows a row of tab buttons, one per catalog node, in a horizontal scroll strip, with a
 * PlaylistContentPart for the selected catalog in the body below. The constructor builds the strip
 * through createLayoutParams and then fills the body through initLayout. Pages are kept in
 * pageCache keyed by tab index, and showTab lets other classes in the package switch the body to
 * another tab. TabUpdateHandler gets one delayed message once the layout is built.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.ButtonCollectionPart;
import com.dalnolio.music.ui.components.MusicHorizontalScrollView;
import com.dalnolio.music.ui.components.MyButton;
import com.dalnolio.music.ui.components.TopStatusBar;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public final class CatalogListPart extends Part {
    /**
     * The sibling catalog nodes. Each node gives one tab, and the same node is passed to that
     * tab's page.
     */
    DataList catalogs = null;
    private DataNode current;
    ButtonCollectionPart buttonCollection;
    /**
     * Index of the shown tab within catalogs. It is taken from indexOf(curr) so the opening tab
     * matches the node the part was created for.
     */
    int selectedIndex = 0;
    int screenWidth = 0;
    MusicHorizontalScrollView catalogScroll;
    Part bodyPart = null;
    /**
     * Maps a tab index, as a String, to a SoftReference holding that tab's PlaylistContentPart.
     */
    private Map pageCache = new HashMap();
    private TopStatusBar statusBar = null;
    private Handler handler = new TabUpdateHandler(this);
    private final int mode = 1;

    public CatalogListPart(Part parentPart, DataNode curr, DataList catalogList) {
        super(parentPart, R.layout.music_horizontal_listview);
        this.catalogs = catalogList;
        this.selectedIndex = this.catalogs.indexOf(curr);
        this.current = curr;
        this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
        this.statusBar.setLeftButton(getResources().getString(R.string.back), new CatalogListBackClickListener(this));
        this.statusBar.setCenterText("在线播放列表");
        // The strip, arrows and body are set up only when a catalog list was given; otherwise only
        // the status bar is configured.
        if (this.catalogs != null) {
            ImageView leftArrow = (ImageView) findViewByIdCompat(R.id.catalog_left_button);
            ImageView rightArrow = (ImageView) findViewByIdCompat(R.id.catalog_right_button);
            leftArrow.setFocusable(false);
            rightArrow.setFocusable(false);
            // Both arrows start hidden and are handed to the scroll view, which receives them
            // together with the screen width.
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            this.screenWidth = getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            this.catalogScroll = (MusicHorizontalScrollView) findViewByIdCompat(R.id.first_catalog);
            this.catalogScroll.setFocusable(false);
            this.catalogScroll.setLeftArrow(leftArrow);
            this.catalogScroll.setRightArrow(rightArrow);
            this.catalogScroll.setViewWidth(this.screenWidth);
            this.catalogScroll.setFillViewport(true);
            this.buttonCollection = (ButtonCollectionPart) findViewByIdCompat(R.id.collection);
            this.bodyPart = (Part) super.findViewByIdCompat(R.id.body);
            createLayoutParams();
            initLayout(this.selectedIndex);
            // Posts message 0 to TabUpdateHandler 10 ms later, after the tabs and the first page
            // already exist.
            this.handler.sendEmptyMessageDelayed(0, 10);
        }
    }

    /**
     * Creates one MyButton per catalog and adds each with layout weight 1 to buttonCollection. It
     * then marks the selected tab and attaches TabClickListener to the collection. An empty or
     * null list adds nothing.
     */
    private void createLayoutParams() {
        if (this.catalogs != null && this.catalogs.size() > 0) {
            int count = this.catalogs.size();
            MyButton[] mb = new MyButton[count];
            // Each button is a third of the screen width less 8 px. For example, a 480 px screen
            // gives (480 - 8) / 3 = 157 px, so about three tabs are visible and more scroll.
            int w = (this.screenWidth - 8) / 3;
            for (int i = 0; i < count; i++) {
                DataNode catalog = (DataNode) this.catalogs.get(i);
                mb[i] = new MyButton(getContext());
                // The first button gets the left-edge drawables, the last gets the right-edge ones
                // and the rest get the middle ones. With a single catalog the i == 0 branch wins.
                if (i == 0) {
                    mb[i].setNormalDrawable(R.drawable.button_left_selected);
                    mb[i].setSelectedDrawable(R.drawable.button_left_xml);
                } else if (i == count - 1) {
                    mb[i].setNormalDrawable(R.drawable.button_right_selected);
                    mb[i].setSelectedDrawable(R.drawable.button_right_xml);
                } else {
                    mb[i].setNormalDrawable(R.drawable.button_middle_selected);
                    mb[i].setSelectedDrawable(R.drawable.button_middle_xml);
                }
                String str = catalog.getString("Name");
                mb[i].setText(str);
                // -1 as a colour int is 0xFFFFFFFF, which is opaque white.
                mb[i].setTextColor(-1);
                mb[i].setGravity(0);
                // Only the second call counts: gravity ends as 1, which is
                // Gravity.CENTER_HORIZONTAL.
                mb[i].setGravity(1);
                mb[i].setSingleLine();
                mb[i].setEllipsize(TextUtils.TruncateAt.END);
                mb[i].setWidth(w);
                mb[i].setFocusable(false);
                mb[i].setOnClickListener(this.buttonCollection);
                this.buttonCollection.addChildView(mb[i], weightedLayoutParams(1));
            }
            this.buttonCollection.selectView(mb[this.selectedIndex]);
            this.buttonCollection.setOnClickListener(new TabClickListener(this));
        }
    }

    // Pages are cached softly per tab index and rebuilt once collected.
    private void initLayout(int selected) {
        String key = String.valueOf(selected);
        // The page is rebuilt when the index was never cached or when its soft reference has been
        // cleared.
        if (!this.pageCache.containsKey(key) || ((SoftReference) this.pageCache.get(key)).get() == null) {
            // The selected catalog node is passed as both node arguments.
            PlaylistContentPart v = new PlaylistContentPart(this, this.bodyPart, (DataNode) this.catalogs.get(selected), (DataNode) this.catalogs.get(selected));
            this.pageCache.put(key, new SoftReference(v));
            this.bodyPart.replaceContent(v);
            return;
        }
        this.bodyPart.replaceContent((View) ((SoftReference) this.pageCache.get(key)).get());
    }

    /**
     * Static entry point so other classes in the package can switch the body to the page of a
     * given tab index.
     */
    static void showTab(CatalogListPart part, int selected) {
        part.initLayout(selected);
    }
}
