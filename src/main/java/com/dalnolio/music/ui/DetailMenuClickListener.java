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
    // returnMenu is pointed at the bottom menu before hide() runs, then the song info is dropped.
    DetailMenu.instance.returnMenu = BottomMenu.instance;
    DetailMenu.instance.hide();
    DetailMenu.songInfo = null;
  }
}
