/*
 * Pages the comment list from scroll events. onScroll stores the last visible position in
 * pageIndex. When scrolling goes idle on the adapter's last item, it requests the next page if
 * listMode is 0 and hasMore is false; otherwise it sends message 3.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AbsListView;

final class CommentScrollListener implements AbsListView.OnScrollListener {

	private CommentListPart host;

	CommentScrollListener(CommentListPart part) {
		host = part;
	}

	@Override
	public final void onScroll(AbsListView absview, int i, int j, int k) {
		// For example, a first visible position of 10 with 5 visible rows gives 14.
		host.pageIndex = (i + j) - 1;
	}

	@Override
	public final void onScrollStateChanged(AbsListView absview, int scrollState) {
		host.listView.onScrollStateChanged(absview, scrollState);
		if ((host.pageIndex != host.listView.getAdapter()
				.getCount() - 1)
				|| scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			return;
		}
		if (!host.hasMore && host.listMode == 0) {
			host.footerProgress.setVisibility(View.VISIBLE);
			host.pageSize++;
			CommentListPart.requestPage(host,
					host.pageSize);
			// Setting this before the reply makes further idle scrolls send message 3 until
			// CommentHandler resets it.
			host.hasMore = true;
		} else {
			host.updateHandler.sendEmptyMessage(3);
		}
	}
}
