package com.dalnolio.music.ui;

import android.view.View;

/**
 * Back button on the HelpMenuPart top bar; a click returns to the previous part through handleBack.
 */
final class TopBarBackListener
  implements View.OnClickListener
{
  private HelpMenuPart owner;

  TopBarBackListener(HelpMenuPart owner)
  {
    this.owner = owner;
  }

  public final void onClick(View paramView)
  {
    this.owner.handleBack();
  }
}
