/*
 * Shows a page of comments for the owner's item in an ImageListView drawn by
 * CommentListItemRenderer, with item clicks and scrolling handled by their listeners. Further
 * pages are fetched with requestPage through QueryCommentRequest and answered via
 * CommentLoadCallback. refreshList redraws the list from the shared dataList, and updateHandler is
 * a CommentHandler bound to this part.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.QueryCommentRequest;
import com.dalnolio.music.ui.components.LoadingView;

public final class CommentListPart extends Part {
	public CommentListPart(CommentPart active, Part part, Part parent,
			DataList data, int mode) {
		super(part, R.layout.content_list);
		this.MODE_FOOTER = 1;
		this.MODE_HEADER = 2;
		this.MODE_NORMAL = 3;
		// listMode is set to -1 and then straight to the given mode; the three MODE values are 1,
		// 2 and 3.
		this.listMode = -1;
		this.updateHandler = new CommentHandler(this);
		this.owner = active;
		this.listMode = mode;
		dataList = data;
		this.ownerPart = parent;
		if (this.dataList != null && this.dataList.size() > 0) {
			this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
			this.listView.setDividerHeight(0);
			footerProgress = new LoadingView(getContext());
			footerProgress.showLoading();
			footerProgress.setPadding(0, 5, 0, 0);
			// Mode 0 marks the list as complete: hasMore is false and a hidden, non-selectable
			// loading footer is attached. Any other mode leaves hasMore true and attaches no
			// footer.
			if (mode == 0) {
				hasMore = false;
				listView.addFooterView(footerProgress, null, false);
				footerProgress.setVisibility(View.GONE);
			} else {
				hasMore = true;
			}
			listView.setData(new CommentListItemRenderer(this), this.dataList);
			listView.setOnItemClickListener(new CommentItemClickListener(this));
			listView.setOnScrollListener(new CommentScrollListener(this));
		}
	}

	TextView titleView;
	View footerView;
	DataList dataList;
	CommentPart owner;
	ImageListView listView;
	int pageIndex;
	int pageSize;
	boolean hasMore;
	TextHolder loadMoreView;
	LoadingView footerProgress;
	Handler updateHandler;
	private final int MODE_NORMAL;
	private final int MODE_HEADER;
	private final int MODE_FOOTER;
	int listMode;
	boolean loadingFlag;
	private Part ownerPart;
	DataNode pageData;

	{
		// This initializer runs before the constructor body, so these defaults are set first and
		// dataList is then replaced by the given data.
		dataList = null;
		listView = null;
		pageIndex = 0;
		pageSize = 1;
		hasMore = false;
		loadMoreView = null;
		footerProgress = null;
	}

	// 请求指定页的数据
	static void requestPage(CommentListPart part, int pageIndex) {
		// Content id and type come from the owner's item; the page arrives through
		// CommentLoadCallback.
		QueryCommentRequest request = new QueryCommentRequest(part.getContext());
		request.setContentId(part.owner.item.getString("Contentid"));
		request.setContentType(part.owner.item.getString("Contenttype"));
		// The page number goes out as a decimal string, so page 3 becomes "3".
		request.setPageNo(String.valueOf(pageIndex));
		request.attachPart(new CommentLoadCallback(part));
		request.executeAsync();
	}

	static void refreshList(CommentListPart part) {
		// listView is only assigned when the constructor received a non-empty list.
		part.listView.notifyDataChanged();
	}

}
