/*
 * Opens AudioPlayer for the last result held by LyricsManager, or shows the nomusic text through
 * MainActivity.dispatchText when there is none. The result's message becomes the type extra and
 * picks the payload: local sends msg.data as MUSIC_LIST with msg.code as index, online sends
 * msg.params as ONLINE_MUSIC, and single sends msg.params as MUSIC_SINGLE.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.ContentHolder;

final class PlayCurrentClickListener implements View.OnClickListener {
	
	private ContentPart owner;
	
	PlayCurrentClickListener(final ContentPart owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		ResponseMessage msg = LyricsManager.getInstance().getResult();
		
		if(msg == null){			
			MainActivity.dispatchText(this.owner.getResources().getString(R.string.nomusic));
		}else{			
			final Intent intent = new Intent();
			intent.setClass(this.owner.getContext(), AudioPlayer.class);
			final Bundle bundle = new Bundle();
			bundle.putString("type", msg.message);			
			
			// The null checks come first, so a null message skips every branch. In that case, or
			// for any other message, the activity starts with neither the bundle nor a payload
			// attached.
			if(!(msg.message == null) && msg.message.equals("local")){
				bundle.putInt("index", msg.code);
				intent.putExtras(bundle);
				ContentHolder content = new ContentHolder();
				content.setList(msg.data);				
				intent.putExtra("MUSIC_LIST", content);
				
			}else if(!(msg.message == null) && msg.message.equals("online")){
			   
				ContentHolder content = new ContentHolder();
				intent.putExtras(bundle);
				content.setRecord(msg.params);
				intent.putExtra("ONLINE_MUSIC", content);
				
			}else if(!(msg.message == null) && msg.message.equals("single")){
				ContentHolder content = new ContentHolder();
				intent.putExtras(bundle);
				content.setRecord(msg.params);
				intent.putExtra("MUSIC_SINGLE", content);
				
			}
			this.owner.getContext().startActivity(intent);
		}
	}

}
