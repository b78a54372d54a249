/*
 * Handles the delete choice for one MV in a long-press dialog. It closes that dialog and then
 * either refuses with a fixed message, when the MV is the one now playing, or opens a confirmation
 * dialog whose buttons go to MvDeleteCancelListener and ConfirmDeleteClickListener.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.URLUtil;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;

final class DeleteMvClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final DataMap item;
    final VideoLongClickListener owner;

    DeleteMvClickListener(VideoLongClickListener videoLongClickListener, DataMap source, Dialog dialog) {
        this.owner = videoLongClickListener;
        this.item = source;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String url = this.item.getString("URL");
        // Downloaded MVs are played from the app's private files directory
        String path = URLUtil.isNetworkUrl(url)
                ? "file:///data/data/com.dalnolio.music/files/" + (String)this.item.findValue("Name")
                : url;

        // Deletion is refused only when the player's URL matches and it is playing, so a paused or
        // different MV can still be deleted.
        if(MPlayerService.getUrl().equals(path) && MPlayerService.isPlaying()) {
            this.dialog.cancel();
            MainActivity.dispatchText("\u89c6\u9891\u6587\u4ef6\u6b63\u5728\u64ad\u653e\u65e0\u6cd5\u5220\u9664\uff01");
        } else {
            this.dialog.cancel();
            new AlertDialog.Builder(this.owner.listView.getContext()).setTitle("\u5220\u9664MV").setMessage("\u662f\u5426\u786e\u8ba4\u5220\u9664MV\uff1f").setNegativeButton(R.string.no, new MvDeleteCancelListener(this)).setNeutralButton(R.string.yes, new ConfirmDeleteClickListener(this)).create().show();
        }
    }
}
