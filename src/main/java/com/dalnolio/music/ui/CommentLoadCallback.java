/*
 * Hands a comment load result to the host: code 0 stores the node as pageData and sends message 1,
 * and any other code sends message 2. onFailed does nothing.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;

/**
 * 获取评论信息的回调
 */
final class CommentLoadCallback implements LoadListener {
	// 所属父窗体
	private CommentListPart host;

	CommentLoadCallback(CommentListPart part) {
		host = part;
	}

	@Override
	public final void onResult(int i, DataNode dnData, Object obj) {
		if (i == 0) {
			host.pageData = dnData;
			host.updateHandler.sendEmptyMessage(1);
		} else {
			host.updateHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public final void onFailed(String s) {
	}
}
