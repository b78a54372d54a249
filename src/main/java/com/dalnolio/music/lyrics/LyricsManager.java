/*
 * Process-wide holder, created on the first getInstance call under a lock, that carries the latest
 * ResponseMessage between setResult and getResult; the result is null until it is set.
 */
package com.dalnolio.music.lyrics;

/**
 * 歌词管理器类
 * 
 * 
 */
public final class LyricsManager {
	private static LyricsManager instance;
	private static Object lock = new Object();
	private ResponseMessage result;

	/**
	 * Public, so new LyricsManager() makes a separate holder that does not share getInstance's
	 * result.
	 */
	public LyricsManager() {
	}

	public static LyricsManager getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new LyricsManager();
			}
		}
		return instance;
	}

	/**
	 * 设置查询之后的结果
	 */
	public final void setResult(ResponseMessage result) {
		this.result = result;
	}

	/**
	 * 获得查询之后的结果
	 */
	public final ResponseMessage getResult() {
		return this.result;
	}
}
