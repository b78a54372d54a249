/*
 * Toggles a comment row between one ellipsized line and full wrapped text when it is tapped. The
 * host keeps the last expanded content view in titleView and its state in loadingFlag. Tapping a
 * new row collapses the previous one and expands the new one, while tapping the same view again
 * flips it.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalnolio.music.R;

/**
 * 评论的点击事件控制，进行改变内容行数
 */
final class CommentItemClickListener implements AdapterView.OnItemClickListener {
	// 所属父窗体
	private CommentListPart host;

	CommentItemClickListener(CommentListPart part) {
		host = part;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		TextView titleView = (TextView) view.findViewById(R.id.comment_content);
		if (host.titleView != titleView) {
			if (host.titleView != null) {
				// 进行恢复
				host.titleView.setSingleLine(true);
				host.titleView.setEllipsize(TextUtils.TruncateAt.END);
			}
			titleView.setSingleLine(false);
			titleView.setEllipsize(null);
			host.titleView = titleView;
			host.footerView = view;
			host.loadingFlag = true;
		} else {
			if (host.loadingFlag) {
				titleView.setSingleLine(true);
				titleView.setEllipsize(TextUtils.TruncateAt.END);
				host.loadingFlag = false;
			} else {
				titleView.setSingleLine(false);
				titleView.setEllipsize(null);
				host.loadingFlag = true;
			}
		}
	}
}
