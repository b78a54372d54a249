/*
 * Server-side base for TaskBinder: subclasses such as DownloadBinder supply the four methods.
 * onTransact decodes incoming codes 1 to 4 into calls on those methods and writes results to the
 * reply in the layout TaskBinderProxy reads.
 */
package com.welderen.softclient.engine.util.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TaskBinderStub extends Binder
  implements TaskBinder
{
  public TaskBinderStub()
  {
    // Registering this object under the descriptor lets queryLocalInterface find it, so callers in
    // the same process skip parceling.
    attachInterface(this, "com.welderen.music.service.ITaskBinder");
  }

  /**
   * Returns null for a null binder and the object itself when it lives in this process. Otherwise
   * it returns a TaskBinderProxy that sends transactions over the binder.
   */
  public static TaskBinder asInterface(IBinder binder)
  {
    TaskBinder taskBinder;
    if (binder == null)
    {
      taskBinder = null;
    }
    else
    {
      IInterface local = binder.queryLocalInterface("com.welderen.music.service.ITaskBinder");
      if ((local != null) && ((local instanceof TaskBinder)))
        taskBinder = (TaskBinder)local;
      else
        taskBinder = new TaskBinderProxy(binder);
    }
    return taskBinder;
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
      // Throws SecurityException when the data's interface token differs from this descriptor.
      data.enforceInterface("com.welderen.music.service.ITaskBinder");
      boolean running = isRunning();
      reply.writeNoException();
      reply.writeInt(running ? 1 : 0);
      handled = true;
      break;
    case 2:
      data.enforceInterface("com.welderen.music.service.ITaskBinder");
      stop();
      reply.writeNoException();
      handled = true;
      break;
    case 3:
      data.enforceInterface("com.welderen.music.service.ITaskBinder");
      // Incoming callback binders are wrapped the same way, so a callback from another process
      // becomes a TaskCallbackProxy.
      registerCallback(TaskCallbackStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      handled = true;
      break;
    case 4:
      data.enforceInterface("com.welderen.music.service.ITaskBinder");
      unregisterCallback(TaskCallbackStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      handled = true;
      break;
    case INTERFACE_TRANSACTION:
      reply.writeString("com.welderen.music.service.ITaskBinder");
      handled = true;
      break;
    default:
      // Any other code is left to Binder's own handling.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
