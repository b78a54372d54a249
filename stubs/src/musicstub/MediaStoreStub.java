/*
 * Stand-in for the device's media store (the "media" content provider), which the host can't give
 * here: the test run registers it in place of Robolectric's own provider (Device rule). Songs and
 * videos are the rows the run puts in; Albums, Artists and Genres are drawn from the songs, as the
 * store does. The app's selections and sort orders run as given on an in-memory SQLite database.
 * Delete drops rows; the store holds no album art.
 */
package musicstub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaStoreStub extends ContentProvider {
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    /** The table or view of each URI kind, by its UriMatcher code. */
    private static final String[] TABLES = {"audio", "albums", "artists", "genres", "audio", "video"};

    static {
        String[] paths = {"audio/media", "audio/albums", "audio/artists", "audio/genres", "audio/genres/#/members",
            "video/media"};
        for (int i = 0; i < paths.length; i++) {
            URIS.addURI(MediaStore.AUTHORITY, "external/" + paths[i], i);
        }
    }

    private SQLiteDatabase db;
    /** Album, artist and genre ids, by kind and name. */
    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT,"
                + " mime_type TEXT, duration INTEGER, artist TEXT, artist_key TEXT, artist_id INTEGER, album TEXT,"
                + " album_key TEXT, album_id INTEGER, genre TEXT, genre_id INTEGER)");
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT,"
                + " mime_type TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, album_key, artist,"
                + " COUNT(*) AS numsongs FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key, COUNT(DISTINCT album_id)"
                + " AS number_of_albums, COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        db.execSQL("CREATE VIEW genres AS SELECT genre_id AS _id, genre AS name FROM audio WHERE genre != ''"
                + " GROUP BY genre_id");
        return true;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    /** Indexes a song file; returns its row id. */
    public long addSong(String title, String artist, String album, String genre, int durationMs, File file) {
        ContentValues v = row(title, file);
        v.put("duration", durationMs);
        v.put("artist", artist);
        v.put("artist_key", MediaStore.Audio.keyFor(artist));
        v.put("artist_id", id("artist", artist));
        v.put("album", album);
        v.put("album_key", MediaStore.Audio.keyFor(album));
        v.put("album_id", id("album", album));
        v.put("genre", genre);
        v.put("genre_id", id("genre", genre));
        return db.insert("audio", null, v);
    }

    /** Indexes a video file; returns its row id. */
    public long addVideo(String title, File file) {
        return db.insert("video", null, row(title, file));
    }

    /** What a rescan does to files that are gone: their rows go. */
    public void dropMissingFiles() {
        for (String table : new String[] {"audio", "video"}) {
            List<String> gone = new ArrayList<>();
            try (Cursor c = db.query(table, new String[] {"_data"}, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    if (!new File(c.getString(0)).exists()) {
                        gone.add(c.getString(0));
                    }
                }
            }
            for (String path : gone) {
                db.delete(table, "_data = ?", new String[] {path});
            }
        }
    }

    private static ContentValues row(String title, File file) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("_display_name", file.getName());
        v.put("_data", file.getAbsolutePath());
        v.put("mime_type", URLConnection.guessContentTypeFromName(file.getName()));
        return v;
    }

    private long id(String kind, String name) {
        return ids.computeIfAbsent(kind + "/" + name, k -> ids.size() + 1L);
    }

    /** The match code of a URI, or an exception for a URI the store does not serve. */
    private static int match(Uri uri) {
        int code = URIS.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        if (code == 4) {
            // Genres.Members: the songs of the genre that the URI names.
            selection = "genre_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
            List<String> args = new ArrayList<>(List.of(uri.getPathSegments().get(3)));
            args.addAll(List.of(selectionArgs == null ? new String[0] : selectionArgs));
            selectionArgs = args.toArray(new String[0]);
        }
        return db.query(TABLES[code], projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(TABLES[match(uri)], selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new FileNotFoundException("No album art for " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("rows come from the run");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("rows come from the run");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
