/*
 * Client-side TaskBinder for a binder in another process, as built by TaskBinderStub.asInterface.
 * Each method writes the interface token, then sends a fixed code that must match the stub's
 * switch: isRunning 1, stop 2, registerCallback 3, unregisterCallback 4. It then reads the reply.
 */
package com.welderen.softclient.engine.util.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TaskBinderProxy
  implements TaskBinder
{
  private IBinder remote;

  TaskBinderProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final boolean isRunning()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      this.remote.transact(1, data, reply, 0);
      // Throws if the reply carries an exception instead of the no-exception header the stub
      // writes. The result follows as an int, where non-zero means true.
      reply.readException();
      return reply.readInt() != 0;
    }
    finally
    {
      // Recycled in finally so that both parcels return to the pool even when transact or
      // readException throws.
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void registerCallback(TaskCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      // A null callback is sent as a null binder, which the stub's asInterface turns back into
      // null.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void stop()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      this.remote.transact(2, data, reply, 0);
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
  public final void unregisterCallback(TaskCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
