/*
 * Binder handed out by DownloadService.onBind. It adds or removes remote TaskCallback objects in
 * the service's shared callback list, which onStateChanged broadcasts progress to.
 */
package com.welderen.softclient.engine.util.service;

final class DownloadBinder extends TaskBinderStub
{
  private DownloadService service;

  DownloadBinder(DownloadService paramDownloadService)
  {
    this.service = paramDownloadService;
  }

  @Override
  public final boolean isRunning()
  {
    return false;
  }

  @Override
  public final void registerCallback(TaskCallback callback)
  {
    // A null callback is ignored; the stub passes null when the incoming binder is null.
    if ((this.service.callbacks != null) && (callback != null))
      this.service.callbacks.register(callback);
  }

  @Override
  public final void stop()
  {
  }

  @Override
  public final void unregisterCallback(TaskCallback callback)
  {
    if ((this.service.callbacks != null) && (callback != null))
      this.service.callbacks.unregister(callback);
  }
}
