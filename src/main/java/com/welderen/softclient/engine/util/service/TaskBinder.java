/*
 * Remote download-control interface: TaskBinderProxy turns each call into a binder transaction,
 * and TaskBinderStub maps it back onto these methods, which DownloadBinder implements.
 */
package com.welderen.softclient.engine.util.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface TaskBinder extends IInterface
{
  public abstract boolean isRunning()
    throws RemoteException;

  public abstract void registerCallback(TaskCallback callback)
    throws RemoteException;

  public abstract void stop()
    throws RemoteException;

  public abstract void unregisterCallback(TaskCallback callback)
    throws RemoteException;
}
