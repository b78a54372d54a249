package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

/**
 * Builds MembershipPart rows: an icon, a title at 16sp, and a fixed details badge.
 */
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
            // The holder is stored in owner.clickHandler and replaced for each row, so it only
            // points at the last row bound.
            owner.clickHandler = new TrackViewHolder(owner);
            convertView = inflater.inflate(R.layout.more_list_item, null);
            owner.clickHandler.artImage = (ImageView) convertView.findViewById(R.id.picimg);
            owner.clickHandler.titleText = (TextView) convertView.findViewById(R.id.title);
            owner.clickHandler.titleText.setTextSize(16f);
            owner.clickHandler.actionIcon = (ImageView) convertView.findViewById(R.id.picicon);
            convertView.setTag(owner.clickHandler);
        } else {
            // Recycled rows reuse the holder from the tag. convertView must come from this
            // factory.
            owner.clickHandler = (TrackViewHolder) convertView.getTag();
        }
        // TITLE and ICON must be Integer resource ids. A missing key or another type throws.
        owner.clickHandler.titleText.setText(owner.getResources().getString(
                ((Integer) dataNode.findValue("TITLE")).intValue()));
        owner.clickHandler.artImage.setImageResource(((Integer) dataNode.findValue("ICON")).intValue());
        owner.clickHandler.actionIcon.setImageResource(R.drawable.moredetails);
        return convertView;
    }
}
