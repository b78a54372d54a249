/*
 * Starts the download service with a bundle that describes one download. addDownload looks up a
 * DownloadDao by the task's title, then sends State 3 plus a local folder when the file is
 * complete, or State 0 otherwise. The lifecycle overrides only pass through to DownloadService.
 */
package com.dalnolio.music.data.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.welderen.softclient.engine.util.download.DownloadTask;
import com.welderen.softclient.engine.util.download.db.DownloadDao;
import com.welderen.softclient.engine.util.service.DownloadService;

public class DownloadServiceApp extends DownloadService {
	
	/**
	 *启动DownloadService
	 */
	public static void startDownloadService(Context ctx,Bundle bundle){
		Intent i = new Intent();
		// With no bundle the service is still started, only without extras.
		if (null != bundle) i.putExtras(bundle);
		
		i.setClass(ctx, DownloadServiceApp.class);
		ctx.startService(i);
	}
	
	/**
	 * 创建下载
	 * @param url
	 */
	public static void addDownload(Context ctx, String imgUrl, String url, String title, String type, String connectType){
		// An empty url adds nothing; a null url throws NullPointerException here.
		if(url.length() > 0) {
			// The task carries only the title, so completeness is judged for that title rather
			// than for the url.
			DownloadTask task = new DownloadTask(ctx);
			task.setTitle(title);
			
			DownloadDao dao = new DownloadDao(ctx);
			boolean isComplete = dao.isComplete(task);
			// The DAO is closed right after its single lookup, before the service is started.
			dao.close();
			if(isComplete){
				//如果文件存在并且是完整文件的话  		
				Bundle b = new Bundle();
				b.putString("Title", title);
				b.putString("Type", type);
				b.putString("ImgUrl", imgUrl);
				b.putString("ConnectType", connectType);
				b.putString("Url", url);
				// State 3 marks an already complete file, so this bundle also names the folder
				// holding it; the State 0 bundle below has no Local_Path.
				b.putInt("State", 3);
				b.putString("Local_Path", "/sdcard/OWVideoDownloads");
				startDownloadService(ctx, b);
			}
			else {
				Bundle b = new Bundle();
				b.putString("Title", title);
				b.putString("Type", type);
				b.putString("ImgUrl", imgUrl);
				b.putString("ConnectType", connectType);
				b.putString("Url", url);
				b.putInt("State", 0);
				startDownloadService(ctx, b);
			}
		}
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
