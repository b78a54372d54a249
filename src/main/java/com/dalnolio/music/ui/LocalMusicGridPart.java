/*
 * Shows the local music catalog as a grid. The constructor turns the static LocalMusicPart name
 * and icon arrays into maps, sets a LocalItemAdapter and routes taps to GridItemClickListener,
 * which reads items and parentPart.
 */
package com.dalnolio.music.ui;

import android.widget.AdapterView;
import android.widget.GridView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

final class LocalMusicGridPart extends Part {
    private LocalMusicPart localMusicPart;
    DataList items = null;
    /**
     * This listener is created in a field initializer, which runs before the constructor body sets
     * items and parentPart. It reads those fields only when a cell is clicked.
     */
    private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);
    Part parentPart;
    private GridView gridView;

    public LocalMusicGridPart(LocalMusicPart localMusicPart, Part part) {
        super(part, R.layout.local_girdview);
        this.localMusicPart = localMusicPart;
        this.parentPart = part;
        this.gridView = (GridView) findViewByIdCompat(R.id.localgrid);
        DataList dataList = new DataList();
        // The loop runs over the length of catalogNames, so catalogIcons must be at least as long.
        for (int i = 0; i < LocalMusicPart.catalogNames.length; i++) {
            DataMap dataMap = new DataMap();
            dataMap.put2("ImgUrl", Integer.valueOf(LocalMusicPart.catalogIcons[i]));
            dataMap.put2("Name", LocalMusicPart.catalogNames[i]);
            dataList.add(dataMap);
        }
        this.items = dataList;
        this.gridView.setAdapter(new LocalItemAdapter(this));
        this.gridView.setOnItemClickListener(this.itemClickListener);
    }
}
