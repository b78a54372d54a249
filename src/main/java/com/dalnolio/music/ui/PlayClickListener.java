/*
 * "Now playing" action of MorePart. It reads the last result from LyricsManager and opens
 * AudioPlayer with the tracks to play, or shows the nomusic text when there is no result.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.ContentHolder;

final class PlayClickListener implements View.OnClickListener {
    private MorePart target;

    PlayClickListener(MorePart part) {
        this.target = part;
    }

    @Override
    public final void onClick(View v) {
		ResponseMessage result = LyricsManager.getInstance().getResult();
		if (result == null) {// 没有在播放音乐或歌词
			String mess = this.target.getResources().getString(
					R.string.nomusic);
			MainActivity.dispatchText(mess);
		} else {

			Intent intent = new Intent();
			intent.setClass(target.getContext(), AudioPlayer.class);
			Bundle bundle = new Bundle();
			// "type" tells AudioPlayer which extra to read: MUSIC_LIST, ONLINE_MUSIC or
			// MUSIC_SINGLE.
			bundle.putString("type", result.message);
			if (result.message != null && result.message.equals("local")) {

				// For local playback, result.code is the start index into the list carried by
				// result.data.
				bundle.putInt("index", result.code);
				intent.putExtras(bundle);

				ContentHolder contentHolder = new ContentHolder();
				contentHolder.setList(result.data);

				intent.putExtra("MUSIC_LIST", contentHolder);

			} else if (result.message.equals("online")) { // 在线

				ContentHolder contentHolderOnline = new ContentHolder();

				intent.putExtras(bundle);
				// For online playback, a single record from result.params is passed instead of a
				// list.
				contentHolderOnline.setRecord(result.params);
				intent.putExtra("ONLINE_MUSIC", contentHolderOnline);

			} else if (result.message.equals("single")) { // 单首歌曲

				ContentHolder contentHolderSingle = new ContentHolder();

				intent.putExtras(bundle);
				contentHolderSingle.setRecord(result.params);
				intent.putExtra("MUSIC_SINGLE", contentHolderSingle);
			}
			// For a message other than the three handled ones, the intent starts with no extras at
			// all.
			target.getContext().startActivity(intent);
		}
    }
}
