/*
 * Search button of LocalSearchPart. Non-empty text hides the keyboard and replaces the outer
 * part's content with a LocalSearchResultPart for that query, while empty text only shows a
 * prompt.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchClickListener
  implements View.OnClickListener
{
  private LocalSearchPart owner;

  SearchClickListener(LocalSearchPart owner)
  {
    this.owner = owner;
  }

  public final void onClick(View paramView)
  {
    String str = this.owner.editText.getText().toString();
    // TextUtils.isEmpty is true for null or length zero, so a query of only spaces still searches.
    if (!TextUtils.isEmpty(str))
    {
      InputMethodManager inputMethodManager = (InputMethodManager)this.owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      // The part's context must be an Activity for this cast to succeed.
      View focusedView = ((Activity)this.owner.getContext()).getCurrentFocus();
      if (focusedView != null)
        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
      this.owner.owner.setContentView(new LocalSearchResultPart(this.owner.owner, str));
      return;
    }
    MainActivity.dispatchText("请输入搜索内容");
  }
}
