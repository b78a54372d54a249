/*
 * Close button listener for a LocalSearchResultPart. It holds the part passed in at construction,
 * which must be non-null when a click arrives.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class SearchResultCloseClickListener
  implements View.OnClickListener
{
  private LocalSearchResultPart owner;

  SearchResultCloseClickListener(LocalSearchResultPart resultPart)
  {
    this.owner = resultPart;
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
