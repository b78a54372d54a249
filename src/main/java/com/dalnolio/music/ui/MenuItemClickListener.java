/*
 * Opens one page of the More menu for each tapped row. Each page gets a fresh DataMap whose Title
 * is read from a string resource.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class MenuItemClickListener implements
	android.widget.AdapterView.OnItemClickListener{
	
private MorePart owner;
	
	MenuItemClickListener(MorePart owner){
		this.owner = owner;
	}

@Override
public final void onItemClick(AdapterView parent, View view,
		int position, long id) {
	// Positions 0 to 4 open favourites, ring-back service, music club, order management and help,
	// in that order. Any other position does nothing, so the menu's row order decides which page
	// opens.
	switch (position) {
	case 0:

		DataMap favoritesTrack = new DataMap();
		favoritesTrack
				.put2("Title", owner.getResources().getString(R.string.myfavorites));
		// setContentView replaces the current page with the new one, so a later tap builds the
		// page again from scratch.
		owner.setContentView(new FavoritesListPart(owner, favoritesTrack));

		break;

	case 1:
		
		DataMap ctrbtService = new DataMap();
		ctrbtService
				.put2("Title", owner.getResources().getString(R.string.crbt_service));
		owner.setContentView(new CrbtServicePage(owner, ctrbtService));

		break;

	case 2:
		
		DataMap musicClub = new DataMap();
		musicClub
				.put2("Title", owner.getResources().getString(R.string.music_club));
		owner.setContentView(new MembershipPart(owner, musicClub));

		break;

	case 3:
		
		DataMap oderManageTrack = new DataMap();
		oderManageTrack.put2("Title", owner.getResources()
				.getString(R.string.order_manage));
		owner.setContentView(new OrderProductListPart(owner, oderManageTrack));

		break;
	case 4:
		
		DataMap help = new DataMap();
		help
				.put2("Title", owner.getResources().getString(R.string.help));
		owner.setContentView(new HelpMenuPart(owner, help));

		break;
	}


}

}
