/*
 * Renders each genre list row from a DataNode and reuses recycled row views through a
 * ProductViewHolder kept in the row's tag. The holder for the row being bound is also written to
 * the owner's genreAdapter field, so that field refers to the most recently bound row.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class GenreItemViewFactory implements ViewProvider {
    private LocalGenrePart owner;

    GenreItemViewFactory(LocalGenrePart owner) {
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater inflater, Object data) {
		DataNode item = (DataNode) data;
        // A new row is inflated only when no recycled view is offered. Its holder is created,
        // filled and attached as the tag so later calls skip the findViewById lookups.
        if (convertView == null) {
        	owner.genreAdapter = new ProductViewHolder(owner);
        	convertView = inflater.inflate(R.layout.more_list_item, null);
        	owner.genreAdapter.picture = (ImageView) convertView.findViewById(R.id.picimg);
        	owner.genreAdapter.title = (TextView) convertView.findViewById(R.id.title);
        	owner.genreAdapter.title.setTextSize(16.0F);
        	owner.genreAdapter.pictureIcon = (ImageView) convertView.findViewById(R.id.picicon);
        	convertView.setTag(owner.genreAdapter);
        } else {
        	owner.genreAdapter = (ProductViewHolder) convertView.getTag();
        }
        String singer = item.getString("Singer");
        // A null singer, or the literal <unknown>, is replaced by a fixed fallback label.
        if (singer == null || singer.equals("<unknown>")) {
            singer = "未知";
        }
        owner.genreAdapter.title.setText(singer);
        owner.genreAdapter.picture.setImageResource(R.drawable.catalogimge);
        owner.genreAdapter.pictureIcon.setImageResource(R.drawable.moredetails);
        return convertView;
	}

	@Override
	public void onDataChanged(Object data) {
	}
}
