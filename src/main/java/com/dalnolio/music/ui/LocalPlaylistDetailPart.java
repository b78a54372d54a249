/*
 * Shows the songs saved in one local playlist, named by the playlist node's Name, and a long click
 * on the body starts adding songs. openDetail is the only way to create this part: it builds the
 * part and makes it the content of the given part. The constructor stores itself in the static
 * instance that AllMusicListPart.handleBack uses. showAllMusic replaces this screen's content with
 * AllMusicListPart for the same playlist.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class LocalPlaylistDetailPart extends Part {	
	/**
	 * Static, so it holds the song list of the most recently opened playlist across instances.
	 */
	private static DataList cachedList=null;
	/**
	 * Set to the newest detail part each time one is constructed, replacing the previous one.
	 */
	public static LocalPlaylistDetailPart instance = null;
	private LocalPlaylistDetailPart(Part part, Part parent, DataNode playlist) {
		super(part, R.layout.default_listview);
		this.showBack = false;
		this.parentPart=parent;
		instance = this;
		this.playlistData = playlist;
		MainActivity.applySkin(this);
		this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		this.statusBar.setBackListener(new ViewBackClickListener(this));
		this.statusBar.setCenterText(playlist.getString("Name"));
		this.showBack = false;
		body = (DynamicPart) findViewByIdCompat(R.id.body);
		body.setParentPart(this);
		body.setOnLongClickListener(new AddSongLongClickListener(this));
		String name=this.playlistData.getString("Name");
		LocalMusicStore store = new LocalMusicStore(getContext());
		DataList result = store.getSongsInPlaylist(name);
		store.close();
		cachedList=result;
		// result and cachedList are the same list here, so a null or empty result falls through to
		// the empty prompt.
		if (result != null && cachedList.size() > 0) {

			
			LocalSongListPart listPart = new LocalSongListPart(this,
					this.body, cachedList);
			this.body.setContentView(listPart);
		} else {
			showEmptyPrompt(getContext(), body);
		}
		
	}
	
	public static void showEmptyPrompt(Context context, Part targetPart) {
		TextView text = new TextView(context);
		text.setText(R.string.no_record_of_prompt);
		text.setGravity(Gravity.NO_GRAVITY);
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		text.setTextSize(16);
		targetPart.replaceContent(text);
	}

	private boolean showBack = false;
	private TopStatusBar statusBar = null;
	DynamicPart body;
	private Part parentPart=null;
	DataNode playlistData;
	
    public static void openDetail(Part part, Part parent, DataNode playlist){
        LocalPlaylistDetailPart detailPart = new LocalPlaylistDetailPart(part, parent, playlist);
        part.setContentView(detailPart);
    }

    // 打开全部音乐列表，用于向当前播放列表添加歌曲
    static void showAllMusic(LocalPlaylistDetailPart part) {
        part.setContentView(new AllMusicListPart(part, part.playlistData));
    }

}
