/*
 * Dialog button handler with the same action as reload: it calls notifyUpdateDownload on the
 * LoginHandler's activity.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DialogRetryClickListener
  implements DialogInterface.OnClickListener
{
  private LoginHandler owner;

  DialogRetryClickListener(LoginHandler paramLoginHandler)
  {
    this.owner = paramLoginHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.activity.notifyUpdateDownload();
  }
}
