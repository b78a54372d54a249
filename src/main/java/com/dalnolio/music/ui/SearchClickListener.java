package com.dalnolio.music.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Starts a search for the field text, or prompts for input when the field is empty.
 */
final class SearchClickListener
  implements View.OnClickListener
{
  private LocalSearchPart owner;

  SearchClickListener(LocalSearchPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onClick(View paramView)
  {
    String str = this.owner.editText.getText().toString();
    // Only null or empty text shows the prompt; whitespace-only text still searches.
    if (!TextUtils.isEmpty(str))
    {
      LocalSearchPart localLocalSearchPart = this.owner;
      InputMethodManager localInputMethodManager = (InputMethodManager)localLocalSearchPart.getContext().getSystemService("input_method");
      View localView = ((Activity)localLocalSearchPart.getContext()).getCurrentFocus();
      // The keyboard is hidden before the content switches; with no focused view this step is
      // skipped.
      if (localView != null)
        localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
      // The results replace the content of the owner's owner part.
      LocalSearchResultPart localSearchResultPart2 = new LocalSearchResultPart(this.owner.owner, str);
      this.owner.owner.setContentView(localSearchResultPart2);
      return;
    }
    MainActivity.dispatchText("请输入搜索内容");
  }
}
