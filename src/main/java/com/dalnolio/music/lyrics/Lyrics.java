/*
 * Parses an LRC-style lyric file into text lines and a list of LyricTimeTag sorted by time, then
 * maps a playback time to the line to show. The constructor reads the whole file and parseLines
 * splits it. Several tags in front of one line each point to that line, and getLineIndex walks the
 * sorted tags.
 */
package com.dalnolio.music.lyrics;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 歌词处理类
 */
public final class Lyrics {

	/**
	 * Kept in ascending timeMillis order by the binary insert in parseLines.
	 */
	public Vector timeTags;

	private Hashtable linesByIndex;

	public Vector lines;

	public Lyrics(String filePath) {
		byte[] fileBuffer = null;
		// An empty or null path leaves timeTags, lines and linesByIndex null.
		if (filePath == null || filePath.length() == 0) {
			return;
		}

		fileBuffer = readFile(filePath);
		this.timeTags = new Vector();
		this.linesByIndex = new Hashtable();
		this.lines = new Vector();

		parseLines(fileBuffer);

	}

	private LyricTimeTag parseTimeTag(byte[] buffer, int start, int end,
			int lineIndex) {
		LyricTimeTag timeTag;
		// A tag needs at least ten bytes from start and the fixed shape [mm:ss.xx]; anything else,
		// such as a metadata tag like [ti:...], returns null.
		if ((end - start <= 9) || buffer[start] != '[' || buffer[3 + start]
		        != ':' || buffer[6 + start] != '.' || buffer[9 + start] != ']') {
			timeTag = null;
		} else {

			// Subtracting '0' (0x30) turns each digit byte into its value. For [01:23.45] this
			// gives 1*60000 + 23*1000 + 45*10 = 83450 ms.
			int value = ((buffer[1 + start] - 0x30) * 10
					+ (buffer[2 + start] - 0x30)) * 60 * 1000;

			value += ((buffer[4 + start] - 0x30) * 10
					+ (buffer[5 + start] - 0x30)) * 1000;

			value += ((buffer[7 + start] - 0x30) * 10
					+ (buffer[8 + start] - 0x30)) * 10;

			System.out.println("Time is : [" + value + " ms]");

			System.out.println("TimeTag index is : [" + (lineIndex) + " ]");
			timeTag = new LyricTimeTag(this, value, lineIndex);
		}
		return timeTag;

	}

	private void parseLines(byte[] buffer) {
		LyricTimeTag timeTag = null;

		// Becomes true after one or more tags were read, so that the bytes from start to the end
		// of the line are taken as that line's text.
		boolean lyricLine = false;

		int end = buffer.length;
		int index = 0;
		String line;
		int indexLine = 0;
		int start = 0;

		while (index < end) {
			if (lyricLine) {
				// 读到行尾或文件结尾为止
				while (index < end && buffer[index] != '\r' && buffer[index] != '\n') {
					index++;
				}
				try {
					line = new String(buffer, start, (index - start),
							"UTF-8");
				} catch (UnsupportedEncodingException e) {
					line = "UnsupportedEncodingException:" + e.getMessage();
				}

				linesByIndex.put(new Integer(indexLine), line);
				// Because indexLine always equals the current size, this add appends.
				lines.add(indexLine, line);

				// Skips one line terminator; for "\r\n" the '\n' is passed over by the last
				// branch, and text that has no tag in front is skipped byte by byte without adding
				// a line.
				index++;
				start = index;
				lyricLine = false;
				indexLine++;
			} else if ((buffer[index] == '[') && (lyricLine == false)) {
				timeTag = parseTimeTag(buffer, index, end, indexLine);

				if (timeTag != null) {

					while (timeTag != null) {
						int low = 0;
						int high = timeTags.size();
						int mid;

						// 按时间顺序二分插入
						while (high > low) {
							mid = (low + high) >> 1;

							if (timeTag.timeMillis > ((LyricTimeTag) timeTags
									.get(mid)).timeMillis) {

								low = mid + 1;

							} else {

								high = mid;
							}
						}
						this.timeTags.add(low, timeTag);

						// A valid tag is exactly ten bytes, so the next tag, if any, starts at
						// index+10; back-to-back tags all get the same indexLine.
						start = index + 10;
						index = start;
						timeTag = parseTimeTag(buffer, start, end, indexLine);
					}
					lyricLine = true;
				} else {
					// A '[' that does not start a valid tag is passed over one byte at a time.
					index++;
					start++;
				}
			} else {
				index++;
				start++;
			}

		}

	}

	private static byte[] readFile(String fileName) {
		InputStream inputStream = null;
		byte[] buf = new byte[0];
		try {
			inputStream = new FileInputStream(fileName);
			// Reads available() bytes in one read; a file that can't be opened gives no bytes.
			buf = new byte[inputStream.available()];

			inputStream.read(buf);
		} catch (IOException e) {
		}
		return buf;
	}

	public final int getLineIndex(long timeMillis) { // 根据歌词当前的时间点,读取歌词文件当前的索引
		int ret = -1;
		int i = 0;
		while (i < this.timeTags.size()) {

			if (timeMillis >= ((LyricTimeTag) timeTags.get(i)).timeMillis) {
				ret = ((LyricTimeTag) timeTags.get(i)).index;
			} else {
				break;
			}
			i++;

		}
		return ret;
	}

	@Override
	public final String toString() {
		return this.timeTags.toString() + "\n" + this.linesByIndex.toString();
	}

}
