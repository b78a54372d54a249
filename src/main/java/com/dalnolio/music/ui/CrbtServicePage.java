/*
 * Page with a skinned top status bar and a body area that hosts a CrbtServicePart built from the
 * same params. The bar shows the params' "Title", and its left button goes back through
 * CrbtServiceBackClickListener.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class CrbtServicePage extends Part {

	private boolean topBarVisible;
	private TopStatusBar topStatusBar;
	private DynamicPart body;
	public CrbtServicePage(Part parent, DataNode params) {
		super(parent, R.layout.default_listview);
		this.topBarVisible = false;
		this.topStatusBar = null;
		this.body = null;
		MainActivity.applySkin(this);
		// This flag is set true before the check below runs, so the left button is not hidden
		// here.
		this.topBarVisible = true;
		this.topStatusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		if (!topBarVisible) {
			topStatusBar.getLeftButton().setVisibility(View.GONE);
		}
		topStatusBar.setCenterText(params.getString("Title"));
		topStatusBar.getLeftButton().setOnClickListener(new CrbtServiceBackClickListener(this));
		this.body = (DynamicPart) findViewByIdCompat(R.id.body);
        body.setContentView(new CrbtServicePart(this, body, params));
	}
}
