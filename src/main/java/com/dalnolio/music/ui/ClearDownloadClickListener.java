/*
 * Asks the user to confirm clearing either download tasks or downloaded files, depending on the
 * owner's current tab. The yes and no buttons each get their own listener, and each of those
 * listeners receives this instance.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.data.server.DownloadServiceApp;

final class ClearDownloadClickListener
  implements View.OnClickListener
{
  final DownloadPart owner;

  ClearDownloadClickListener(DownloadPart paramDownloadPart)
  {
    this.owner = paramDownloadPart;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ("1".equals(this.owner.currentTab))
    {
      // On tab "1", a null download manager still brings up the dialog. Only an empty manager
      // suppresses it.
      if ((DownloadServiceApp.downloadManager == null) || (DownloadServiceApp.downloadManager.size() > 0))
        new AlertDialog.Builder(this.owner.getContext()).setMessage("是否清空下载任务?").setNegativeButton(R.string.no, new ClearTasksCancelListener(this)).setNeutralButton(R.string.yes, new ClearDownloadListClick(this)).create().show();
    }
    else if ("2".equals(this.owner.currentTab) && ((this.owner.pageState.createLayoutParams() == null) || (this.owner.pageState.createLayoutParams().size() > 0)))
    {
      // On tab "2", the dialog shows when createLayoutParams() returns null or a non-empty list.
      // Any other tab does nothing.
      new AlertDialog.Builder(this.owner.getContext()).setMessage("是否清空已下载文件?").setNegativeButton(R.string.no, new ClearDownloadedCancelListener(this)).setNeutralButton(R.string.yes, new ClearAllDownloadsClick(this)).create().show();
    }
  }
}
