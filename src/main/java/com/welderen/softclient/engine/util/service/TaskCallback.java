/*
 * Progress and tip callbacks that a client exposes to DownloadService, sent across processes by
 * TaskCallbackProxy and received by TaskCallbackStub.
 */
package com.welderen.softclient.engine.util.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface TaskCallback extends IInterface
{
  public abstract void onProgress(int value)
    throws RemoteException;

  public abstract void onTip(String message)
    throws RemoteException;
}
