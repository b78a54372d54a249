/*
 * Builds the local artist list in the constructor from the MediaStore artist table on external
 * storage. Each artist becomes one map that holds only its name under "Singer". The list view is
 * filled through ItemViewFactory, and taps go to SingerItemClickListener. The part kept as
 * parentPart is part2, not the parent passed to super.
 */
package com.dalnolio.music.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

public final class LocalArtistPart extends DynamicPart {
    DataList artists;
    Part parentPart;
    private ImageListView listView = null;
    LocalArtistRowHolder adapter = null;
    private TextView emptyText = null;

    public LocalArtistPart(Part part, Part part2) {
        super(part, R.layout.local_image_list);
        // The query itself filters out rows whose artist string is empty.
        String str = "artist != ''";
        // With a null sort order, rows come back in the provider's default order.
        Cursor query = getContext().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{"_id", "artist", "number_of_albums", "number_of_tracks"}, str, null, null);
        DataList dataList2 = new DataList();
        // A null cursor or zero rows leaves the list empty, which leads to the empty-text branch
        // below.
        if (query != null && query.getCount() > 0) {
            for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                DataMap map = new DataMap();
                map.put2("Singer", query.getString(query.getColumnIndexOrThrow("artist")));
                dataList2.add(map);
            }
        }
        // The cursor is closed here on both paths, after all rows have been copied into plain
        // maps.
        if (query != null) {
            query.close();
        }
        this.artists = dataList2;
        this.emptyText = (TextView) findViewByIdCompat(R.id.emptyText);
        this.parentPart = part2;
        this.listView = (ImageListView) findViewByIdCompat(R.id.img_listview);
        this.listView.setDividerHeight(0);
        // An empty list shows emptyText and hides the list.
        if (this.artists != null && this.artists.size() > 0) {
            this.emptyText.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.listView.setData(new ItemViewFactory(this), this.artists);
            this.listView.setOnItemClickListener(new SingerItemClickListener(this));
            return;
        }
        this.emptyText.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
    }
}
