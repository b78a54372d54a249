/*
 * Routes taps on the local music grid. The first eight cells open a catalog view, the ninth opens
 * the download manager, and any other position is ignored. Each new part replaces the parent
 * part's content view.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    private LocalMusicGridPart owner;

    GridItemClickListener(LocalMusicGridPart localMusicGridPart) {
        this.owner = localMusicGridPart;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // The grid position is passed on as the catalog index, so tapping cell 3 builds
                // LocalCatalogPart(parentPart, items, 3).
                LocalCatalogPart localCatalogPart2 = new LocalCatalogPart(this.owner.parentPart, this.owner.items, i);
                this.owner.parentPart.setContentView((View) localCatalogPart2);
                return;
            case 8:
                // The download part gets a one-key map whose Title is the localized
                // download-manage string.
                DataNode dataMap = new DataMap();
                dataMap.put2("Title", this.owner.getResources().getString(R.string.download_manage));
                Part part = this.owner.parentPart;
                part.setContentView((View) new DownloadPart(part, dataMap));
                return;
            default:
                return;
        }
    }
}
