/*
 * Lists the download manager's tasks in an image list, or an empty-text view when there are none.
 * It binds its service connector while its window is shown and unbinds it when the window goes
 * GONE, so progress updates come in only while the list is on screen. loadData just tells the list
 * to redraw from the same shared manager.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.data.server.ServiceConnector;

public final class DownloadListPart extends com.dalnolio.music.ui.components.DownloadListPart {

	ImageListView imageList = null;
	DownloadItemHolder listAdapter = null;
	private TextView emptyView = null;

	/**
	 * Field initialisers run after the super constructor returns, so getContext() is available
	 * here.
	 */
	private ServiceConnector dataListener = new DownloadProgressCallback(this,
			getContext());

	/**
	 * A Handler built without a Looper attaches to the Looper of the thread running the
	 * constructor.
	 */
	Handler handler = new DownloadStateHandler(this);

	public DownloadListPart(final Part parent) {
		super(parent);
		this.emptyView = (TextView) findViewByIdCompat(R.id.emptyText);
		this.imageList = (ImageListView) findViewByIdCompat(R.id.img_listview);
		this.imageList.setDividerHeight(1);
		refreshContent();
	}

	final void refreshContent() {
		// A null or empty manager shows the empty view; otherwise the manager itself is the list's
		// data.
		if (DownloadServiceApp.downloadManager != null
				&& DownloadServiceApp.downloadManager.size() > 0) {
			showListView();
			imageList
					.setData(new DownloadItemViewFactory(this),
							DownloadServiceApp.downloadManager);
		} else {
			showEmptyView();
		}
	}

	public final void showEmptyView() {
		this.emptyView.setVisibility(View.VISIBLE);
		this.imageList.setVisibility(View.GONE);
	}

	public final void showListView() {
		this.emptyView.setVisibility(View.GONE);
		this.imageList.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only GONE unbinds; VISIBLE and INVISIBLE both bind.
		if (visibility == View.GONE) {
			this.dataListener.unbind();
		} else {
			this.dataListener.bind();
		}
	}

	@Override
	public final void loadData() {
		this.imageList.notifyDataChanged();
	}
}
