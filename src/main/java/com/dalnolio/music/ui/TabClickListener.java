/*
 * Tab button click for CatalogListPart: finds the clicked button's position in the button
 * collection and shows that tab.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	private CatalogListPart owner;

	TabClickListener(final CatalogListPart catalogListPart){
		this.owner = catalogListPart;
	}

	@Override
	public final void onClick(final View view) {
		// The index is stored on the owner before it is checked, so a view that is not a child
		// leaves selectedIndex at -1 and shows no tab.
		owner.selectedIndex = owner.buttonCollection.indexOfChild(view);
		if (owner.selectedIndex != -1) {
			CatalogListPart.showTab(owner, owner.selectedIndex);
		}
	}
}
