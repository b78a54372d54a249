/*
 * Closes the menu dialog and plays one song in AudioPlayer. The song map is wrapped in a
 * ContentHolder under MUSIC_SINGLE, with type single. Without mounted external storage it only
 * shows an SD card message.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class SinglePlayClickListener implements View.OnClickListener {
    private final DataMap song;
    private final Dialog dialog;
    private VerticalListItemLongClickListener owner;

    SinglePlayClickListener(VerticalListItemLongClickListener owner, Dialog dialog, DataMap song) {
        this.owner = owner;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View arg0) {
        this.dialog.cancel();
        this.owner.owner.getContext();
        if (CommonUtils.isExternalStorageMounted()) {
            Intent intent1 = new Intent();
            // Unlike LocalPlayClickListener, the activity is started from owner.owner's context
            // with no Activity cast and no index or list.
            intent1.setClass(this.owner.owner.getContext(), AudioPlayer.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", "single");
            intent1.putExtras(bundle1);
            ContentHolder builder1 = new ContentHolder();
            // The song map captured at construction is the only record sent.
            builder1.setRecord(song);
            intent1.putExtra("MUSIC_SINGLE", builder1);
            this.owner.owner.getContext().startActivity(intent1);
            return;
        } else {
            MainActivity.dispatchText("请先插入SD卡！");
            return;
        }
    }
}
