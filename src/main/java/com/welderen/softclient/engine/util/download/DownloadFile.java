/*
 * Writes download data to a local file, either under a given directory or, when the directory is
 * null or empty, in the app's private storage through Context. Static helpers resolve, delete and
 * measure files without an instance. An instance is set up with setFileName, setDirectory and
 * setOffset, then open() builds the streams, write() is called repeatedly and close() releases
 * them. The input stream opened beside the writer serves only available().
 */
package com.welderen.softclient.engine.util.download;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DownloadFile implements DataSink {
	private FileOutputStream outputStream = null;
	private RandomAccessFile randomAccessFile = null;
	private FileInputStream inputStream = null;
	private String directory = null;
	private long offset = 0L;
	private String fileName = null;
	private Context context = null;

	public DownloadFile(Context context) {
		this.context = context;
	}

	/**
	 * Canonicalizes both paths and accepts only a file strictly inside the directory: "../x" under
	 * "/sdcard/d" resolves to "/sdcard/x" and throws, and "." resolves to the directory itself,
	 * which lacks the trailing separator, so it throws too.
	 */
	private static File resolveFile(String directory, String fileName) throws IOException {
		File base = new File(directory).getCanonicalFile();
		File file = new File(base, fileName).getCanonicalFile();
		if (!file.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("File name outside of directory: " + fileName);
		}
		return file;
	}

	/**
	 * A name that escapes the directory makes resolveFile throw, and that is swallowed, so nothing
	 * is deleted; without a directory the name is deleted from private storage.
	 */
	public static void deleteFile(Context context, String directory, String fileName) {
		if ((directory != null) && (directory.length() > 0)) {
			try {
				resolveFile(directory, fileName).delete();
			} catch (IOException e) {
			}
		} else {
			context.deleteFile(fileName);
		}
	}

	/**
	 * Returns 0 when the file is missing, escapes the directory or cannot be opened; in private
	 * storage the length is taken from available() on a fresh stream.
	 */
	public static long getFileLength(Context context, String directory, String fileName) {
		long length = 0L;

		if ((directory != null) && (directory.length() > 0)) {
			try {
				File file = resolveFile(directory, fileName);
				length = file.length();
			} catch (IOException e) {
			}
		} else {
			try {
				FileInputStream inputStream = context.openFileInput(fileName);
				if (inputStream != null) {
					length = inputStream.available();
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}

		return length;
	}

	@Override
	public final int available() {
		int length = 0;
		try {
			if (this.inputStream != null) {
				length = this.inputStream.available();
			}
		} catch (IOException e) {
		}
		return length;
	}

	public final void setOffset(long offset) {
		this.offset = offset;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * outputStream must come from a successful open(); an IOException yields false.
	 */
	@Override
	public final boolean write(byte[] dataBuffer, int dataLength) {
		boolean result = false;
		try {
			this.outputStream.write(dataBuffer, 0, dataLength);
			result = true;
		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * Only these three fixed paths are created when missing; any other non-empty directory is
	 * stored as given, and a null or empty value throws.
	 */
	public final void setDirectory(String directory) {
		if ((directory != null) && (directory.length() > 0)) {
			if (directory.equals("/sdcard/OWVideoDownloads") || 
				directory.equals("/sdcard/OWVideoDownloads/RINGING") ||
				directory.equals("/sdcard/OWVideoDownloads/MV")) {
				File file = new File(directory);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
			this.directory = directory;
		} else {
			throw new NullPointerException("Parameters can not be empty !!!");
		}

	}

	public final boolean exists() {
		if ((directory == null) || (this.fileName == null)) {
			throw new NullPointerException();
		}
		try {
			File file = resolveFile(directory, this.fileName);
			return file.exists();
		} catch (IOException e) {
			return false;
		}
	}

	public final boolean open() {
		boolean result = false;
		try {
			if (this.fileName == null) {
				throw new NullPointerException();
			}
			if((this.directory != null) && (this.directory != "")){
				File file = resolveFile(this.directory, this.fileName);
				if (!file.exists()) {
					file.createNewFile();
				}
				// The output stream shares the random access file's descriptor, so writes begin at
				// offset and a resumed download continues where it stopped.
				randomAccessFile = new RandomAccessFile(file, "rw");
				this.randomAccessFile.seek(this.offset);
				this.outputStream = new FileOutputStream(this.randomAccessFile.getFD());
				this.inputStream = new FileInputStream(file);
			}else{
				// Private storage opens in append mode, so the offset is not used here and writes
				// go to the end of the file.
				this.outputStream = context.openFileOutput(this.fileName, Context.MODE_APPEND | Context.MODE_WORLD_READABLE);
				this.inputStream = context.openFileInput(this.fileName);
			}
			// a fresh download over leftover data starts from an empty file
			if ((this.offset == 0L) && (available() > 0)) {
				// The reopen runs with offset still 0 on a now empty file, so available() is 0 and
				// the recursion stops after one level.
				close();
				deleteFile(context, this.directory, fileName);
				open();
			}

			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final void close() {
		if (this.inputStream != null) {
			try {
				this.inputStream.close();
			} catch (IOException e) {
			}
		}
		if (this.randomAccessFile != null) {
			try {
				this.randomAccessFile.close();
			} catch (IOException e) {
			}
		}
		if (this.outputStream != null) {
			try {
				this.outputStream.close();
			} catch (IOException e) {
			}
		}
		this.inputStream = null;
		this.randomAccessFile = null;
		this.outputStream = null;
	}
}
