/*
 * Opens AudioPlayer for whatever LyricsManager currently holds as its result, or shows the
 * no-music text when there is none. The result's message chooses the extras: "local" sends the
 * index and the whole list, while "online" and "single" each send one record under a different
 * key.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.ContentHolder;

final class SearchPagePlayCurrentClickListener implements View.OnClickListener {
    private SearchPagePart owner;

    SearchPagePlayCurrentClickListener(SearchPagePart searchPage) {
        this.owner = searchPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResponseMessage message = LyricsManager.getInstance().getResult();
        if (message != null) {
            Intent intent = new Intent();
            intent.setClass(this.owner.getContext(), AudioPlayer.class);
            Bundle bundle = new Bundle();
            // The type string is copied into the bundle before the branch, so AudioPlayer sees the
            // same value the branch tests.
            bundle.putString("type", message.message);
            if (message.message != null && message.message.equals("local")) {
                // For local playback, code is used as the start index and data as the list.
                bundle.putInt("index", message.code);
                intent.putExtras(bundle);
                ContentHolder contentHolder = new ContentHolder();
                contentHolder.setList(message.data);
                intent.putExtra("MUSIC_LIST", contentHolder);
            } else if (message.message.equals("online")) {
                ContentHolder contentHolder2 = new ContentHolder();
                intent.putExtras(bundle);
                contentHolder2.setRecord(message.params);
                intent.putExtra("ONLINE_MUSIC", contentHolder2);
            } else if (message.message.equals("single")) {
                ContentHolder contentHolder3 = new ContentHolder();
                intent.putExtras(bundle);
                contentHolder3.setRecord(message.params);
                intent.putExtra("MUSIC_SINGLE", contentHolder3);
            }
            // A type that matches none of the three branches still launches the player, but
            // without the bundle attached.
            this.owner.getContext().startActivity(intent);
            return;
        }
        MainActivity.dispatchText(this.owner.getResources().getString(R.string.nomusic));
    }
}
