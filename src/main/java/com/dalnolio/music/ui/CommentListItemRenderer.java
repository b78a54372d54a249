/*
 * Fills each comment row, reusing a recycled row's tagged TextHolder or inflating
 * comment_list_item. The header shows a masked Mdn followed by a tab and the Timestamp, and the
 * body shows Content only when it is present and non-empty.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.R;

final class CommentListItemRenderer implements
		com.welderen.softclient.engine.util.view.ViewProvider {
	// 所属父窗体
	private CommentListPart host;

	CommentListItemRenderer(CommentListPart part) {
		host = part;
	}

	@Override
	public final View getView(int i, View view, LayoutInflater layoutinflater,
			Object obj) {
		DataNode dnItem = (DataNode) obj;
		View row;
		if (view == null) {
			// host.loadMoreView always points at the holder of the row being built, so it matches
			// a given row only during this call.
			host.loadMoreView = new TextHolder(host);
			row = layoutinflater.inflate(R.layout.comment_list_item, null);
			// 进行赋值
			host.loadMoreView.titleView = (TextView) row
					.findViewById(R.id.msg);
			host.loadMoreView.subtitleView = (TextView) row
					.findViewById(R.id.comment_content);
			row.setTag(host.loadMoreView);
		} else {
			host.loadMoreView = (TextHolder) view.getTag();
			row = view;
		}
		// 获得评论用户
		String mdn = dnItem.getString("Mdn");
		// 获得评论时间
		String time = dnItem.getString("Timestamp");
		// 拼装评论用户和时间
		StringBuilder ss = new StringBuilder();
		// 拼装评论用户号码
		ss.append(mdn.substring(0, 3)).append("****").append(
				mdn.substring(7, 11));
		// 拼装时间
		ss.append("\t").append(time);
		// Mdn needs at least 11 characters for these substrings; for example, ABCDEFGHIJK becomes
		// ABC****HIJK, followed by a tab and the time.
		host.loadMoreView.titleView.setText(ss.toString());
		// 显示评论用户的评论内容
		// Cleared first, so a recycled row never keeps the previous comment's text.
		host.loadMoreView.subtitleView.setText("");
		if (dnItem.hasKey("Content")) {
			String content = dnItem.getString("Content");
			if (content != null && !"".equals(content)) {
				host.loadMoreView.subtitleView.setText(content);
			}
		}
		return row;
	}

	@Override
	public final void onDataChanged(Object obj) {
	}
}
