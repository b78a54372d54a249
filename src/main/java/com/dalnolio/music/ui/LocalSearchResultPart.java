/*
 * Shows local search results under a titled top bar, with a CategoryListPart built from the
 * keyword filling the body. It also offers a static helper that replaces a part's content with a
 * centered "no record" text. querySongs runs a MediaStore LIKE search over display name, artist
 * and title and returns rows with the same DataMap keys as AlbumListPart.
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

public final class LocalSearchResultPart extends Part {
    private boolean headerVisible = false;
    private Part body;
    private Part songsPart;
    private TopStatusBar topBar = null;
    private static boolean sHeaderShown = false;

    public LocalSearchResultPart(Part part, String keyword) {
        super(part, R.layout.album_list);
        // With headerVisible false, the left button of the top bar is always hidden.
        headerVisible=false;
        topBar = (TopStatusBar)this.findViewByIdCompat(R.id.top_status_bar);
        if(!headerVisible){
        	this.topBar.getLeftButton().setVisibility(View.GONE);
        }
        this.topBar.setCenterText("搜索结果");
        this.topBar.setBackListener(new SearchResultCloseClickListener(this));
        
        this.body = (Part)this.findViewById(R.id.body);
        this.songsPart = new CategoryListPart(this, this.body, keyword);
        this.body.setContentView((View) this.songsPart);
    }

    /**
     * Builds a 16sp horizontally centered TextView from the given context and puts it in place of
     * the part's current content.
     */
    public static void showEmptyPrompt(Context context, Part part) {
        TextView textView = new TextView(context);
        textView.setText(R.string.no_record_of_prompt);
        textView.setGravity(0);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(16f);
        part.replaceContent(textView);
    }

    /**
     * Returns one DataMap per matching track with string values under Name, Title, Singer, URL,
     * Album, Type, Duration and album_id, sorted by album key.
     */
    public final DataList querySongs(String keyword) {
        ContentResolver resolver = this.getContext().getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        StringBuilder where = new StringBuilder();
        where.append("album != '' and  (");
        where.append("_display_name like ? ");
        where.append("or artist like ? ");
        where.append("or title like ? )");
        // For example, keyword "love" gives "%love%", which matches any text containing "love". A
        // null keyword becomes "%null%" through string concatenation.
        String pattern = "%" + keyword + "%";
        // The same pattern fills all three placeholders in order.
        Cursor cursor = resolver.query(uri, null, where.toString(), new String[] {pattern, pattern, pattern}, "album_key");
        DataList result = new DataList();
        // A null cursor or a query with no rows returns an empty DataList, never null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DataMap record = new DataMap();
                record.put2("Name", cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
                record.put2("Title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
                record.put2("Singer", cursor.getString(cursor.getColumnIndexOrThrow("artist")));
                record.put2("URL", cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                record.put2("Album", cursor.getString(cursor.getColumnIndexOrThrow("album")));
                record.put2("Type", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
                record.put2("Duration", cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                record.put2("album_id", cursor.getString(cursor.getColumnIndexOrThrow("album_id")));
                result.add(record);
                cursor.moveToNext();
            }
        }
        // The cursor is closed on both paths before returning.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
}
