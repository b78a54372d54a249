/*
 * Client-side TaskCallback wrapping a binder in another process; DownloadService reaches it
 * through its callback list. Each call writes the descriptor and one argument, then sends onTip as
 * code 1 and onProgress as code 2, the numbers TaskCallbackStub's switch expects.
 */
package com.welderen.softclient.engine.util.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TaskCallbackProxy
  implements TaskCallback
{
  private IBinder remote;

  TaskCallbackProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void onProgress(int value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.welderen.softclient.engine.util.service.ITaskCallback");
      data.writeInt(value);
      this.remote.transact(2, data, reply, 0);
      // Throws if the receiver reported an exception. If the receiving process has died, transact
      // throws instead, and onStateChanged catches that for each callback.
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void onTip(String message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.welderen.softclient.engine.util.service.ITaskCallback");
      data.writeString(message);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
