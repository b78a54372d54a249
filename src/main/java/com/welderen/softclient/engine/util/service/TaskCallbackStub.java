/*
 * Base for objects that receive TaskCallback calls: onTransact reads code 1 as a string for onTip
 * and code 2 as an int for onProgress, mirroring TaskCallbackProxy. It then replies with no
 * exception.
 */
package com.welderen.softclient.engine.util.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TaskCallbackStub extends Binder
  implements TaskCallback
{
  public TaskCallbackStub()
  {
    // Attaching under the descriptor lets asInterface hand callers in the same process this object
    // directly rather than a proxy.
    attachInterface(this, "com.welderen.softclient.engine.util.service.ITaskCallback");
  }

  /**
   * A null binder gives null, and a local TaskCallback is returned as is. Any other binder is
   * wrapped in a TaskCallbackProxy, which is what TaskBinderStub passes on to registerCallback.
   */
  public static TaskCallback asInterface(IBinder binder)
  {
    TaskCallback callback;
    if (binder == null)
    {
      callback = null;
    }
    else
    {
      IInterface local = binder.queryLocalInterface("com.welderen.softclient.engine.util.service.ITaskCallback");
      if ((local != null) && ((local instanceof TaskCallback)))
        callback = (TaskCallback)local;
      else
        callback = new TaskCallbackProxy(binder);
    }
    return callback;
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled;
    switch (code)
    {
    case 1:
      data.enforceInterface("com.welderen.softclient.engine.util.service.ITaskCallback");
      onTip(data.readString());
      reply.writeNoException();
      handled = true;
      break;
    case 2:
      data.enforceInterface("com.welderen.softclient.engine.util.service.ITaskCallback");
      onProgress(data.readInt());
      reply.writeNoException();
      handled = true;
      break;
    case INTERFACE_TRANSACTION:
      reply.writeString("com.welderen.softclient.engine.util.service.ITaskCallback");
      handled = true;
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
