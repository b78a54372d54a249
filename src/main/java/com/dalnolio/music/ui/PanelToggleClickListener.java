package com.dalnolio.music.ui;

import android.view.View;
import android.widget.LinearLayout;

final class PanelToggleClickListener implements View.OnClickListener {

	PanelToggleClickListener(PlayerPart playerpart, LinearLayout linearlayout) {
		owner = playerpart;
		panel = linearlayout;
	}

	@Override
	public final void onClick(View view) {
		// Each click flips panelShown, which also drives the panel: true shows it, false hides
		// it.
		owner.panelShown = !owner.panelShown;
		if (owner.panelShown) {
			panel.setVisibility(View.VISIBLE);
			return;
		} else {
			panel.setVisibility(View.GONE);
			return;
		}
	}

	private final LinearLayout panel;
	private PlayerPart owner;
}
