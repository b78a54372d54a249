/*
 * Implements DownloadChecker by looking for a video with a given title among the external-storage
 * videos indexed by MediaStore. isReady reports whether external storage is mounted. prepare first
 * passes a fixed folder's listing to a VideoFileFilter along with a static list, then walks
 * MediaStore's display names. It returns true on the first match that ignores case and surrounding
 * spaces.
 */
package com.welderen.softclient.engine.util.download;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.service.DownloadService;

import java.io.File;
import java.util.LinkedList;

public final class LocalVideoChecker implements DownloadChecker {
    /**
     * Static, so all instances share one list, which every scanFolder call from prepare receives.
     */
    private static LinkedList scanList = new LinkedList();
    private Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private Context context = null;


    public LocalVideoChecker(Context context) {
        this.context = context;
    }

    public final void scanFolder(LinkedList results, File folder) {
        // The array returned by listFiles is discarded, and results reaches the filter only
        // through its constructor.
        folder.listFiles(new VideoFileFilter(this, results));
    }

    @Override
    public final boolean isReady() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public final boolean prepare(String title) {
        scanFolder(scanList, new File("/sdcard/OWVideoDownloads"));
        boolean isExist = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Cursor cursor = context.getContentResolver().query(contentUri,
                    new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA},
                    null, null, null);
            // A null cursor returns false without showing a toast.
            if (cursor == null) {
                return false;
            }
            int count = cursor.getCount();
            cursor.moveToFirst();
            // Stops at the first match. The cursor is closed both after a match and after a full
            // pass with no match.
            for (int i = 0; i != count; ++i) {
                VideoEntry entry = new VideoEntry(this);
                entry.displayName = (cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                entry.path = (cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));

                // Both sides are trimmed and compared ignoring case, so a title of " Clip.mp4 "
                // matches "clip.mp4". Rows with a null display name are skipped.
                if (entry.displayName != null && title.trim().equalsIgnoreCase(entry.displayName.trim())) {
                    isExist = true;
                    break;
                }
                cursor.moveToNext();
            }
            cursor.close();
        } else if (!DownloadService.isRunning()) {
            CommonUtils.showToast(context, "请先插入SD后,再下载文件!");
        }
        return isExist;
    }
}
