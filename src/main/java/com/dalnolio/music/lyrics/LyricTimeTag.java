/*
 * One parsed lyric time stamp: a millisecond offset and the index of the lyric line it belongs to,
 * created by Lyrics while it parses.
 */
package com.dalnolio.music.lyrics;

/**
 * 歌词
 * 
 */
public final class LyricTimeTag {
	private Lyrics lyrics;
	int index;
	long timeMillis;

	LyricTimeTag(Lyrics lyrics, long timeMillis, int index) {
		this(lyrics, timeMillis, index, (byte) 0);
	}

	/**
	 * The byte parameter only gives this constructor a distinct signature; its value is never
	 * read.
	 */
	private LyricTimeTag(Lyrics lyrics, long timeMillis, int index,
			byte anotherConstructor) {
		this.lyrics = lyrics;
		this.timeMillis = timeMillis;
		this.index = index;
	}

	public final long getTimeMillis() {
		return this.timeMillis;
	}

	@Override
	public final String toString() {
		return "[" + this.timeMillis + ":" + this.index + "]";
	}
}
