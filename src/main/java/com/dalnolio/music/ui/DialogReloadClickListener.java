/*
 * Dialog button handler that calls notifyUpdateDownload on the LoginHandler's activity, which is
 * read when the button is clicked.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DialogReloadClickListener
  implements DialogInterface.OnClickListener
{
  private LoginHandler owner;

  DialogReloadClickListener(LoginHandler paramLoginHandler)
  {
    this.owner = paramLoginHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.activity.notifyUpdateDownload();
  }
}
