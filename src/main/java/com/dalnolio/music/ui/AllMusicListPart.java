/*
 * Shows every song on external storage as a list for adding to a local playlist. The constructor
 * queries the media store directly, turns each row into a DataMap and hands the list, together
 * with the playlist node, to AllMusicAddListPart; with no rows it shows a centred no-record text
 * instead. Going back also runs back handling on the current LocalPlaylistDetailPart.
 */
package com.dalnolio.music.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class AllMusicListPart extends Part {

	public AllMusicListPart(Part owner, DataNode musicData) {
		super(owner, R.layout.default_listview);
		MainActivity.applySkin(this);
		this.statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		this.statusBar.setLeftButton(this.getResources().getString(
				R.string.back), new AllMusicBackClickListener(this));
		this.statusBar.setCenterText("全部音乐列表");		
		this.showBack = false;
		this.musicData=musicData;
		this.bodyPart = (DynamicPart) findViewByIdCompat(R.id.body);
		this.bodyPart.setParentPart(this);
		ContentResolver contentResolver = getContext().getContentResolver();
		// Rows whose album is empty or whose duration is '0' are filtered out, and the query
		// orders the rest by album key, so songs of one album sit together.
		StringBuilder where = new StringBuilder(MediaStore.Audio.Media.ALBUM + " != ''"
				+ " and "+MediaStore.Audio.Media.DURATION + "!= '0'");		
		// A null projection returns all columns, and getColumnIndexOrThrow below throws if one of
		// the read columns is absent.
		Cursor c=contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where.toString(), null, MediaStore.Audio.Media.ALBUM_KEY);
		DataList musicList = new DataList();
		// moveToFirst is only reached when there is at least one row, so the loop starts on a
		// valid row and ends once moveToNext passes the last one.
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				DataMap music = new DataMap();
				String name=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
				String title=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
				String artist=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
				String uri=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
				String album=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
				String type=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
				String duration=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
				String albumId=c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
				// These are the keys the list rows read: Singer holds the artist and URL holds the
				// file path from the DATA column.
				music.put2("Name", name);
				music.put2("Title", title);
				music.put2("Singer", artist);
				music.put2("URL", uri);
				music.put2("Album", album);
				music.put2("Type", type);
				music.put2("Duration", duration);
				music.put2("album_id",albumId);
				musicList.add(music);
				c.moveToNext();
			}
		}
		// The cursor is closed whether or not rows were read, after every value has been copied
		// into musicList.
		if(c!=null){
			c.close();
		}
		DataList result = musicList;
		if (result != null && result.size() > 0) {
			// musicData is the playlist node this screen was opened with, passed on unchanged to
			// the add list.
			AllMusicAddListPart listPart = new AllMusicAddListPart(this.bodyPart, this, result,musicData);
			this.bodyPart.setContentView(listPart);
		}else {
			Context context = this.getContext();
			TextView text = new TextView(context);
			text.setText(R.string.no_record_of_prompt);
			text.setGravity(Gravity.NO_GRAVITY);
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setTextSize(16);
			bodyPart.replaceContent(text);
		}
	}

	private boolean showBack = false;
	private TopStatusBar statusBar = null;
	private DynamicPart bodyPart = null;
	private DataNode musicData=null;

	@Override
	public boolean handleBack() {
		// Requires LocalPlaylistDetailPart.instance to be set, as it is when this part is opened
		// through showAllMusic; that part handles back first, then this one.
		LocalPlaylistDetailPart.instance.handleBack();
		return super.handleBack();
	}

}
