/*
 * Receives the order response for a MusicDetailPart. On success it stores the whole response in
 * owner.info and shows Body's Info text, or the top-level Info when that is empty. It then posts a
 * handler code chosen from the sale type and source type, and PlayDownloadHandler reads
 * owner.info's Url for that code.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.OrderRequest;

final class OrderCallback implements LoadListener {
	OrderCallback(MusicDetailPart owner, String type, String srcType) {
		this.owner = owner;
		this.type = type;
		this.subtype = srcType;
	}

	private MusicDetailPart owner;
	private final String type;
	private final String subtype;

	@Override
	public final void onResult(int what, DataNode respData, Object request) {

		if (what == 0) {

			// The response is stored before the request-type check, so any successful response
			// replaces owner.info.
			owner.info = respData;

			if (request instanceof OrderRequest) {

				String msg = ((DataNode) owner.info.getMap("Body")).getString("Info");

				if (TextUtils.isEmpty(msg)) {
					msg = owner.info.getString("Info");
				}
				MainActivity.dispatchText(msg);
				// For example, type "4" with subtype "2" posts 2, and type "3" with subtype "4"
				// posts 8; combinations not listed post nothing.
				if ("1".equals(type))// 在线播放
				{
					owner.handler.sendEmptyMessage(5);
				} else if ("2".equals(type))
				{
					owner.handler.sendEmptyMessage(6);
				} else if ("3".equals(type)) {
					// 视频
					if ("1".equals(subtype)) {
						owner.handler.sendEmptyMessage(4);
					} else if ("4".equals(subtype)) {
						owner.handler.sendEmptyMessage(8);
					}
				} else if ("4".equals(type))// 下载
				{
					if ("1".equals(subtype)) {
						// MP3
						owner.handler.sendEmptyMessage(3);
					} else if ("2".equals(subtype)) {
						// HIFI
						owner.handler.sendEmptyMessage(2);
					} else if ("4".equals(subtype)) {
						// 铃声
						owner.handler.sendEmptyMessage(7);
					}
				}
			}
		} else {
			MainActivity.dispatchText("\u8054\u7f51\u5931\u8d25!");
			// No handler message follows a failure, so clickGuard must be cleared here.
			owner.owner.clickGuard = false;
		}
	}

	@Override
	public final void onFailed(String respText) {
	}
}
