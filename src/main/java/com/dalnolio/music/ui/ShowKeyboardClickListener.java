/*
 * Moves focus to LocalSearchPart's edit field by clearing and then requesting it, then asks the
 * input method to show the keyboard for the activity's focused view.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardClickListener
  implements View.OnClickListener
{
  private LocalSearchPart owner;

  ShowKeyboardClickListener(LocalSearchPart owner)
  {
    this.owner = owner;
  }

  public final void onClick(View paramView)
  {
    this.owner.editText.clearFocus();
    this.owner.editText.requestFocus();

    InputMethodManager inputMethodManager = (InputMethodManager)this.owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    View focusedView = ((Activity)this.owner.getContext()).getCurrentFocus();
    // With no focused view, the keyboard is not requested.
    if (focusedView != null)
      inputMethodManager.showSoftInput(focusedView, 0);
  }
}
