/*
 * Dialog button handler that calls LoginActivity.launchMain with the owner's activity and the flag
 * true.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DialogLoginOnClickListener
  implements DialogInterface.OnClickListener
{
  private LoginHandler owner;

  DialogLoginOnClickListener(LoginHandler paramLoginHandler)
  {
    this.owner = paramLoginHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    LoginActivity.launchMain(this.owner.activity, true);
  }
}
