/*
 * On a long press in the local music list, marks the pressed song as the list's selectedItem and
 * shows a dialog of four actions. The actions are: play the song, add it to a local playlist, play
 * the list, or delete the song. Each button's listener gets this object and the dialog, plus
 * either the song or, for list play, the position.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class SongLongClickListener implements AdapterView.OnItemLongClickListener {
    final LocalMusicListPart owner;

    SongLongClickListener(LocalMusicListPart localMusicListPart) {
        this.owner = localMusicListPart;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        DataMap dataMap = (DataMap) this.owner.musicList.get(i);
        // The check only avoids reassigning the same map; either way, selectedItem ends up as the
        // pressed song.
        if (this.owner.selectedItem != dataMap) {
            this.owner.selectedItem = dataMap;
        }
        Dialog dialog = new Dialog(this.owner.getContext(), R.style.dialog);
        LinearLayout linearLayout = new LinearLayout(this.owner.getContext());
        // 1 is LinearLayout.VERTICAL and 17 is Gravity.CENTER; the text color -1 below is
        // Color.WHITE.
        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);
        linearLayout.setBackgroundResource(R.drawable.dialog_bg);
        Button button = new Button(this.owner.getContext());
        button.setText("删除歌曲");
        button.setTextColor(-1);
        button.setGravity(17);
        button.setOnClickListener(new DeleteMusicOnClickListener(this, dataMap, dialog));
        button.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        Button button2 = new Button(this.owner.getContext());
        button2.setText("播放当前歌曲");
        button2.setTextColor(-1);
        button2.setGravity(17);
        button2.setOnClickListener(new PlaySingleLocalOnClickListener(this, dialog, dataMap));
        button2.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        Button button3 = new Button(this.owner.getContext());
        button3.setText("播放当前列表");
        button3.setTextColor(-1);
        button3.setGravity(17);
        // Only the position is captured here, not the song map.
        button3.setOnClickListener(new PlayLocalListOnClickListener(this, dialog, i));
        button3.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        Button button4 = new Button(this.owner.getContext());
        button4.setText("加入本地播放列表");
        button4.setGravity(17);
        button4.setTextColor(-1);
        button4.setOnClickListener(new OpenPartOnClickListener(this, dialog, dataMap));
        button4.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        // The buttons are 240 pixels wide, and -2 (WRAP_CONTENT) sets their height. All four
        // buttons share this one params object and its 7-pixel top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(240, -2);
        layoutParams.topMargin = 7;
        // Buttons are added in a different order from the one they were created in, so the delete
        // button ends up last.
        linearLayout.addView(button2, layoutParams);
        linearLayout.addView(button4, layoutParams);
        linearLayout.addView(button3, layoutParams);
        linearLayout.addView(button, layoutParams);
        dialog.setContentView(linearLayout);
        dialog.show();
        // Returning false marks the long press as not consumed.
        return false;
    }
}
