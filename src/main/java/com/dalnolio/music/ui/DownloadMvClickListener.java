/*
 * Handles a dialog choice for one MV in the list. It closes the dialog and, when external storage
 * is mounted, builds a record from the list item at the stored position. It then opens
 * NewVideoPlayerActivity with that record.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class DownloadMvClickListener implements View.OnClickListener {
    private VideoLongClickListener owner;
    private final Dialog dialog;
    private final int position;

    DownloadMvClickListener(VideoLongClickListener videoLongClickListener, Dialog dialog, int pos) {
        this.owner = videoLongClickListener;
        this.dialog = dialog;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        this.owner.listView.getContext();
        // Without mounted external storage nothing is started, and a fixed prompt is shown
        // instead.
        if(CommonUtils.isExternalStorageMounted()) {
            DataMap item = (DataMap)this.owner.listView.items.get(this.position);
            // The record carries only Title, Name and a fixed Local_Path directory, so the player
            // gets a directory plus a file name rather than the item's URL.
            DataNode mv = new DataMap();
            mv.put2("Title", item.getString("Title"));
            mv.put2("Name", item.getString("Name"));
            mv.put2("Local_Path", "/sdcard/OWVideoDownloads/MV");
            Intent playIntent = new Intent();
            ContentHolder holder = new ContentHolder();
            holder.setRecord(mv);
            // The record is wrapped in a ContentHolder and passed under the extra key "VideoData".
            playIntent.putExtra("VideoData", holder);
            playIntent.setClass(this.owner.listView.getContext(), NewVideoPlayerActivity.class);
            ((Activity)this.owner.listView.getContext()).startActivity(playIntent);
        } else {
            MainActivity.dispatchText("\u8bf7\u5148\u63d2\u5165SD\u5361\uff01");
        }
    }
}
