/*
 * Used as a FileFilter that collects rather than selects: each .3gp file becomes a VideoEntry with
 * its name and absolute path in the shared list, and each folder is passed to the checker's
 * scanFolder with the same list.
 */
package com.welderen.softclient.engine.util.download;

import java.io.File;
import java.io.FileFilter;
import java.util.LinkedList;

final class VideoFileFilter implements FileFilter {
	private LocalVideoChecker checker;
	private final LinkedList entries;

	VideoFileFilter(LocalVideoChecker checker, LinkedList entries) {
		this.checker = checker;
		this.entries = entries;
	}

	@Override
	public final boolean accept(File file) {
		String name = file.getName();
		// Uses the last dot, so "a.b.3gp" is listed; folders are scanned whatever their name.
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex != -1 && !file.isDirectory()) {
			if (name.substring(dotIndex).equalsIgnoreCase(".3gp")){
				VideoEntry entry = new VideoEntry(this.checker);
				entry.displayName = file.getName();
				entry.path = file.getAbsolutePath();
				this.entries.add(entry);
				return true;
			}
		} else if (file.isDirectory()){
			this.checker.scanFolder(this.entries, file);
		}
		// Only .3gp files return true, so the entries list, also filled through scanFolder, is the
		// fuller result.
		return false;
	}
}
