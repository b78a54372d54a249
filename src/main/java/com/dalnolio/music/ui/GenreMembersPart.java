/*
 * Shows the tracks of one MediaStore genre, with the constructor doing all the work. It sets up
 * the top bar, queries the genre's members on external storage, copies each row into a DataMap
 * inside a DataList and closes the cursor. The body then gets either a no-record text or a
 * PlaylistSongsPart over that list. The cursor is walked twice, first only printing titles, then
 * building rows.
 */
package com.dalnolio.music.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class GenreMembersPart extends Part {
	private boolean topBarVisible = false;
	private TopStatusBar topStatusBar = null;
	private Part bodyPart = null;

	private static boolean enabled;
	private Part listPart;
	static {
		enabled = false;
	}

	/**
	 * genreId must parse as an int; Integer.valueOf throws NumberFormatException otherwise, for
	 * example on null or "12a".
	 */
	public GenreMembersPart(Part paramPart, String genreId) {
		super(paramPart, R.layout.album_list);

		this.topBarVisible = false;
		this.topStatusBar = ((TopStatusBar) findViewByIdCompat(R.id.top_status_bar));
		// topBarVisible was just set to false, so the left button is always hidden.
		if (!this.topBarVisible)
			this.topStatusBar.getLeftButton().setVisibility(View.GONE);

		this.topStatusBar.setCenterText("列表");
		this.topStatusBar.setBackListener(new CloseClickListener(this));
		this.bodyPart = ((Part) findViewById(R.id.body));

		ContentResolver resolver = getContext().getContentResolver();
		Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external",
				Integer.valueOf(genreId).intValue());

		// Keeps only tracks whose album column is not empty and whose duration is not '0', so
		// zero-length entries never reach the list.
		StringBuilder where = new StringBuilder();
		where.append(MediaStore.Audio.AudioColumns.ALBUM + " != ''");
		where.append(" and " + MediaStore.Audio.AudioColumns.DURATION + "!= '0'");
		// A null projection returns every column, and a null sort order leaves the provider's
		// default order. The result may be null, which both loops and the close check guard
		// against.
		Cursor cursor = resolver.query(uri, null, where.toString(), null, null);
		// Debug output of the titles found for this genre
		if (cursor != null && cursor.getCount()>0) {
			for ( cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

				String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));
				System.out.println("title" + name);
			}

		}
		DataList localData = new DataList();
		if (cursor != null && cursor.getCount()>0) {
			// Each row becomes one map. The keys Name, Title, Singer, URL, Album, Type, Duration
			// and album_id each hold the matching column read as a string, Duration included.
			for ( cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				DataMap dataMap = new DataMap();
				dataMap.put2("Name", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME)));
				dataMap.put2("Title", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)));
				dataMap.put2("Singer", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST)));
				dataMap.put2("URL", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA)));
				dataMap.put2("Album", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM)));
				dataMap.put2("Type", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.MIME_TYPE)));
				dataMap.put2("Duration", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)));
				dataMap.put2("album_id", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID)));
				localData.add(dataMap);
			}

		}
		if(cursor != null)
			 cursor.close();
		// The list is empty when the cursor is null, has no rows, or every row was filtered out by
		// the where clause.
		if (localData.size() <= 0) {
			Context localContext = getContext();
			TextView view = new TextView(localContext);
			view.setText(R.string.no_record_of_prompt);
			view.setGravity(Gravity.NO_GRAVITY);
			// This call replaces the gravity set just above.
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setTextSize(16.0f);
			this.bodyPart.replaceContent(view);
		} else {
			// The list part is given both this part and the body part it is placed into.
			this.listPart = new PlaylistSongsPart(this, this.bodyPart, localData);
			this.bodyPart.setContentView((View) this.listPart);
		}
	}

}
