/*
 * Builds the row views of the local playlist list. It reuses recycled rows through a
 * LocalPlaylistRowHolder kept as the view's tag. Each row shows the node's "Name" with fixed
 * catalog and details images.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class MoreItemViewFactory implements ViewProvider {
    private LocalPlaylistListPart owner;

    MoreItemViewFactory(LocalPlaylistListPart listPart) {
        this.owner = listPart;
    }

    @Override
    public final View getView(int position, View convertView, LayoutInflater inflater, Object item) {
        DataNode node = (DataNode)item;
        // A row is inflated and its holder created only when there is no view to recycle. The
        // holder goes into the owner's adapter field, which is overwritten on every call.
        if(convertView == null) {
            this.owner.adapter = new LocalPlaylistRowHolder(this.owner.owner);
            convertView = inflater.inflate(R.layout.more_list_item, null);
            this.owner.adapter.image = (ImageView)convertView.findViewById(R.id.picimg);
            this.owner.adapter.title = (TextView)convertView.findViewById(R.id.title);
            this.owner.adapter.title.setTextSize(16);
            this.owner.adapter.badge = (ImageView)convertView.findViewById(R.id.picicon);
            convertView.setTag(this.owner.adapter);
        } else {
            // A recycled row already carries its holder in the tag, so only the text and images
            // are set below.
            this.owner.adapter = (LocalPlaylistRowHolder)convertView.getTag();
        }

        // Text and images are set on every call because a recycled row may still show another
        // item.
        this.owner.adapter.title.setText(node.getString("Name"));
        this.owner.adapter.image.setImageResource(R.drawable.catalogimge);
        this.owner.adapter.badge.setImageResource(R.drawable.moredetails);
        return convertView;
    }

    /**
     * No work is needed on a data change, because getView reads each item afresh.
     */
    @Override
    public final void onDataChanged(Object object) {
    }
}
