/*
 * Opens the soft keyboard for the search page's edit box.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowInputClickListener implements View.OnClickListener {
	private SearchBoxPart owner;

	ShowInputClickListener(SearchBoxPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		// Show SoftInputPanel
		owner.page.searchEdit.clearFocus();
		// Clearing and then requesting focus makes the edit box the current focus. The keyboard is
		// shown for whichever view holds focus, and not at all if none does.
		owner.page.searchEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager)owner.page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		View inputView = ((Activity)owner.page.getContext()).getCurrentFocus();
		if (inputView != null) {
			imm.showSoftInput(inputView, 0);
		}
	}
}
