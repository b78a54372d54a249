/*
 * Lists the ring audio files on external storage and lets the user act on them. The constructor
 * queries the media store for audio whose path contains the ring download directory and copies
 * each row's fields into a DataMap. It shows the rows in imageList with row, click and long-click
 * handlers, or an empty prompt when there are none. currentItem holds the row being acted on, and
 * deleteCurrentItem removes that file, its download record and its list entry.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.download.db.DownloadDbHelper;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

import java.io.File;

public final class LocalRingListPart extends DynamicPart {
    RingRowHolder selected;
    ImageListView imageList;
    /**
     * Starts as an empty map. deleteCurrentItem uses its "URL" and "Name" and removes it from
     * items, so it should hold one of the listed rows.
     */
    DataMap currentItem;
    DataList items;

    public LocalRingListPart(Part parent) {
        super(parent, R.layout.image_list);
        this.selected = null;
        this.imageList = null;
        this.currentItem = new DataMap();
        // Keeps rows with a non-empty album, a _data path containing the ring directory and a
        // non-zero duration, sorted by album_key.
        Cursor cursor = this.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, ("" + "album != \'\' and _data like  \'%" + "/sdcard/OWVideoDownloads/RINGING" + "%\'" + " and " + "duration" + "!= \'" + 0 + "\'"), null, "album_key");
        DataList itemList = new DataList();
        // A null cursor or zero rows leaves itemList empty, which leads to the empty prompt below.
        if(cursor != null && cursor.getCount() > 0) {
            for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                DataMap item = new DataMap();
                // getColumnIndexOrThrow throws if a column is absent. Name holds the display name,
                // and URL holds the file path from _data.
                item.put2("Name", cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
                item.put2("Title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.put2("Singer", cursor.getString(cursor.getColumnIndexOrThrow("artist")));
                item.put2("URL", cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                item.put2("Album", cursor.getString(cursor.getColumnIndexOrThrow("album")));
                item.put2("Type", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
                item.put2("Duration", cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                item.put2("album_id", cursor.getString(cursor.getColumnIndexOrThrow("album_id")));
                itemList.add(item);
            }
        }

        // The cursor is closed after all rows are copied, so the list no longer depends on it.
        if(cursor != null) {
            cursor.close();
        }

        this.items = itemList;
        if(this.items != null && this.items.size() > 0) {
            // imageList is looked up only when there are rows, so it stays null in the empty case.
            this.imageList = (ImageListView)this.findViewByIdCompat(R.id.img_listview);
            this.imageList.setDividerHeight(0);
            this.imageList.setData(new SongRowRenderer(this), this.items);
            this.imageList.setOnItemClickListener(new SongItemClickListener(this));
            this.imageList.setOnItemLongClickListener(new SongItemLongClickListener(this));
        } else {
            showEmptyPrompt(this.getContext(), this);
        }

    }

    /**
     * Replaces parent's content with centered 16 sp text from no_record_of_prompt.
     */
    private static void showEmptyPrompt(Context context, Part parent) {
        TextView prompt = new TextView(context);
        prompt.setText(R.string.no_record_of_prompt);
        prompt.setGravity(Gravity.NO_GRAVITY);
        prompt.setGravity(Gravity.CENTER_HORIZONTAL);
        prompt.setTextSize(16);
        parent.replaceContent(prompt);
    }

    // Deletes the current ring file and its download record, then asks the media scanner to rescan its path.
    static void deleteCurrentItem(LocalRingListPart part) {
        String path = part.currentItem.getString("URL");
        File file = new File(path);
        DownloadDbHelper dbHelper = new DownloadDbHelper(part.getContext());
        // The download record is matched on its Title column against the item's Name, which is the
        // file's display name.
        dbHelper.delete("downloadTable", "Title=?", new String[]{part.currentItem.getString("Name")});
        dbHelper.close();
        file.delete();
        // The rescan runs only when storage is mounted, so the media store can update its entry
        // for the removed path.
        if(Environment.getExternalStorageState().equals("mounted")) {
            MediaScannerConnection.scanFile(part.getContext(), new String[] { path }, null, null);
        }

        // After removal, an empty list swaps in the prompt; otherwise the remaining rows are
        // redrawn.
        part.items.remove(part.currentItem);
        if(part.items != null && part.items.size() > 0) {
            part.imageList.notifyDataChanged();
        } else {
            showEmptyPrompt(part.getContext(), part);
        }
    }
}
