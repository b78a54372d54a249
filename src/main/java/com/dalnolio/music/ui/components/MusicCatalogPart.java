/*
 * Screen with a horizontal row of catalog tabs above a body area: the constructor sets up the
 * title bar, finds the scroll view, tab collection and body, builds one tab per catalog, shows the
 * selected catalog's page and posts a delayed message so the selected tab is scrolled into view.
 * Pages are CatalogPart views kept in pageCache behind soft references keyed by index, so
 * switching back reuses a page until the garbage collector clears it. show is the entry point that
 * installs a new instance as the parent's content.
 */
package com.dalnolio.music.ui.components;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public final class MusicCatalogPart extends Part {
	private final int firstMode = 1;
	private final int secondMode = 2;
	DataList catalogs;
	Part bodyPart = null;
	private Part hostPart = null;
	private DataNode selected = null;
	private DataNode title = null;
	private DataNode pendingNode = null;
	private boolean showBack = false;
	int selectedIndex = 0;
	int screenWidth = 0;
	MusicHorizontalScrollView scrollView = null;
	ButtonCollectionPart buttonCollection = null;
	private TopStatusBar statusBar = null;
	/**
	 * Maps a page index, as a string, to a SoftReference to its CatalogPart; entries are replaced
	 * but never removed.
	 */
	private Map pageCache = new HashMap();

	/**
	 * Created with the part, so it is bound to the constructing thread's looper and receives the
	 * delayed scroll message posted at the end of construction.
	 */
	private Handler selectHandler = new CatalogSelectHandler(this);

	private MusicCatalogPart(final Part owner, final Part host, final DataNode selected, final DataList list, final DataNode title) {
		super(owner, R.layout.music_horizontal_listview);
		catalogs = list;
		hostPart = host;
		this.selected = selected;
		this.title = title;
		statusBar = (TopStatusBar) this.findViewByIdCompat(R.id.top_status_bar);
		statusBar.setLeftButton(getResources().getString(R.string.back), new CatalogBackClickListener(this));

		statusBar.setCenterText(this.title.getString("Title"));
		this.showBack = true;
		if (!showBack) {
			statusBar.getLeftButton().setVisibility(View.GONE);
		}

		// Position of the selected node in catalogs; it picks the initially selected tab, the
		// first page shown and the scroll target.
		selectedIndex = catalogs.indexOf(selected);
		if (null != catalogs) {
			ImageView leftButton = (ImageView) this.findViewByIdCompat(R.id.catalog_left_button);
			ImageView rightButton = (ImageView) this.findViewByIdCompat(R.id.catalog_right_button);
			leftButton.setFocusable(false);
			rightButton.setFocusable(false);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);

			final DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
			// Screen width in pixels sizes the scroll view here and each tab in
			// createCatalogButtons.
			screenWidth = dm.widthPixels;

			this.scrollView = (MusicHorizontalScrollView) findViewByIdCompat(R.id.first_catalog);
			scrollView.setFocusable(false);
			scrollView.leftArrow = leftButton;
			scrollView.rightArrow = rightButton;
			scrollView.setViewWidth(screenWidth);
			scrollView.setFillViewport(true);

			this.buttonCollection = (ButtonCollectionPart) findViewByIdCompat(R.id.collection);
		
			this.bodyPart = (Part) findViewByIdCompat(R.id.body);

			createCatalogButtons();
			showPage(selectedIndex);
			// 布局完成后再滚动到选中的分类
			selectHandler.sendEmptyMessageDelayed(0, 10);
		}

	}

	private void createCatalogButtons() {
		if (null != catalogs && catalogs.size() > 0) {
			int size = catalogs.size();
			MyButton[] catalogButtons = new MyButton[size];
			// Each tab is a third of the screen less 8 pixels, e.g. a 720-pixel screen gives (720
			// - 8) / 3 = 237.
			int buttonWidth = (screenWidth - 8) / 3;

			for (int i = 0; i < size; ++i) {
				final DataNode node = (DataNode) catalogs.get(i);
				catalogButtons[i] = new MyButton(this.getContext());
				// First, last and middle tabs get different drawables; with one catalog the i == 0
				// branch wins, so that tab uses the left pair.
				if (i == 0) {
					catalogButtons[i].setNormalDrawable(R.drawable.button_left_selected);
					catalogButtons[i].setSelectedDrawable(R.drawable.button_left_xml);
				} else if (i == size - 1) {
					catalogButtons[i].setNormalDrawable(R.drawable.button_right_selected);
					catalogButtons[i].setSelectedDrawable(R.drawable.button_right_xml);
				} else {
					catalogButtons[i].setNormalDrawable(R.drawable.button_middle_selected);
					catalogButtons[i].setSelectedDrawable(R.drawable.button_middle_xml);
				}
				catalogButtons[i].setText(node.getString("Catalogname"));
				catalogButtons[i].setTextColor(Color.WHITE);
				catalogButtons[i].setGravity(Gravity.NO_GRAVITY);
				catalogButtons[i].setGravity(Gravity.CENTER_HORIZONTAL);
				catalogButtons[i].setSingleLine();
				catalogButtons[i].setEllipsize(TextUtils.TruncateAt.END);
				catalogButtons[i].setWidth(buttonWidth);
				catalogButtons[i].setFocusable(false);
				// Each tab's clicks go to buttonCollection itself; the collection's own listener,
				// CatalogTabClickListener, is set after the loop.
				catalogButtons[i].setOnClickListener(buttonCollection);
				buttonCollection.addChildView(catalogButtons[i], weightedLayoutParams(1));
			}

			// Indexes the button array, so selectedIndex must lie within 0..size-1.
			this.buttonCollection.selectView(catalogButtons[selectedIndex]);
			this.buttonCollection.setOnClickListener(new CatalogTabClickListener(this));
		} else {
			return;
		}
	}

	/**
	 * Shows page pos in bodyPart, reusing the cached CatalogPart while its soft reference still
	 * holds it, otherwise building a new one.
	 */
	void showPage(final int pos) {
		final String key = String.valueOf(pos);
		if (pageCache.containsKey(key)) {
			SoftReference sr = (SoftReference) pageCache.get(key);
			// A cleared reference falls through to the rebuild below, which overwrites the stale
			// entry under the same key.
			if (null != sr.get()) {
				bodyPart.replaceContent((View) sr.get());
				return;
			}
		}

		DataNode catalog = (DataNode) catalogs.get(pos);
		// The page is given this part as owner and bodyPart as the container it is shown in.
		CatalogPart cp = new CatalogPart(this, bodyPart, catalog);
		pageCache.put(key, new SoftReference(cp));
		bodyPart.replaceContent(cp);
	}

	/**
	 * Builds the screen and makes it the parent's content view; the arguments go to the
	 * constructor unchanged.
	 */
	public final static void show(final Part parent, final Part hostPart, final DataNode selected, final DataList catalogs, final DataNode title) {
		parent.setContentView(new MusicCatalogPart(parent, hostPart, selected, catalogs, title));
	}
}
