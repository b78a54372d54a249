/*
 * Builds the screen for adding a track to a local playlist: a status bar whose left button runs
 * AddToLocalPlaylistBackClickListener, and a body that lists the saved playlists. The playlists
 * are read once from LocalMusicStore during construction. When any exist, LocalPlaylistPickPart
 * shows them and receives the track node; otherwise a centred 16sp no-record text fills the body.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;
import com.dalnolio.music.data.localdb.LocalMusicStore;

public final class AddToPlaylistPart extends Part {

	public AddToPlaylistPart(Part owner, DataNode musicData) {
		super(owner, R.layout.default_listview);
		MainActivity.applySkin(this);
		this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		this.statusBar.setLeftButton(this.getResources().getString(
				R.string.back), new AddToLocalPlaylistBackClickListener(this));
		this.statusBar.setCenterText("添加到本地播放列表");
		this.isBackEnabled = true;
		this.playlistData = musicData;

		if (!this.isBackEnabled) {
			statusBar.getLeftButton().setVisibility(View.GONE);
		}

		this.bodyPart = (DynamicPart) findViewByIdCompat(R.id.body);
		this.bodyPart.setParentPart(this);

		// The store is opened just for this read and closed before the list is shown.
		LocalMusicStore store = new LocalMusicStore(this.getContext());
		DataList result = store.getPlaylists();
		store.close();
		if (result != null && result.size() > 0) {
			LocalPlaylistPickPart listPart = new LocalPlaylistPickPart(this.bodyPart, this, result,
					playlistData);
			this.bodyPart.setContentView(listPart);
		} else {
			Context context = this.getContext();
			TextView text = new TextView(context);
			text.setText(R.string.no_record_of_prompt);
			text.setGravity(Gravity.NO_GRAVITY);
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setTextSize(16);
			bodyPart.replaceContent(text);
		}
	}

	private boolean isBackEnabled = false;
	private TopStatusBar statusBar = null;
	private DynamicPart bodyPart = null;
	/**
	 * The track node this screen was opened with, handed on unchanged to LocalPlaylistPickPart.
	 */
	private DataNode playlistData = null;
}
