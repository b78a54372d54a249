/*
 * Binds the rows of MembershipPart's menu list. Each row comes from more_list_item, with its title
 * from the string resource id under "TITLE", its icon from the drawable id under "ICON", and a
 * fixed details arrow. Recycled rows get their holder back from the view tag instead of looking
 * their views up again.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class BottomItemViewFactory implements ViewProvider {
    private MembershipPart owner;

    BottomItemViewFactory(MembershipPart part) {
        this.owner = part;
    }

    @Override
    public final void onDataChanged(Object dataList) {
    }

    @Override
    public final View getView(int position, View convertView, LayoutInflater inflater, Object item) {
        DataNode dataNode = (DataNode) item;
        if (convertView == null) {
            // The holder is stored in owner.holder and replaced for each row, so it only
            // points at the last row bound.
            owner.holder = new TrackViewHolder(owner);
            convertView = inflater.inflate(R.layout.more_list_item, null);
            owner.holder.artImage = (ImageView) convertView.findViewById(R.id.picimg);
            owner.holder.titleText = (TextView) convertView.findViewById(R.id.title);
            owner.holder.titleText.setTextSize(16f);
            owner.holder.actionIcon = (ImageView) convertView.findViewById(R.id.picicon);
            // Storing the holder as the tag is what lets the else branch skip findViewById on
            // recycled rows.
            convertView.setTag(owner.holder);
        } else {
            owner.holder = (TrackViewHolder) convertView.getTag();
        }
        // "TITLE" must hold an Integer string resource id; any other type throws
        // ClassCastException.
        owner.holder.titleText.setText(owner.getResources().getString(
                ((Integer) dataNode.findValue("TITLE")).intValue()));
        // "ICON" must hold an Integer drawable resource id.
        owner.holder.artImage.setImageResource(((Integer) dataNode.findValue("ICON")).intValue());
        owner.holder.actionIcon.setImageResource(R.drawable.moredetails);
        return convertView;
    }
}
