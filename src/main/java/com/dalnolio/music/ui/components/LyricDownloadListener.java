/*
 * Handles the reply to a lyrics download: when the result code is 0 and the request was a
 * LyricsRequest, it reads the "Lrc" string from the reply's "Body" map, saves it through
 * DetailMenu and shows a success message. Any other code shows a network-failure message.
 */
package com.dalnolio.music.ui.components;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.LyricsRequest;
import com.dalnolio.music.ui.MainActivity;

final class LyricDownloadListener implements LoadListener{
	
	private DetailMenu menu;
	
	LyricDownloadListener(DetailMenu menu){
		this.menu = menu;
	}

	@Override
	public final void onFailed(String paramString) {
	}

	@Override
	public final void onResult(int resCode, DataNode resData, Object requestParams) {
		if (resCode == 0) {
			// Replies to any other request type are dropped without a message.
			if(!(requestParams instanceof LyricsRequest))return;
				DataNode body = resData.getMap("Body");
				if(body!=null && body.hasKey("Lrc")){
					String lyric = body.getString("Lrc");
					DetailMenu.saveLyric(menu, lyric);
					MainActivity.dispatchText("下载歌词成功");
				}
			
		} else {
			MainActivity.dispatchText("联网失败!");
		}

	}

}
