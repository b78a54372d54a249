/*
 * Plays a downloaded item when its row is tapped, but only while external storage is mounted;
 * otherwise it shows a toast asking for the SD card to be inserted. Records whose Type is "104" go
 * to NewVideoPlayerActivity as a new map of Title, Name and Local_Path under VideoData. Any other
 * type is looked up in the local song store by path and title, and the first match opens
 * AudioPlayer in single mode under MUSIC_SINGLE.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.data.localdb.LocalMusicStore;
import com.dalnolio.music.ui.components.ContentHolder;

final class DownloadedItemClickListener implements AdapterView.OnItemClickListener {

	
	
	private MvListPage owner;
	
	DownloadedItemClickListener(MvListPage owner){
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {

		final DataNode record = (DataNode) this.owner.items.get(pos);
		
		final Context context =this.owner.getContext();
    if(CommonUtils.isExternalStorageMounted()){
	String type =record.getString("Type");	
	if("104".equals(type)){			
		DataNode datas = new DataMap();
			datas.put2("Title", record.getString("Title"));
			// Name is filled from Title as well, so the player gets the same text under both keys.
			datas.put2("Name", record.getString("Title"));
			datas.put2("Local_Path", record.getString("Local_Path"));
			final Intent intent = new Intent();
			final ContentHolder content = new ContentHolder();
			content.setRecord(datas);				
			intent.putExtra("VideoData", content);
			intent.setClass(context,NewVideoPlayerActivity.class);
			context.startActivity(intent); 	
									
		}else{		
	                 LocalMusicStore dao =new LocalMusicStore(context);
	                 // The record's Local_Path and Title select the song; get(0) below needs this
	                 // query to return at least one row.
	                 DataList datas =LocalMusicStore.queryLocalSongs(context,record.getString("Local_Path"),record.getString("Title"));			 
                         dao.close();	
                         DataMap datas2 =(DataMap)datas.get(0);
			 	 final Intent intent = new Intent();
				 intent.setClass(context, AudioPlayer.class);
			         final Bundle bundle = new Bundle();
			         bundle.putString("type", "single");	
				 intent.putExtras(bundle);					
				   final ContentHolder content = new ContentHolder();
				   content.setRecord(datas2);				
				   intent.putExtra("MUSIC_SINGLE", content);
				   context.startActivity(intent); 		
		 }				
        }else{	
		CommonUtils.showToast(context, "请先插入SD后,再进行操作");
	}
	
   }
}
