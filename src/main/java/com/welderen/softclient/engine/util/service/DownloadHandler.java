/*
 * Turns the what==1 messages posted by DownloadService.onMessage into a short toast showing their
 * "DOWNLOAD_TIPS" text, on the thread whose Looper the handler was built on.
 */
package com.welderen.softclient.engine.util.service;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.helper.CommonUtils;

final class DownloadHandler extends Handler
{
  private DownloadService service;

  DownloadHandler(DownloadService paramDownloadService)
  {
    this.service = paramDownloadService;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1)
    {
      String str = paramMessage.getData().getString("DOWNLOAD_TIPS");
      CommonUtils.showToast(this.service.getBaseContext(), str);
    }
  }
}
