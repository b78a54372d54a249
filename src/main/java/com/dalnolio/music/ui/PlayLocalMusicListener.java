/*
 * Starts AudioPlayer with whatever LyricsManager's last result holds, or shows a no-music message
 * if there is none. The result's message selects the mode and is passed as "type". "local" passes
 * the index and the whole list, while "online" and "single" each pass one record under their own
 * extra key.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.ContentHolder;

final class PlayLocalMusicListener implements View.OnClickListener {
	private LocalMusicPart part;

	PlayLocalMusicListener(LocalMusicPart oWner) {
		this.part = oWner;
	}

	@Override
	public final void onClick(View v) {
        ResponseMessage message=LyricsManager.getInstance().getResult();
		if(message==null){
			MainActivity.dispatchText(part.getResources().getString(R.string.nomusic));
		}else{
			Intent intent=new Intent();
			intent.setClass(part.getContext(), AudioPlayer.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", message.message);
			// For any other message value, no extras are added to the intent before the activity
			// starts.
			if(message.message!=null&&message.message.equals("local")){
				bundle.putInt("index", message.code);
				intent.putExtras(bundle);
				ContentHolder holder = new ContentHolder();
				holder.setList(message.data);
				intent.putExtra("MUSIC_LIST", holder);
			} else if (message.message.equals("online")) {
				ContentHolder holder = new ContentHolder();
				intent.putExtras(bundle);
				holder.setRecord(message.params);
				intent.putExtra("ONLINE_MUSIC", holder);
			} else if (message.message.equals("single")) {
				ContentHolder holder = new ContentHolder();
				intent.putExtras(bundle);
				holder.setRecord(message.params);
				intent.putExtra("MUSIC_SINGLE", holder);
			}
			part.getContext().startActivity(intent);
		}
    }
}
