package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class DialogExitClickListener
  implements DialogInterface.OnClickListener
{
  private LoginHandler owner;

  DialogExitClickListener(LoginHandler paramLoginHandler)
  {
    this.owner = paramLoginHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The owner's activity is finished before markExitRequested is handed that same activity.
    this.owner.activity.finish();
    LoginActivity.markExitRequested(this.owner.activity);
  }
}
