/*
 * Dialog button listener for QuitDialogTask whose onClick body is empty, so choosing the button
 * runs no code here.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  private QuitDialogTask owner;

  DismissDialogListener(QuitDialogTask paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
