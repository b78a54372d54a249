package com.welderen.softclient.engine.util.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends TaskBinder calls to a remote binder. The codes and descriptor must match TaskBinderStub.
 */
final class TaskBinderProxy
  implements TaskBinder
{
  private IBinder remote;

  TaskBinderProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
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
    // Both parcels are recycled in finally, including when transact or readException throws.
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      this.remote.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // Any nonzero int is read as true, mirroring the stub's 1 or 0.
      return localParcel2.readInt() != 0;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void registerCallback(TaskCallback paramTaskCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      // Sends the callback's binder so the service can call back into this process. A null
      // callback is sent as a null binder.
      localParcel1.writeStrongBinder(paramTaskCallback != null ? paramTaskCallback.asBinder() : null);
      this.remote.transact(3, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void stop()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      // Flag 0 blocks until the service replies.
      this.remote.transact(2, localParcel1, localParcel2, 0);
      localParcel2.readException();
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void unregisterCallback(TaskCallback paramTaskCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.welderen.music.service.ITaskBinder");
      localParcel1.writeStrongBinder(paramTaskCallback != null ? paramTaskCallback.asBinder() : null);
      this.remote.transact(4, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
