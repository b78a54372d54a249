/*
 * Applies each comment page result to the host part on this handler's thread. Message 1 reads the
 * host's pageData, sets listMode and hasMore from its Last value, shows or removes the footer
 * spinner, appends any Comment entries to dataList and refreshes the list. Message 2 shows a
 * network failure toast, and message 3 removes the footer and redraws the list.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welderen.softclient.engine.util.data.DataList;

/**
 * 显示评论的句柄
 */
final class CommentHandler extends Handler {

	private CommentListPart host;

	CommentHandler(CommentListPart part) {
		super();
		host = part;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		if (msg.what == 1) {
			// 得到当前翻页模式
			// The footer decision below follows this page's Last value.
			host.listMode = host.pageData.getInt("Last");
			// A nonzero Last sets hasMore to true, which stops CommentScrollListener from
			// requesting further pages.
			if (host.listMode != 0) {
				host.hasMore = true;
				host.listView.removeFooterView(host.footerProgress);
			} else {
				// The footer is added only when none is present, so later pages never stack a
				// second spinner.
				if (host.listView.getFooterViewsCount() <= 0) {
					host.listView.addFooterView(host.footerProgress, null,
							false);
				}
				host.hasMore = false;
			}
			if (((DataList) host.pageData
					.findValue("Comment")).size() > 0) {
				// 获得一列数据
				DataList dlData = host.pageData
						.getList("Comment");
				// 获得数据后，加入到里面去
				host.dataList.addAllFrom(dlData);
			}
			// 通知数据更新
			CommentListPart.refreshList(host);
		} else if (msg.what == 2) {
			Toast.makeText(host.getContext(), "联网失败!", Toast.LENGTH_LONG)
					.show();
		} else if (msg.what == 3) {
			// 用于刷新没有更多数据的时候
			host.listView.removeFooterView(host.footerProgress);
			host.listView.setVisibility(android.view.View.GONE);
			host.listView.notifyDataChanged();
			host.listView.setVisibility(android.view.View.VISIBLE);
		}
	}
}
