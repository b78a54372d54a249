package com.dalnolio.music.ui;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	private DownloadPart target;

	ActionClickListener(DownloadPart target) {
		this.target = target;
	}

	/**
	 * The clicked view is ignored; every click calls handleBack on the target.
	 */
	@Override
	public final void onClick(View view) {
		target.handleBack();
	}
}
