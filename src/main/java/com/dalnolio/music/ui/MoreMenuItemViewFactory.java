/*
 * Binds the rows of MorePart's menu list in the same way as the membership menu. Each row shows
 * the string resource under "TITLE", the drawable under "ICON" and a fixed details arrow. The row
 * holder is stored in owner.adapter and kept as the view tag.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class MoreMenuItemViewFactory implements ViewProvider {
    private MorePart owner;

    MoreMenuItemViewFactory(MorePart part) {
        this.owner = part;
    }

    @Override
    public final void onDataChanged(Object dataList) {
    }

    @Override
    public final View getView(int position, View convertView, LayoutInflater inflater, Object item) {
        View itemView;
        DataNode dataNode = (DataNode)item;
        if (convertView == null) {
            // A new holder is made for each inflated row and replaces owner.adapter, so that field
            // points at the holder of the last row bound.
            this.owner.adapter = new MoreRowHolder(this.owner);
            itemView = inflater.inflate(R.layout.more_list_item, null);
            this.owner.adapter.icon = (ImageView)itemView.findViewById(R.id.picimg);
            this.owner.adapter.title = (TextView)itemView.findViewById(R.id.title);
            this.owner.adapter.title.setTextSize(16f);
            this.owner.adapter.badge = (ImageView)itemView.findViewById(R.id.picicon);
            // The tag lets recycled rows get their holder back without calling findViewById.
            itemView.setTag(this.owner.adapter);
        } else {
            this.owner.adapter = (MoreRowHolder)convertView.getTag();
            itemView = convertView;
        }
        // "TITLE" must be an Integer string resource id and "ICON" an Integer drawable id; other
        // types throw ClassCastException.
        this.owner.adapter.title.setText(this.owner.getResources().getString(((Integer)dataNode.findValue("TITLE")).intValue()));
        this.owner.adapter.icon.setImageResource(((Integer)dataNode.findValue("ICON")).intValue());
        this.owner.adapter.badge.setImageResource(R.drawable.moredetails);
        return itemView;
    }
}
