/*
 * Shows the audio genres stored on external media. The constructor queries the media store for
 * each genre's id and name and copies every row into a DataMap. It then shows either an empty-text
 * view or an ImageListView. That list's rows come from GenreItemViewFactory, and its clicks go to
 * LocalGenreItemClickListener.
 */
package com.dalnolio.music.ui;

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

public final class LocalGenrePart extends DynamicPart
{
  ProductViewHolder genreAdapter = null;
  private ImageListView genreList = null;
  DataList genres;
  private TextView emptyView = null;
  /**
   * Second Part given to the constructor; it is stored here but not read during construction.
   */
  Part hostPart;

  public LocalGenrePart(Part parentPart, Part paramPart)
  {
    super(parentPart, R.layout.local_image_list);

    this.hostPart = paramPart;

    this.emptyView = ((TextView)findViewByIdCompat(R.id.emptyText));

    // Read all genres from the media store on external storage
    Cursor localCursor = getContext().getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[] { "_id", "name" }, null, null, null);
    DataList localDataList = new DataList();
    // A null cursor or one with zero rows leaves the list empty, which leads to the empty-text
    // view below.
    if ((localCursor != null) && (localCursor.getCount() > 0))
    {
      localCursor.moveToFirst();
      while (!localCursor.isAfterLast())
      {
        DataMap localDataMap = new DataMap();
        String str1 = localCursor.getString(localCursor.getColumnIndexOrThrow("name"));
        String str2 = localCursor.getString(localCursor.getColumnIndexOrThrow("_id"));
        // The genre name is stored under the key "Singer", so row code reading "Singer" gets the
        // genre name. "id" holds the genre id as a string.
        localDataMap.put2("Singer", str1);
        localDataMap.put2("id", str2);
        localDataList.add(localDataMap);
        localCursor.moveToNext();
      }
    }

    // The cursor is closed once every row is copied, so only the DataMaps carry the data from here
    // on.
    if (localCursor != null)
      localCursor.close();

    this.genres = localDataList;

    this.genreList = ((ImageListView)findViewByIdCompat(R.id.img_listview));
    this.genreList.setDividerHeight(0);

    // Exactly one of the empty-text view and the list ends up visible.
    if ((this.genres == null) || (this.genres.size() <= 0))
    {
      this.emptyView.setVisibility(View.VISIBLE);
      this.genreList.setVisibility(View.GONE);
    }
    else
    {
      this.emptyView.setVisibility(View.GONE);
      this.genreList.setVisibility(View.VISIBLE);

      this.genreList.setData(new GenreItemViewFactory(this), this.genres);

      this.genreList.setOnItemClickListener(new LocalGenreItemClickListener(this));
    }
  }
}
