/*
 * Paging callback; the scroll listeners pass it the page number they have just incremented.
 */
package com.dalnolio.music.ui.components;

/**
 * 翻页接口
 *
 */
public interface IndexListener {
	public void loadPage(int page);
}
