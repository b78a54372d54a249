package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.ui.components.BottomMenu;
import com.dalnolio.music.ui.components.DetailMenu;

final class DetailMenuClickListener
  implements View.OnClickListener
{
  private DetailPart owner;

  DetailMenuClickListener(DetailPart paramDetailPart)
  {
    this.owner = paramDetailPart;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.handleBack();
    // The detail menu is pointed back at the bottom menu and hands it back, then the song info is dropped.
    DetailMenu.instance.parentPart = BottomMenu.instance;
    DetailMenu.instance.handleBack();
    DetailMenu.songInfo = null;
  }
}
