/*
 * Click handler for OnlinePlaylistPart's back button; it delegates entirely to the owner's
 * handleBack.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class OnlinePlaylistBackClickListener
  implements View.OnClickListener
{
  private OnlinePlaylistPart owner;

  OnlinePlaylistBackClickListener(OnlinePlaylistPart paramOnlinePlaylistPart)
  {
    this.owner = paramOnlinePlaylistPart;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.handleBack();
  }
}
