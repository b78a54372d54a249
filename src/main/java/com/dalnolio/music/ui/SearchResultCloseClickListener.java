package com.dalnolio.music.ui;

import android.view.View;

final class SearchResultCloseClickListener
  implements View.OnClickListener
{
  private LocalSearchResultPart owner;

  SearchResultCloseClickListener(LocalSearchResultPart paramSearchResultPart2)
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
