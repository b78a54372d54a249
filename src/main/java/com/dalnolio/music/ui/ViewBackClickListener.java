package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button of PlaylistDetailPart2; returns to the previous part through handleBack.
 */
final class ViewBackClickListener
  implements View.OnClickListener
{
  private PlaylistDetailPart2 owner;

  ViewBackClickListener(PlaylistDetailPart2 paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onClick(View paramView)
  {
    this.owner.handleBack();
  }
}
