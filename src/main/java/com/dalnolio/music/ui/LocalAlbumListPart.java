/*
 * Lists the albums stored on external media. The constructor queries the MediaStore album table,
 * copies each album name into a DataList and keeps it in albumData. A non-empty list is shown in
 * the ImageListView, with MoreListItemViewFactory rows and LocalAlbumItemClickListener taps.
 * Otherwise the empty text is shown and the list is hidden.
 */
package com.dalnolio.music.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

public final class LocalAlbumListPart extends DynamicPart {
	/**
	 * The second constructor argument, kept as given.
	 */
	Part hostPart;
	DataList albumData;
	private ImageListView albumListView = null;
	AlbumItemHolder albumAdapter = null;
	private TextView emptyView = null;

	public LocalAlbumListPart(Part paramPart1, Part paramPart2) {
		super(paramPart1, R.layout.local_image_list);
		this.hostPart = paramPart2;

		this.emptyView = ((TextView) findViewByIdCompat(R.id.emptyText));
		StringBuilder localStringBuilder = new StringBuilder();

		String str2 = MediaStore.Audio.Albums.ALBUM_KEY + " != ''";

        localStringBuilder.append(str2);
        ContentResolver resolver = getContext().getContentResolver();

        // Requests _ID, ALBUM and ALBUM_KEY, ordered by ALBUM_KEY, so rows follow MediaStore's
        // album key order rather than the display name.
        Cursor localCursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
        		new String[]{MediaStore.Audio.Albums._ID,MediaStore.Audio.Albums.ALBUM,
        		MediaStore.Audio.Albums.ALBUM_KEY}, localStringBuilder.toString(), null,  MediaStore.Audio.Albums.ALBUM_KEY);
        DataList dataList = new DataList();
        if (localCursor != null && localCursor.getCount()>0) {
        	for ( localCursor.moveToFirst(); !localCursor.isAfterLast(); localCursor.moveToNext()) {
            	DataMap dataMap = new DataMap();
            	// Only the album name is copied, stored under the key "Singer"; _ID and ALBUM_KEY
            	// are requested but not kept in the map.
            	dataMap.put2("Singer", localCursor.getString(localCursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM)));
            	dataList.add(dataMap);
            }
		}
        if(localCursor != null)
        	localCursor.close();
        this.albumData = dataList;
        this.albumListView = ((ImageListView) findViewByIdCompat(R.id.img_listview));
		// albumData was just assigned a new list, so only its size decides which view is shown.
		if ((this.albumData != null) && (this.albumData.size() > 0)) {
			this.emptyView.setVisibility(View.GONE);
			this.albumListView.setVisibility(View.VISIBLE);
			// A height of 0 removes the dividers between rows.
			this.albumListView.setDividerHeight(0);
			this.albumListView.setData(new MoreListItemViewFactory(this), this.albumData);
			this.albumListView.setOnItemClickListener(new LocalAlbumItemClickListener(this));
		} else {
			this.emptyView.setVisibility(View.VISIBLE);			
			this.albumListView.setVisibility(View.GONE);
		}
	}

}
