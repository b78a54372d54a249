/*
 * Handles the lyrics response for a song. On success from a LyricsRequest, it saves any Body.Lrc
 * text through owner.owner, then dispatches a PlayOnlineTask for songId whether or not lyrics were
 * present. A non-zero result only shows a failure notice.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.LyricsRequest;

final class LyricCallback implements LoadListener
{
	LyricCallback(MusicDetailPart owner,String songId)
	{
		this.owner=owner;
		this.songId=songId;
	}
	
	final MusicDetailPart owner;
	private final String songId;
	
	@Override
	public final void onResult(int what, DataNode respData, Object request) {
		if(what==0){
			if(request instanceof LyricsRequest){
				DataNode map=respData.getMap("Body");
				if(map!=null && map.hasKey("Lrc")){
					String lrc=map.getString("Lrc");
					owner.owner.saveLyric(lrc);
					
				}
				MainActivity.dispatchEvent(new PlayOnlineTask(this, songId));
			}
		}
		else{
			MainActivity.dispatchText("\u8054\u7f51\u5931\u8d25!");
		}
	}

	@Override
	public final void onFailed(String respText) {}
	
}
