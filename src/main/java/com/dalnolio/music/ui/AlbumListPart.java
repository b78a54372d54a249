/*
 * Builds a list of local audio tracks from the MediaStore, optionally narrowed by space-separated
 * keywords matched against the artist and album keys. The constructor does all the work in order:
 * it sets up the top bar, builds the selection, queries, and copies each row into a DataMap under
 * fixed keys. It then fills the body with either an empty prompt or an AlbumTrackListPart. Rows
 * use the same keys as LocalSearchResultPart.querySongs, so both feed list parts the same shape.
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

import java.text.Collator;

public final class AlbumListPart extends Part {
	private boolean headerVisible = false;
	private Part body;
	private Part listPart;
	private TopStatusBar topBar = null;
	private static boolean sTopBarReady = false;
	public AlbumListPart(Part parent, String keyword) {
		super(parent,R.layout.album_list);
		// Because headerVisible is set to false here, the check below always hides the top bar's
		// left button.
		headerVisible=false;
		
		MainActivity.applySkin(this);
		this.topBar = (TopStatusBar)this.findViewByIdCompat(R.id.top_status_bar);
        if(!headerVisible){
        	this.topBar.getLeftButton().setVisibility(View.GONE);
        }
        this.topBar.setCenterText("列表");
        this.topBar.setBackListener(new ButtonBackListener(this));
		
		this.body = (Part)this.findViewById(R.id.body);
		
		 ContentResolver cr = getContext().getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        StringBuilder where = new StringBuilder();
        where.append("album != ''" + " and duration!= '0'");
        String []selectionArgs = null;
        if (keyword != null) {
		    String searchString = keyword;
		    // Each word yields one placeholder and one LIKE clause, which keeps the arrays
		    // aligned. For example, "rock live" gives two args and two clauses. Consecutive spaces
		    // produce empty words, and each of those still adds a clause.
		    String [] searchWords = searchString.split(" ");
		     selectionArgs = new String[searchWords.length];
		    Collator col = Collator.getInstance();
		    col.setStrength(Collator.PRIMARY);
		    for (int i = 0; i < searchWords.length; i++) {
		        // keyFor turns the word into the same normalized form stored in the key columns.
		        // The surrounding % makes the match a substring match.
		        selectionArgs[i] = '%' + MediaStore.Audio.keyFor(searchWords[i]) + '%';
		    }
		    for (int i = 0; i < searchWords.length; i++) {
		    	where.append(" AND ");
		        where.append(MediaStore.Audio.AudioColumns.ARTIST_KEY +
		                "||" + MediaStore.Audio.AudioColumns.ALBUM_KEY + " LIKE ?");
		    }
        }

		
        // A null projection returns all columns. Sorting by ALBUM_KEY keeps tracks of one album
        // next to each other.
        final Cursor cursor = cr.query(uri, null, where.toString(), selectionArgs, MediaStore.Audio.Media.ALBUM_KEY);
        DataList content = new DataList();
        // A null cursor or a query with no rows leaves content empty, which leads to the empty
        // prompt below.
        if(cursor!=null && cursor.getCount() > 0){
           
        	cursor.moveToFirst();
        	
	        while (!cursor.isAfterLast()) {
	        	DataMap map = new DataMap();
				// Every value is read with getString, so Duration and album_id are stored as
				// strings. getColumnIndexOrThrow throws IllegalArgumentException if a column is
				// absent.
				map.put2("Name",
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
				map.put2("Title",
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
				map.put2("Singer",
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
				map.put2("URL",
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
				map.put2("Album",
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
				map.put2("Type",
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)));
				map.put2("Duration",
						cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
				map.put2("album_id", cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
				content.add(map);
				
				cursor.moveToNext();
			}
        }
        // The cursor is closed whether or not it held rows.
        if (cursor != null) {
        	cursor.close();
		}
        // Same empty prompt as LocalSearchResultPart.showEmptyPrompt. Otherwise the rows go to an
        // AlbumTrackListPart.
        if (content.size() <= 0) {
        	Context ctx = this.getContext();
            TextView textView = new TextView(ctx);
            textView.setText(R.string.no_record_of_prompt);
            textView.setGravity(0);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextSize(16f);
            this.body.replaceContent(textView);
		}else {
			// The list part gets body as its second argument in addition to this part.
			this.listPart = new AlbumTrackListPart(this, body, content);
			this.body.setContentView((View) this.listPart);
		}
		
	}
}
