/*
 * Acts on the codes OrderCallback posts after an order succeeds, reading the Url from owner.info.
 * Codes 5 and 4 lead to online playback. Code 8 opens NewVideoPlayerActivity with the detail Title
 * and the Url. Codes 3, 2 and 7 queue a download named after the Title, using the Picurl from
 * owner.owner.responseBody.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.ui.components.ContentHolder;

/**
 * 音乐详情
 */
final class PlayDownloadHandler extends Handler {
    private MusicDetailPart owner;

	PlayDownloadHandler(MusicDetailPart owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 5) {
			String url = owner.info.getString("Url");

			// When the lyric file of owner.owner exists, the Url goes to playOnline; otherwise it goes
			// to loadLyric, which fetches the lyric first.
			if (owner.owner.hasLyricFile()) {
				owner.playOnline(url);
			} else {
				owner.loadLyric(url);
			}
        } else if (msg.what == 4) {
			String url = owner.info.getString("Url");
			if (owner.owner.hasLyricFile()) {
				owner.playOnline(url);
			} else {
				owner.loadLyric(url);
			}

		} else if (msg.what == 8) {
			String url = owner.info.getString("Url");
			MusicDetailPart part = owner;
			// 打开视频播放器
			DataNode video = new DataMap();
			video.put2("Title", part.owner.detailParams.getString("Title"));
			video.put2("PlayUrl", url);
			Intent intent = new Intent();
			ContentHolder holder = new ContentHolder();
			holder.setRecord(video);
			intent.putExtra("VideoData", holder);
			intent.setClass(part.getContext(), NewVideoPlayerActivity.class);
			((Activity) part.owner.getContext()).startActivity(intent);
		} else if (msg.what == 3) {
			String url = owner.info.getString("Url");
			String name = owner.owner.detailParams.getString("Title") + ".mp3";

			// The file gets a .mp3 suffix. The fifth argument is "102" here, "103" for code 2 and
			// "104" for code 7, and the last argument is the string "1".
			DownloadServiceApp.addDownload(owner.getContext(), owner.owner.responseBody.getString("Picurl"), url, name, "102", '1' + "");
		} else if (msg.what == 2) {
			String url = owner.info.getString("Url");
			String name = owner.owner.detailParams.getString("Title") + ".mp3";

			DownloadServiceApp.addDownload(owner.getContext(), owner.owner.responseBody.getString("Picurl"), url, name, "103", '1' + "");

		} else if (msg.what == 7) {
			// 铃声下载
			String url = owner.info.getString("Url");
			// Code 7 uses a .3gp suffix instead of .mp3.
			String name = owner.owner.detailParams.getString("Title") + ".3gp";

			DownloadServiceApp.addDownload(owner.getContext(), owner.owner.responseBody.getString("Picurl"), url, name, "104", '1' + "");
		}
		// Runs for every code, including ones with no branch, so the clickGuard flag set by
		// OrderConfirmListener is always cleared once a message arrives.
		owner.owner.clickGuard = false;
	}
}
