/*
 * Builds playlist song rows with the view-holder pattern. A fresh row is inflated and gets a
 * DetailHolder, created with the owner's own owner, which is stored as the view's tag and in the
 * owner's adapter field; a recycled row reuses the tag. Each row shows a fixed icon and badge, the
 * Title, the Singer as subtitle and a formatted Duration as detail.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class VerticalListViewFactory implements ViewProvider {
	
	private PlaylistSongsPart owner;

	VerticalListViewFactory(final PlaylistSongsPart owner) {
		this.owner = owner;
	}

	@Override
	public final View getView(final int index, View convertView,
			final LayoutInflater layoutInflater, final Object data) {
		
			DataNode item = (DataNode) data;
			View v = null;
			if (convertView == null) {
				this.owner.adapter = new  DetailHolder(this.owner.owner); 
				v = layoutInflater.inflate(R.layout.vertical_list_layout, null);
				this.owner.adapter.icon = (ImageView) v.findViewById(R.id.picimg);
				this.owner.adapter.title = (TextView) v.findViewById(R.id.title);
				this.owner.adapter.subtitle = (TextView) v.findViewById(R.id.desc);
				this.owner.adapter.detail = (TextView) v.findViewById(R.id.len);
				this.owner.adapter.picture = (ImageView) v.findViewById(R.id.picicon);
				
				v.setTag(this.owner.adapter);
			} else {
				v = convertView;
				this.owner.adapter = (DetailHolder) v.getTag();
			}
			this.owner.adapter.icon.setImageResource(R.drawable.catalogcontentimage);
			
			// Each text is set only when its key exists. Singer and duration are cleared first, so a
			// recycled row never keeps the previous song's.
			this.owner.adapter.subtitle.setText("");
			this.owner.adapter.detail.setText("");
			if(item.hasKey("Title")){
				final String text = item.getString("Title");
				this.owner.adapter.title.setText(text);
			}
			if(item.hasKey("Singer")){
				final String singer = item.getString("Singer");
				this.owner.adapter.subtitle.setText(singer);
			}
			if(item.hasKey("Duration")){
				String text = item.getString("Duration");
				// Duration is passed to CommonUtils.formatMillis and shown after the duration
				// label. A null or empty value leaves the detail blank, as cleared above.
				if(text != null && ! "".equals(text)){
					text = "时长:"+CommonUtils.formatMillis(text);
					this.owner.adapter.detail.setText(text);
				}
			}
			this.owner.adapter.picture.setImageResource(R.drawable.moredetails);
			return v; 
			
	    }
			
	

	/**
	 * No work on data change, because rows use only bundled drawables.
	 */
	@Override
	public final void onDataChanged(Object data) {
	}
}
