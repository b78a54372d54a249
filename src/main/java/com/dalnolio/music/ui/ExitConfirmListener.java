/*
 * Dialog button listener for QuitDialogTask that finishes the app's MainActivity;
 * MainActivity.appContext must hold a MainActivity, or the cast throws.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ExitConfirmListener
  implements DialogInterface.OnClickListener
{
  private QuitDialogTask owner;

  ExitConfirmListener(QuitDialogTask paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ((MainActivity)MainActivity.appContext).finish();
  }
}
