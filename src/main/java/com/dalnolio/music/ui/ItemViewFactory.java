/*
 * Builds the rows of LocalArtistPart's artist list. Each row shows the node's Singer name with a
 * fixed catalog icon and a more-details arrow. Row views are reused through a LocalArtistRowHolder
 * kept as the view tag, and the current holder is stored in the owner's shared adapter field.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class ItemViewFactory implements ViewProvider {
    private LocalArtistPart owner;

    ItemViewFactory(LocalArtistPart owner2) {
        this.owner = owner2;
    }

    @Override
    public final View getView(int position, View convertView, LayoutInflater inflater, Object params) {
        View v;
        DataNode artist = (DataNode) params;
        // A fresh row is inflated only when there is no view to recycle. A recycled row gets its
        // holder back from the tag instead of looking its views up again.
        if (convertView == null) {
            // owner.adapter is overwritten on every call, and the lines below always act on the
            // holder of the row being built.
            this.owner.adapter = new LocalArtistRowHolder(this.owner);
            v = inflater.inflate(R.layout.more_list_item, null);
            this.owner.adapter.icon = (ImageView) v.findViewById(R.id.picimg);
            this.owner.adapter.title = (TextView) v.findViewById(R.id.title);
            this.owner.adapter.title.setTextSize(16.0f);
            this.owner.adapter.picture = (ImageView) v.findViewById(R.id.picicon);
            v.setTag(this.owner.adapter);
        } else {
            this.owner.adapter = (LocalArtistRowHolder) convertView.getTag();
            v = convertView;
        }
        String singerName = "未知";
        String artistName = artist.getString("Singer");
        // A null or "<unknown>" Singer keeps the fallback text. For example, Singer "<unknown>"
        // shows the fallback, and "Adele" shows Adele.
        if (!(artistName == null || artistName.equals("<unknown>"))) {
            singerName = artistName;
        }
        this.owner.adapter.title.setText(singerName);
        this.owner.adapter.icon.setImageResource(R.drawable.catalogimge);
        this.owner.adapter.picture.setImageResource(R.drawable.moredetails);
        return v;
    }

    @Override
    public final void onDataChanged(Object params) {
    }
}
