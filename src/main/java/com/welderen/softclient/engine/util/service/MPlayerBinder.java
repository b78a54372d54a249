/*
 * Binder returned by MPlayerService.onBind; it only keeps the service it was created for.
 */
package com.welderen.softclient.engine.util.service;

import android.os.Binder;

public final class MPlayerBinder extends Binder
{
  private MPlayerService service;

  public MPlayerBinder(MPlayerService paramMPlayerService)
  {
    this.service = paramMPlayerService;
  }
}
