/*
 * Holds one download's record in DataMap keys named as in DownloadColumns and drives its transfer.
 * start() moves state 0 to 1, creates a DownloadFile, an HttpRangeConnection and a JobExecutor,
 * and hands execute() to the AsyncTask thread pool. execute() resumes from the local file length,
 * connects, picks the folder from Type, opens the file at that offset and streams into it.
 * pause(), cancel() and reset() set states 2, 5 and 0 and close the connection and file to stop a
 * running transfer. finishDownload sets 3 on completion, and execute() sets 4 on other failures.
 */
package com.welderen.softclient.engine.util.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.async.Job;
import com.welderen.softclient.engine.util.async.JobExecutor;
import com.welderen.softclient.engine.util.download.db.DownloadDao;
import com.welderen.softclient.engine.util.service.DownloadService;

public final class DownloadTask extends DataMap implements DownloadProgress,
		Job {
	/**
	 * Static, so every constructor call replaces the context used by all tasks.
	 */
	private static Context appContext = null;
	private DownloadQueueListener callback = null;
	private DownloadListener observer = null;
	private JobExecutor executor = null;
	private HttpRangeConnection connection = null;
	private DownloadFile fileWriter = null;
	private String sizeText = null;
	public Object lock = null;

	public DownloadTask(Context context) {
		appContext = context;
	}

	/**
	 * Seeds every record key except ConnectType with a default value.
	 */
	public DownloadTask(Context context, DownloadQueueListener callback,
			DownloadListener observer) {
		appContext = context;
		put2("_id", 0);
		put2("ImgUrl", "");
		put2("Title", "");
		put2("Url", "");
		put2("Type", "");
		put2("State", "");
		put2("Size", "");
		put2("Downloaded_Size", "");
		put2("Local_Path", "");

		this.callback = callback;
		this.observer = observer;
		this.lock = new Object();
	}

	/**
	 * Runs at the end of every execute(): a task counts as complete only when a known size is
	 * reached, e.g. Size 1000 with Downloaded_Size 1000. onEndRun is reported either way, while
	 * the user message and media scan happen only when DownloadService is not running.
	 */
	private void finishDownload() {
		if (this.getSize() > 0L && this.getSize() <= this.getDownloadedSize()) {
			this.setState(3);
			this.callback.onComplete(this);
			if (!DownloadService.isRunning()) {
				this.observer.onMessage("文件已经下载完毕!");
				this.observer.onStateChanged(-3);
				// Asks the media scanner to pick up the new file.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					MediaScannerConnection.scanFile(appContext, new String[] {
							getString("Local_Path") + "/" + getString("Title") }, null, null);
				}
			}

		}
		this.callback.onEndRun(this);
	}

	public final void setState(int state) {
		put2("State", new StringBuilder(String.valueOf(state)).toString());
		saveToDatabase();
	}

	@Override
	public final void setDownloadedSize(long size) {
		// A 0 is ignored once progress is recorded, so Downloaded_Size 500 stays 500 after
		// setDownloadedSize(0); otherwise the value is stored, the observer gets the task's id and
		// the record is saved.
		if (size != 0L || getDownloadedSize() <= 0L) {
			put2("Downloaded_Size",
					new StringBuilder(String.valueOf(size)).toString());
			this.observer.onStateChanged(getInt("_id"));
			saveToDatabase();
		}
	}

	public final void setId(int id) {
		put2("_id", new StringBuilder(String.valueOf(id)).toString());
	}

	public final void setDownloadedSizeQuietly(long size) {
		if (size != 0L || getDownloadedSize() <= 0L) {
			put2("Downloaded_Size",
					new StringBuilder(String.valueOf(size)).toString());
		}
	}

	/**
	 * Notifies the observer with the task's id but does not save; the next setState or
	 * setDownloadedSize writes the new size.
	 */
	public final void setSize(long size) {
		put2("Size", new StringBuilder(String.valueOf(size)).toString());
		this.observer.onStateChanged(getInt("_id"));
	}

	public final void setSizeQuietly(long size) {
		put2("Size", new StringBuilder(String.valueOf(size)).toString());
	}

	@Override
	public final void execute() {
		try {
			// A task paused or cancelled before this job ran has no connection: the exception
			// still reaches finally.
			this.connection.setConnectionType(1);
			long localFileSize = DownloadFile.getFileLength(appContext,
					getString("Local_Path"), getString("Title"));
			// An existing local file counts as progress; a file already at the known size skips
			// the transfer and reaches finishDownload through finally.
			if (localFileSize > 0L) {
				setDownloadedSize(localFileSize);
				if (getDownloadedSize() >= getSize() && getSize() > 0L)
					throw new Exception("Download complete !!");
			}
			// The range starts at the bytes already downloaded; -1 signals a connection failure.
			if (this.connection.connect(getString("Url"),
					getDownloadedSize(), getSize(), getString("ConnectType")) == -1)
				throw new Exception("Download Connection Error !!!");

			this.fileWriter.setFileName(getString("Title"));
			// Types 103 and 104 get their own subfolders, while 102 and every other type share the
			// base folder; Local_Path is saved with the next database write.
			if ("102".equals(getString("Type"))) {
				setLocalPath("/sdcard/OWVideoDownloads");
				this.fileWriter.setDirectory("/sdcard/OWVideoDownloads");
			} else if ("103".equals(getString("Type"))) {
				setLocalPath("/sdcard/OWVideoDownloads/RINGING");
				this.fileWriter.setDirectory("/sdcard/OWVideoDownloads/RINGING");
			} else if ("104".equals(getString("Type"))) {
				setLocalPath("/sdcard/OWVideoDownloads/MV");
				this.fileWriter.setDirectory("/sdcard/OWVideoDownloads/MV");
			} else {
				setLocalPath("/sdcard/OWVideoDownloads");
				this.fileWriter.setDirectory("/sdcard/OWVideoDownloads");
			}
			// A total below 1 counts as failure, so getSize() is positive from here on and
			// finishDownload can compare against it.
			long result = connection.readTotalSize();
			if (result < 1) {
				throw new Exception("Download for file failed !!!");
			}
			setSize(result);
			this.fileWriter.setOffset(getDownloadedSize());
			this.fileWriter.setDirectory(getString("Local_Path"));

			if (!this.fileWriter.open()) {
				throw new Exception("Failed to create file !!!");
			}
			this.connection.download(this, this.fileWriter);

		} catch (Exception e) {
			e.printStackTrace();
			// paused (2), cancelled (5) and reset (0) tasks are not failures
			if (getInt("State") != 2
					&& getInt("State") != 5
					&& getInt("State") != 0) {
				setState(4);
				if (!DownloadService.isRunning()) {
					this.observer.onMessage("下载失败!");
				}
			}
		} finally {
			// pause(), cancel() or reset() may already have closed and nulled these, hence the
			// null checks.
			if (this.connection != null) {
				this.connection.close();
			}

			if (this.fileWriter != null) {
				this.fileWriter.close();
			}

			// Clearing these lets start() run again, but start() also needs state 0, so a
			// finished, failed, paused or cancelled task must go through reset() first.
			this.executor = null;
			this.connection = null;
			this.fileWriter = null;

			System.gc();
			finishDownload();
		}
	}

	@Override
	public final void executeAsync() {
	}

	/**
	 * Returns to state 0 so start() accepts the task again; executor is cleared only at the
	 * end of execute().
	 */
	public final void reset() {
		setState(0);
		if (this.connection != null) {
			this.connection.close();
			this.connection = null;
		}

		if (this.fileWriter != null) {
			this.fileWriter.close();
			this.fileWriter = null;
		}
	}

	/**
	 * Refuses while a previous run still holds its executor, connection or file, or when the state
	 * is not 0.
	 */
	public final boolean start() {
		boolean result = false;
		if ((this.executor == null) && (this.connection == null)
				&& (this.fileWriter == null)
				&& (getInt("State") == 0)) {
			setState(1);
			this.fileWriter = new DownloadFile(appContext);
			this.connection = new HttpRangeConnection(appContext);
			this.executor = new JobExecutor();
			this.executor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Job[] { this });
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Closing the connection ends a running execute() with an exception. State 2 is set first, so that
	 * exit is not recorded as a failure.
	 */
	public final void pause() {
		setState(2);

		if (this.connection != null) {
			this.connection.close();
			this.connection = null;
		}

		if (this.fileWriter != null) {
			this.fileWriter.close();
			this.fileWriter = null;
		}
	}

	/**
	 * Like pause() but with state 5, which execute() likewise does not record as a failure.
	 */
	public final void cancel() {
		setState(5);

		if (this.connection != null) {
			this.connection.close();
			this.connection = null;
		}

		if (this.fileWriter != null) {
			this.fileWriter.close();
			this.fileWriter = null;
		}
	}

	/**
	 * Pausing first stops a running transfer without marking it failed; then the row is removed by
	 * URL and the local file deleted.
	 */
	public final void delete() {
		pause();

		DownloadDao db = new DownloadDao(appContext);
		db.deleteByUrl(this);
		db.close();

		DownloadFile.deleteFile(appContext, getString("Local_Path"),
				getString("Title"));
	}

	public final void setLocalPath(String localPath) {
		put2("Local_Path", localPath);
	}

	@Override
	public final long getDownloadedSize() {
		long size = getLong("Downloaded_Size");
		return (size > 0) ? size : 0;
	}

	public final void setImgUrl(String imgUrl) {
		put2("ImgUrl", imgUrl);
	}

	public final void saveToDatabase() {
		DownloadDao db = new DownloadDao(appContext);
		db.update(this);
		db.close();

	}

	public final void setTitle(String title) {
		put2("Title", title);
	}

	public final long getSize() {
		long sizeL = getLong("Size");
		return sizeL > 0 ? sizeL : 0;
	}

	public final void setType(String type) {
		put2("Type", new StringBuilder(String.valueOf(type)).toString());
	}

	/**
	 * Divides by 1024 into kb, and again into mb from 1024 kb on, rounded to two decimals: Size
	 * 1536 gives "1.5 kb" and Size 5242880 gives "5.0 mb". Once a positive text is cached, it is
	 * returned even if Size changes later.
	 */
	public final String getSizeText() {
		if (sizeText != null) {
			return sizeText;
		}

		String unit = "";
		float size = getSize() / 1024f;

		if (size < 1024) {
			unit = " kb";
		} else {
			size = size / 1024;
			unit = " mb";
		}

		size = Math.round(size * 100) / (float) 100;
		// only a known (non-zero) size is cached
		if (size > 0) {
			sizeText = size + unit;
		}

		return size + unit;
	}

	public final void setConnectType(String connectType) {
		put2("ConnectType", connectType);
	}

	public final int getId() {
		return getInt("_id");
	}

	public final void setUrl(String url) {
		put2("Url", url);
	}

	public final String getTitle() {
		return getString("Title");
	}

	public final int getState() {
		return getInt("State");
	}

	public final String getUrl() {
		return getString("Url");
	}

	public final boolean exists() {
		DownloadDao db = new DownloadDao(appContext);
		// isComplete fills in _id from a row under this title, finished or not
		db.isComplete(this);
		boolean result = getId() > 0;
		db.close();
		return result;
	}
}
