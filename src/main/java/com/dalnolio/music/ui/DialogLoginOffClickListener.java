/*
 * Dialog button handler that calls LoginActivity.launchMain with the owner's activity and the flag
 * false.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DialogLoginOffClickListener
  implements DialogInterface.OnClickListener
{
  private LoginHandler owner;

  DialogLoginOffClickListener(LoginHandler paramLoginHandler)
  {
    this.owner = paramLoginHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    LoginActivity.launchMain(this.owner.activity, false);
  }
}
