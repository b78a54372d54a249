package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DialogCloseClickListener
  implements DialogInterface.OnClickListener
{
  private LoginHandler owner;

  DialogCloseClickListener(LoginHandler paramLoginHandler)
  {
    this.owner = paramLoginHandler;
  }

  /**
   * Only finishes the owner's activity; markExitRequested is not called here.
   */
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.activity.finish();
  }
}
