package com.welderen.softclient.engine.util.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of TaskCallback. Code 1 is onTip and code 2 is onProgress, matching
 * TaskCallbackProxy.
 */
public abstract class TaskCallbackStub extends Binder
  implements TaskCallback
{
  public TaskCallbackStub()
  {
    // Lets queryLocalInterface find this object within the same process.
    attachInterface(this, "com.welderen.softclient.engine.util.service.ITaskCallback");
  }

  /**
   * Null gives null, a local callback is returned directly, and any other binder is wrapped in a
   * proxy.
   */
  public static TaskCallback asInterface(IBinder paramIBinder)
  {
    TaskCallback localTaskCallback;
    if (paramIBinder == null)
    {
      localTaskCallback = null;
    }
    else
    {
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.welderen.softclient.engine.util.service.ITaskCallback");
      if ((localIInterface != null) && ((localIInterface instanceof TaskCallback)))
        localTaskCallback = (TaskCallback)localIInterface;
      else
        localTaskCallback = new TaskCallbackProxy(paramIBinder);
    }
    return localTaskCallback;
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    boolean bool;
    switch (paramInt1)
    {
    case 1:
      paramParcel1.enforceInterface("com.welderen.softclient.engine.util.service.ITaskCallback");
      onTip(paramParcel1.readString());
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 2:
      paramParcel1.enforceInterface("com.welderen.softclient.engine.util.service.ITaskCallback");
      onProgress(paramParcel1.readInt());
      paramParcel2.writeNoException();
      bool = true;
      break;
    // Answers the binder's interface-descriptor query.
    case INTERFACE_TRANSACTION:
      paramParcel2.writeString("com.welderen.softclient.engine.util.service.ITaskCallback");
      bool = true;
      break;
    default:
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool;
  }
}
