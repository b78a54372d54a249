package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of LocalPlaylistDetailPart; returns to the previous part through handleBack.
 */
final class ViewBackClickListener
  implements View.OnClickListener
{
  private LocalPlaylistDetailPart owner;

  ViewBackClickListener(LocalPlaylistDetailPart owner)
  {
    this.owner = owner;
  }

  public final void onClick(View paramView)
  {
    this.owner.handleBack();
  }
}
