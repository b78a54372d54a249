/*
 * Plays one song from the local music list. When external storage is mounted, the tapped row's map
 * is wrapped in a ContentHolder and AudioPlayer is started with type "single". Otherwise an
 * insert-SD-card message is shown.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class SingleSongClickListener implements AdapterView.OnItemClickListener {
    private LocalMusicListPart owner;

    SingleSongClickListener(LocalMusicListPart localMusicListPart) {
        this.owner = localMusicListPart;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The returned context is discarded.
        this.owner.getContext();
        if (CommonUtils.isExternalStorageMounted()) {
            // The adapter position indexes musicList directly, so the two must stay in the same
            // order.
            DataMap dataMap = (DataMap) this.owner.musicList.get(i);
            Intent intent = new Intent();
            intent.setClass(this.owner.getContext(), AudioPlayer.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "single");
            intent.putExtras(bundle);
            ContentHolder contentHolder = new ContentHolder();
            contentHolder.setRecord(dataMap);
            // MUSIC_SINGLE is the same key that SearchPagePlayCurrentClickListener uses for its
            // single type.
            intent.putExtra("MUSIC_SINGLE", contentHolder);
            this.owner.getContext().startActivity(intent);
            return;
        }
        MainActivity.dispatchText("请先插入SD卡！");
    }
}
