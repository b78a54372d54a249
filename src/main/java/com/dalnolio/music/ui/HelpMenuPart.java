/*
 * Builds a help menu screen with a single row. The constructor applies the skin and sets a back
 * button and the node's "Title" on the top bar. It then binds a one-entry DataList to an
 * ImageListView, with HelpItemViewFactory drawing rows and AboutItemClickListener handling taps.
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

public final class HelpMenuPart extends Part {
	/**
	 * Must stay equal to the literal "TITLE" that HelpItemViewFactory looks up in each row.
	 */
	private final String titleKey = "TITLE";
	private boolean titleShown = false;
	private TopStatusBar topStatusBar = null;
	private DataList itemData = null;
	private ImageListView imageList = null;
	/**
	 * Written by HelpItemViewFactory each time a row is drawn.
	 */
	HelpRowHolder itemHolder = null;

	public HelpMenuPart(Part paramPart, DataNode paramDataNode) {
		super(paramPart, R.layout.default_listpart);
		MainActivity.applySkin(this);

		this.topStatusBar = ((TopStatusBar) findViewByIdCompat(R.id.top_status_bar));
		this.topStatusBar.setLeftButton(
				getResources().getString(R.string.back),
				new TopBarBackListener(this));
		this.topStatusBar.setCenterText(paramDataNode.getString("Title"));
		// Set true just before the check, so the left button is never hidden here.
		this.titleShown = true;
		if (!this.titleShown)
			this.topStatusBar.getLeftButton().setVisibility(View.GONE);
		this.itemData = new DataList();
		DataMap localDataMap = new DataMap();
		// The row holds a string resource id under TITLE as an Integer. HelpItemViewFactory
		// resolves it to text when drawing.
		this.itemData.addNode(localDataMap.put2(this.titleKey, Integer.valueOf(R.string.client_summary)));
		this.imageList = ((ImageListView) findViewByIdCompat(R.id.img_listview));
		this.imageList.setData(new HelpItemViewFactory(this), this.itemData);
		// The one row sits at position 0, the only position AboutItemClickListener acts on.
		this.imageList.setOnItemClickListener(new AboutItemClickListener(this));
	}
}
