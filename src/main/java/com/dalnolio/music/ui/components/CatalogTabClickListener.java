/*
 * Maps a tapped tab button to its position among buttonCollection's children and shows that page.
 */
package com.dalnolio.music.ui.components;

import android.view.View;

final class CatalogTabClickListener implements View.OnClickListener {
	
	private MusicCatalogPart owner;
	
	CatalogTabClickListener(MusicCatalogPart owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// A view outside the collection gives -1, which is stored but shows no page.
		owner.selectedIndex = owner.buttonCollection.indexOfChild(v);
		if (owner.selectedIndex != -1) {
			owner.showPage(owner.selectedIndex);
		}
	}

}
