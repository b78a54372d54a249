/*
 * Asks the implementer to fetch the given page number of a list.
 */
package com.dalnolio.music.ui.components;

public interface CatalogPageListener {
	public void loadPage(int page);
}
