/*
 * Lists the audio files on external storage and lets the user delete one. The constructor reads
 * the media store into musicList, then either shows it through LocalMusicItemViewFactory or swaps
 * in the empty text, and attaches SongLongClickListener and SingleSongClickListener.
 * deleteSelectedSong removes the song held in selectedItem from the local playlist store, from
 * disk and from the download records. It then updates the list and switches between the list and
 * the empty view.
 */
package com.dalnolio.music.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.download.db.DownloadDbHelper;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;

import java.io.File;

public final class LocalMusicListPart extends DynamicPart {

	/**
	 * Shared row holder, overwritten by LocalMusicItemViewFactory for each row it binds.
	 */
	LocalMusicRowHolder holder = null;
	ImageListView listView = null;
	DataList musicList;
	/**
	 * The song that deleteSelectedSong acts on; it starts as an empty map.
	 */
	DataMap selectedItem = new DataMap();
	Part hostPart;
	private TextView emptyView = null;

	public LocalMusicListPart(Part parent, Part parentPart) {
		super(parent, R.layout.local_image_list);
		DataList musicList = new DataList();
		ContentResolver contentResolver = getContext().getContentResolver();
		// Same filter as the all-music list: rows with an empty album or a duration of '0' are
		// skipped, and the rest are ordered by album key.
		StringBuilder where = new StringBuilder(
				MediaStore.Audio.Media.ALBUM + " != ''" + " and "
						+ MediaStore.Audio.Media.DURATION + "!= '0'");
		Cursor c = contentResolver.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
				where.toString(), null, MediaStore.Audio.Media.ALBUM_KEY);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				DataMap music = new DataMap();
				String name = c.getString(c
						.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
				String title = c.getString(c
						.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
				String artist = c.getString(c
						.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
				String uri = c
						.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
				String album = c
						.getString(c
								.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
				String type = c
						.getString(c
								.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
				String duration = c
						.getString(c
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
				String albumId =c.getString(c
						.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
				// These keys are read by LocalMusicItemViewFactory and deleteSelectedSong; URL holds
				// the file path from the DATA column.
				music.put2("Name", name);
				music.put2("Title", title);
				music.put2("Singer", artist);
				music.put2("URL", uri);
				music.put2("Album", album);
				music.put2("Type", type);
				music.put2("Duration", duration);
				music.put2("album_id", albumId);
				musicList.add(music);
				c.moveToNext();
			}
		}
		// The cursor is closed after all rows are copied, and a null cursor is skipped.
		if (c != null) {
			c.close();
		}
		this.musicList = musicList;
		this.emptyView = (TextView) this.findViewByIdCompat(R.id.emptyText);
		this.listView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
				this.listView.setDividerHeight(0);
		
				// Both branches depend on emptyView and listView having been found just above.
				if (this.musicList != null && this.musicList.size() > 0) {
					showListView();
					this.listView.setData(new LocalMusicItemViewFactory(this), this.musicList);
				} else {
					showEmptyView();
				}
		this.hostPart = parentPart;
		listView.setOnItemLongClickListener(new SongLongClickListener(this));
		listView.setOnItemClickListener(new SingleSongClickListener(this));
	}

	final void showEmptyView() {
		this.emptyView.setVisibility(android.view.View.VISIBLE);
		this.listView.setVisibility(android.view.View.GONE);
	}

	final void showListView() {
		this.emptyView.setVisibility(android.view.View.GONE);
		this.listView.setVisibility(android.view.View.VISIBLE);
	}

	// 删除选中的歌曲：本地播放列表记录、文件和下载记录
	static void deleteSelectedSong(LocalMusicListPart part) {
		// The path is read before anything is removed, because both the file delete and the rescan
		// need it.
		String path = part.selectedItem.getString("URL");
		LocalMusicStore store = new LocalMusicStore(part.getContext());
		store.deleteByTitle(part.selectedItem);
		store.close();
		new File(path).delete();
		DownloadDbHelper helper = new DownloadDbHelper(part.getContext());
		// Download records are matched by their Title column against the song's Name value, which
		// is its display file name.
		helper.delete("downloadTable", "Title=?",
				new String[] { part.selectedItem.getString("Name") });
		helper.close();
		// 通知媒体库重新扫描该文件
		if (Environment.getExternalStorageState().equals("mounted")) {
			// The rescan is only requested while external storage is mounted; "mounted" is the
			// value of Environment.MEDIA_MOUNTED.
			MediaScannerConnection.scanFile(part.getContext(), new String[] { path }, null, null);
		}
		// remove matches selectedItem against the list entries, so selectedItem must be the map
		// taken from musicList. The list view is then told to redraw, and the empty view appears
		// once the last song is gone.
		part.musicList.remove(part.selectedItem);
		part.listView.notifyDataChanged();
		if (part.musicList != null && part.musicList.size() > 0) {
			part.showListView();
		} else {
			part.showEmptyView();
		}
	}
}
