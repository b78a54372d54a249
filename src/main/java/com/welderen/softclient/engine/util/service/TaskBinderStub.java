package com.welderen.softclient.engine.util.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of TaskBinder. Its transaction codes must match TaskBinderProxy: 1 isRunning, 2
 * stop, 3 registerCallback, 4 unregisterCallback.
 */
public abstract class TaskBinderStub extends Binder
  implements TaskBinder
{
  public TaskBinderStub()
  {
    // Registering the descriptor lets queryLocalInterface return this object to callers in the
    // same process.
    attachInterface(this, "com.welderen.music.service.ITaskBinder");
  }

  /**
   * Null gives null, a local object is returned directly without parceling, and any other binder
   * is wrapped in a proxy.
   */
  public static TaskBinder asInterface(IBinder paramIBinder)
  {
    TaskBinder localTaskBinder;
    if (paramIBinder == null)
    {
      localTaskBinder = null;
    }
    else
    {
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.welderen.music.service.ITaskBinder");
      if ((localIInterface != null) && ((localIInterface instanceof TaskBinder)))
        localTaskBinder = (TaskBinder)localIInterface;
      else
        localTaskBinder = new TaskBinderProxy(paramIBinder);
    }
    return localTaskBinder;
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
      // Rejects any parcel whose interface token differs from this descriptor.
      paramParcel1.enforceInterface("com.welderen.music.service.ITaskBinder");
      boolean bool1 = isRunning();
      paramParcel2.writeNoException();
      // Sent as 1 or 0; the proxy treats any nonzero value as true.
      paramParcel2.writeInt(bool1 ? 1 : 0);
      bool = true;
      break;
    case 2:
      paramParcel1.enforceInterface("com.welderen.music.service.ITaskBinder");
      stop();
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 3:
      paramParcel1.enforceInterface("com.welderen.music.service.ITaskBinder");
      registerCallback(TaskCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 4:
      paramParcel1.enforceInterface("com.welderen.music.service.ITaskBinder");
      unregisterCallback(TaskCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      bool = true;
      break;
    // Answers the binder's interface-descriptor query.
    case INTERFACE_TRANSACTION:
      paramParcel2.writeString("com.welderen.music.service.ITaskBinder");
      bool = true;
      break;
    default:
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool;
  }
}
