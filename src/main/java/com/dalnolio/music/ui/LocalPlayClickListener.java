/*
 * Closes the menu dialog and starts AudioPlayer on the owning part's whole song list, beginning at
 * the chosen index. The activity is started by casting the owning context to Activity. Without
 * mounted external storage it only shows a message asking for an SD card.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class LocalPlayClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final int index;

    private VerticalListItemLongClickListener owner;

    LocalPlayClickListener(VerticalListItemLongClickListener owner, Dialog dialog, int index) {
        this.owner = owner;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        this.owner.owner.getContext();
        if (CommonUtils.isExternalStorageMounted()) {
            Intent intent = new Intent();
            intent.setClass(this.owner.owner.owner.getContext(), AudioPlayer.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "local");
            bundle.putString("lefttitle", "tiantian");
            // index selects the starting song within the list sent as MUSIC_LIST.
            bundle.putInt("index", this.index);
            intent.putExtras(bundle);
            ContentHolder builder = new ContentHolder();
            // The full songs list of owner.owner travels in a ContentHolder under MUSIC_LIST.
            builder.setList(this.owner.owner.songs);
            intent.putExtra("MUSIC_LIST", builder);
            ((Activity) this.owner.owner.owner.getContext()).startActivity(intent);
            return;
        } else {
            MainActivity.dispatchText("请先插入SD卡！");
            return;
        }
    }
}
