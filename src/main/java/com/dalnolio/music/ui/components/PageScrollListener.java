/*
 * Drives paging for CatalogListPart: onScroll stores the index of the last visible row, and when
 * the list comes to rest on the adapter's last entry, the next page is requested through listener
 * or, when showFooter is false, the handler is told to remove the footer.
 */
package com.dalnolio.music.ui.components;

import android.view.View;
import android.widget.AbsListView;

final class PageScrollListener implements AbsListView.OnScrollListener {
	private CatalogListPart owner = null;

	PageScrollListener(final CatalogListPart owner) {
		this.owner = owner;
	}

	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// Example: first visible 0 with 6 visible stores 5, which triggers paging only if the
		// adapter count is 6.
		this.owner.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		System.out.println("totalItemCount:" + totalItemCount);
		System.out.println("lastItem:" + this.owner.lastVisibleIndex);
	}

	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// The list view's own onScrollStateChanged still runs, before the paging check.
		this.owner.imageListView.onScrollStateChanged(view, scrollState);
		System.out.println("onScrollStateChanged---------scrollState:" + scrollState);
		System.out.println("onScrollStateChanged---------mPage:" + this.owner.pageNo);
		System.out.println("onScrollStateChanged---------mLastItem:" + this.owner.lastVisibleIndex);
		System.out.println("onScrollStateChanged---------mImageListView.getAdapter().getCount():" + this.owner.imageListView.getAdapter().getCount());
		// 滚动停止在最后一项时加载下一页
		if (this.owner.lastVisibleIndex == this.owner.imageListView.getAdapter().getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
			// A request starts only when none is loading and the footer is still wanted; pageNo is
			// incremented first, so loadPage receives the next page number.
			if (!this.owner.loading && this.owner.showFooter) {
				this.owner.loadingView.setVisibility(View.VISIBLE);
				this.owner.pageNo++;
				this.owner.listener.loadPage(this.owner.pageNo);
			}else if(!this.owner.showFooter){
				this.owner.handler.sendEmptyMessage(1);
			}
			// Runs on every idle stop at the last entry, including when no page was requested.
			CatalogListPart.markLoading(this.owner);
		}
	}
}
