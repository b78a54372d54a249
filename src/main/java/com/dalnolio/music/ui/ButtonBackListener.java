package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button for AlbumListPart; a click hands control back through handleBack.
 */
final class ButtonBackListener
  implements View.OnClickListener
{
  private AlbumListPart owner;

  ButtonBackListener(AlbumListPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onClick(View paramView)
  {
    this.owner.handleBack();
  }
}
