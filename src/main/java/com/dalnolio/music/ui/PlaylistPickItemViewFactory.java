/*
 * Builds the rows of the playlist picker with the view-holder pattern. A new row gets a
 * GridItemHolder stored as its tag; a recycled row reuses its tag. Each row then shows the node's
 * Name with fixed icons.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class PlaylistPickItemViewFactory implements ViewProvider{
	private PlaylistPart owner;
	
	PlaylistPickItemViewFactory(PlaylistPart owner){
		this.owner = owner;
	}


    @Override
    public final View getView(int position, View convertView,
    		LayoutInflater layoutinflater, Object dataEntry) {
		DataNode data = (DataNode) dataEntry;
		
		View localView;
		
		if(convertView == null){//没有可用的View可供重用，创建一个新View
			// The holder is kept in the owner's listAdapter field, which after each call refers to
			// the row just bound.
			owner.listAdapter = new GridItemHolder(owner);
			localView = layoutinflater.inflate(R.layout.more_list_item, null);
			owner.listAdapter.thumb = (ImageView) localView
					.findViewById(R.id.picimg);
			owner.listAdapter.nameView = (TextView) localView
					.findViewById(R.id.title);
			// setTextSize with one float uses scaled pixels, so 16 follows the user's font size
			// setting.
			owner.listAdapter.nameView
					.setTextSize(16f);
			owner.listAdapter.checkView = (ImageView) localView
					.findViewById(R.id.picicon);
			localView.setTag(owner.listAdapter);
		}else{//使用已存在的convertView
			localView = convertView;
			owner.listAdapter = (GridItemHolder) convertView.getTag();
		}
		// 设置项名字为目录名，图片为默认文件夹
		owner.listAdapter.nameView.setText(data.getString("Name"));
		owner.listAdapter.thumb.setImageResource(R.drawable.catalogimge);
		owner.listAdapter.checkView.setImageResource(R.drawable.moredetails);
			
		return localView;
	}


	/**
	 * Data changes need no work here, because rows read their data when getView is called.
	 */
	@Override
	public final void onDataChanged(Object data) {
	}

}
