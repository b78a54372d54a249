package com.dalnolio.music.ui;

import android.view.View;

final class CloseClickListener2
  implements View.OnClickListener
{
  private SearchResultPart2 owner;

  CloseClickListener2(SearchResultPart2 paramSearchResultPart2)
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
