/*
 * Long-press handler for playlist songs. It records the pressed song as the owner's selectedSong
 * and shows a small dialog with two white, centered buttons. The play-current-song button gets a
 * SinglePlayClickListener for that song, and the play-current-list button gets a
 * LocalPlayClickListener with the position; both listeners also receive the dialog.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class VerticalListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final PlaylistSongsPart owner;

	VerticalListItemLongClickListener(PlaylistSongsPart owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView parent, final View view, 
			final int pos,final long id) {
		final DataMap song = (DataMap) this.owner.songs.get(pos);
		// The song is only assigned when it differs, so pressing the same song again leaves
		// selectedSong unchanged.
		if (this.owner.selectedSong != song){
			this.owner.selectedSong = song;
		}
		
		final Dialog dlg = new Dialog(this.owner.getContext(), R.style.dialog);
		
		LinearLayout ly = new LinearLayout(this.owner.getContext());
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.setGravity(Gravity.CENTER);
		ly.setBackgroundResource(R.drawable.dialog_bg);
		
		
		Button butPlayList = new Button(this.owner.getContext());
		butPlayList.setText("播放当前列表");
		butPlayList.setTextColor(Color.WHITE);
		butPlayList.setGravity(Gravity.CENTER);
		butPlayList.setOnClickListener(new LocalPlayClickListener(this,dlg,pos));
		butPlayList.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		
		
		Button butPlaySong = new Button(this.owner.getContext());
		butPlaySong.setText("播放当前歌曲");
		butPlaySong.setTextColor(Color.WHITE);
		butPlaySong.setGravity(Gravity.CENTER);
		butPlaySong.setOnClickListener(new SinglePlayClickListener(this,dlg,song));
		butPlaySong.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		
	
		// Both buttons share these params: 240 pixels wide, wrap-content high, with a 7 pixel top
		// margin. The song button is added first, so it sits above the list button.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(240,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = 7;
		
		ly.addView(butPlaySong,lp);
		ly.addView(butPlayList ,lp);
		dlg.setContentView(ly);
		dlg.show();
		
		// Returning false reports the long press as not consumed.
		return false;
		}

}
