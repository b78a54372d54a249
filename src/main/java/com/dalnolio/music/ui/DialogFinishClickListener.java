package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DialogFinishClickListener
  implements DialogInterface.OnClickListener
{
  private LoginHandler owner;

  DialogFinishClickListener(LoginHandler paramLoginHandler)
  {
    this.owner = paramLoginHandler;
  }

  /**
   * Only finishes the owner's activity; unlike the exit button it does not call markExitRequested.
   */
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.activity.finish();
  }
}
