/*
 * Runs image downloads as a started service. requestImage or start puts an image URL in an intent;
 * onStart builds an ImageLoader on first use and enqueues that URL. The loader's callback then
 * writes the bytes to a private app file or notifies clients bound through ImageLoadBinder. The
 * static appContext is set only by start and is shared by requestImage, the loader and saveFile,
 * so start has to be called first.
 */
package com.dalnolio.music.data.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.welderen.softclient.engine.util.http.ImageLoader;
import com.welderen.softclient.engine.util.service.TaskBinderStub;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoadService extends Service{
	/**
	 * This stays null until start runs, and the latest start call replaces it.
	 */
	private static Context appContext = null;
	
	private ImageLoader imageLoader = null;
	
	/**停止Service*/
	public static void stop(Context ctx){
		ctx.stopService(new Intent(ctx, ImageLoadService.class));
	}
	
	/**启动ImageLoadService*/
	public static void start(Context ctx,Bundle bundle){
		appContext = ctx;
		Intent i = new Intent();
		if (bundle != null) i.putExtras(bundle);
		i.setClass(ctx, ImageLoadService.class);
		ctx.startService(i);
	}
	
	/** Queue the supplied image URL to be retrieved */
	public static void requestImage(String url){
		// Before any start call appContext is null, and the request is dropped silently.
		if(url != null && appContext != null){
			Bundle b = new Bundle();
			b.putString("ImgUrl", url);
			start(appContext, b);
		}
	}
	
	//创建图片文件   
		public static void saveFile(String path, byte[] file){
		  long startTime = System.currentTimeMillis();
		  FileOutputStream outStream = null;
		  try {
			    String name = null;
			    if(path != null){
			    	// The file name is the last path segment, so img/cover/a.png is stored as
			    	// a.png, and two URLs ending in the same name share one file.
			    	String[] segments = path.split("/");
			    	if(segments.length > 0){
			    		name = segments[segments.length - 1];
			    	}
			    }
			    // An existing file of the same name is replaced.
			    outStream = appContext.openFileOutput(name, Context.MODE_PRIVATE);
			    outStream.write(file, 0, file.length);
			    outStream.close();
			   } catch(FileNotFoundException e) {
			      e.printStackTrace();
			  } catch(IOException e) {
			   e.printStackTrace();
			  }
		  System.out.println("file: " + path);
		  // The logged time covers only the name lookup and write, in milliseconds.
		  System.out.println("file write time-consuming: " + (System.currentTimeMillis() - startTime));
     }
	
	private final TaskBinderStub binder = new ImageLoadBinder(this);
	
	/**
	 * Holds the TaskCallbacks registered through the binder; ImageLoadCallback reads them when it
	 * broadcasts.
	 */
	final RemoteCallbackList callbackList = new RemoteCallbackList();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// The loader is built once per service instance, with appContext rather than this service,
		// and is reused by every later start.
		if(imageLoader == null){
			imageLoader = new ImageLoader(appContext);
			imageLoader.setListener(new ImageLoadCallback(this));
		}
		// A start without extras, including a null intent, enqueues nothing; a bundle without
		// ImgUrl passes null to enqueue.
		Bundle b = intent == null ? null : intent.getExtras();
		if(b != null){
			String url = b.getString("ImgUrl");
			imageLoader.enqueue(url);
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
