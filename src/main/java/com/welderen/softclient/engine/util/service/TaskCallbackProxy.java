package com.welderen.softclient.engine.util.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends TaskCallback calls to a remote binder. The codes and descriptor must match
 * TaskCallbackStub.
 */
final class TaskCallbackProxy
  implements TaskCallback
{
  private IBinder remote;

  TaskCallbackProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void onProgress(int paramInt)
    throws RemoteException
  {
    // Parcels are recycled in the finally block even when transact throws.
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.welderen.softclient.engine.util.service.ITaskCallback");
      localParcel1.writeInt(paramInt);
      // Flag 0 makes this a blocking call that waits for the reply.
      this.remote.transact(2, localParcel1, localParcel2, 0);
      // Rethrows any exception that the remote side wrote into the reply.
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
  public final void onTip(String paramString)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.welderen.softclient.engine.util.service.ITaskCallback");
      localParcel1.writeString(paramString);
      this.remote.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      return;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
