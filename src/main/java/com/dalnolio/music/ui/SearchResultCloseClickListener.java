package com.dalnolio.music.ui;

import android.view.View;

final class SearchResultCloseClickListener
  implements View.OnClickListener
{
  private SearchResultPart2 owner;

  SearchResultCloseClickListener(SearchResultPart2 paramSearchResultPart2)
  {
    this.owner = paramSearchResultPart2;
  }

  /**
   * Close only delegates to the owner's handleBack.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.owner.handleBack();
  }
}
