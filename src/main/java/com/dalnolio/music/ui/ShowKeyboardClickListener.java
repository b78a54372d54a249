package com.dalnolio.music.ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tapping focuses the search field and brings up the soft keyboard.
 */
final class ShowKeyboardClickListener
  implements View.OnClickListener
{
  private LocalSearchPart owner;

  ShowKeyboardClickListener(LocalSearchPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onClick(View paramView)
  {
    // Clearing focus first makes requestFocus take effect anew even when the field was already
    // focused.
    this.owner.editText.clearFocus();
    this.owner.editText.requestFocus();
    LocalSearchPart localLocalSearchPart = this.owner;

    InputMethodManager localInputMethodManager = (InputMethodManager)localLocalSearchPart.getContext().getSystemService("input_method");
    // The context must be an Activity or the cast throws; with no focused view, no keyboard is
    // shown.
    View localView = ((Activity)localLocalSearchPart.getContext()).getCurrentFocus();
    if (localView != null)
      localInputMethodManager.showSoftInput(localView, 0);
  }
}
