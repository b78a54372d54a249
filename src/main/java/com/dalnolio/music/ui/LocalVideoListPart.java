/*
 * Lists downloaded MV videos found through the media store and deletes one on request. The
 * constructor queries external video entries whose file path contains the download folder, sorted
 * by title. Each row becomes a map of Name, Title and URL, and the list is either wired with row,
 * click and long-click handlers or replaced by a no-record prompt. deleteSelectedVideo acts on
 * selectedItem, so that map must hold the chosen entry first. It removes the download record, the
 * file and the list entry, and leaves redrawing to refreshList unless the list became empty.
 */
package com.dalnolio.music.ui;

import android.content.ContentResolver;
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

public final class LocalVideoListPart extends DynamicPart {
   
    ImageListView listView = null;
    /**
     * Entry chosen for deletion; starts as an empty map.
     */
    DataMap selectedItem = new DataMap();
    ListViewHolder adapter = null;
    DataList items;
    public LocalVideoListPart(Part parentPart) {
        super(parentPart, R.layout.image_list);
      
        ContentResolver resolver = getContext().getContentResolver();
        // The LIKE pattern has wildcards on both sides, so it matches any _data path containing
        // the folder string.
        String whereClause = "_data like '%" + "/sdcard/OWVideoDownloads/MV" + "%'";
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,null, whereClause, null,

        						MediaStore.Images.Media.TITLE);

        DataList list = new DataList();

        // A null cursor or zero rows leave list empty, which leads to the empty prompt below.
        if (cursor != null && cursor.getCount() > 0) {

        						cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

        				DataMap dataMap = new DataMap();

							dataMap.put2("Name",

							cursor.getString(cursor

        							.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));

							dataMap.put2(
									"Title",
									cursor.getString(cursor
											.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));

									// Stored under "URL", the key the delete paths read.
									dataMap.put2(

									"URL",

        											cursor.getString(
        													cursor
                											.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

        						list.add(dataMap);
        						cursor.moveToNext();
                }
        }
        // Closed once every row has been copied into list.
        if (cursor != null) {
            cursor.close();
        }

        this.items = list;

        if (this.items != null && this.items.size() > 0) {
            this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
            this.listView.setDividerHeight(0);
            this.listView.setData(new MoreListItemRenderer(this), this.items);
            this.listView.setOnItemLongClickListener(new VideoLongClickListener(this));
            this.listView.setOnItemClickListener(new VideoItemClickListener(this));
        } else {
            LocalVideoListPart.showEmptyPrompt(this.getContext(), this);
        }
    }

    private static void showEmptyPrompt(Context c, Part part) {
        TextView promptView = new TextView(c);
        promptView.setText(R.string.no_record_of_prompt);
        promptView.setGravity(Gravity.NO_GRAVITY);
        // The second setGravity call replaces the first, leaving the prompt centred horizontally.
        promptView.setGravity(Gravity.CENTER_HORIZONTAL);
        promptView.setTextSize(16);
        part.replaceContent(promptView);
    }

    static void deleteSelectedVideo(LocalVideoListPart part) {
        String path = part.selectedItem.getString("URL");
        DownloadDbHelper db = new DownloadDbHelper(part.getContext());
        // The download record is matched by Title against the entry's Name, so every row whose
        // title equals this display name is removed.
        db.delete("downloadTable", "Title=?", new String[]{part.selectedItem.getString("Name")});
        db.close();
        new File(path).delete();
        if (Environment.getExternalStorageState().equals("mounted")) {
            // Trigger a media rescan so the deleted file leaves the media store
            MediaScannerConnection.scanFile(part.getContext(), new String[] { path }, null, null);
        }
        part.items.remove(part.selectedItem);
        // The list is not redrawn here when entries remain; callers use refreshList for that.
        if (part.items == null || part.items.size() <= 0) {
            showEmptyPrompt(part.getContext(), part);
        }
    }

    static void refreshList(LocalVideoListPart part) {
        part.listView.notifyDataChanged();
    }
}
