/*
 * Hosts the main screen: it reads the "offline" extra, stores itself in the static appContext, and
 * wires the BottomMenu to the body Part. It then opens the local tab (with buttons hidden) when
 * offline, or the online tab otherwise, and starts ImageLoadService. Other code reaches it through
 * statics: dispatchText and dispatchEvent post Task objects to a shared CallbackMessageHandler,
 * and applySkin picks a background from skinType. onDestroy clears the lyric result, stops the
 * download, playback and image services and ends the process.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Window;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.data.server.ImageLoadService;
import com.dalnolio.music.data.server.MPlayerService;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.ui.components.BottomMenu;

/**
 * <p>
 * <B>描述：</B>主界面
 * </p>
 * 
 */
public class MainActivity extends Activity {
	private static String skinKey = "STR_SKIN";

	/**
	 * Only 0 and 1 are handled by applySkin; any other value leaves the view's background
	 * unchanged.
	 */
	private static int skinType = 0;

	public static Context appContext = null;

	private static Handler skinHandler = new CallbackMessageHandler();
	public static void dispatchText( final String message ) {
		dispatchEvent( new ToastMessageTask( message ) );
	}

	/**
	 * Posts the task as the message object with what = 0, so callers need no reference to the
	 * handler.
	 */
	public static void dispatchEvent( final Task task ) {
		skinHandler.sendMessage( skinHandler.obtainMessage( 0, task ) );
	}

	public static void applySkin( final Part view ) {
		if ( 0 == skinType ) {
			view.setBackgroundResource( R.color.default_gb_color );
		} else if ( 1 == skinType ) {
			view.setBackgroundResource( R.color.blue );
		}
	}

	private Part bodyPart = null;
	private int menuId = -1;
	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		super.onConfigurationChanged( newConfig );
	}
	@Override
	public void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.main_activity );
		boolean offline = false;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A missing "offline" key reads as false, so the online tab is the default.
		offline = bundle.getBoolean("offline");
		System.out.println(offline);
		appContext = this;
		bodyPart = (Part) findViewById( R.id.body );
		bodyPart.resetBackground();
		BottomMenu menu = (BottomMenu) findViewById( R.id.menu );
		menu.setParentPart( bodyPart );
		menu.setButtonBackgrounds();
		if (offline) {
			menu.hideButtons(offline);
			menu.selectTab( R.id.localmusic );
		} else {
			menu.selectTab( R.id.onlinemusic );
		}
		ImageLoadService.start(this, null);
	}

	@Override
	public void onDestroy() {
		LyricsManager manager = LyricsManager.getInstance();
		// Clearing the stored result keeps a later player from seeing the previous track's play
		// type.
		manager.setResult(null);
		// Downloads are stopped and cleared before the manager reference is dropped and the
		// service is stopped.
		if (null != DownloadServiceApp.downloadManager) {
			DownloadServiceApp.downloadManager.stopAll();
			DownloadServiceApp.downloadManager.clear();
		}
		DownloadServiceApp.downloadManager = null;
		Intent intent = new Intent(this,DownloadServiceApp.class);
		stopService(intent);
		MPlayerService.stopPlayback(this);
		ImageLoadService.stop(this);
		ActivityManager manager2 = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		manager2.restartPackage( this.getPackageName() );
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		Process.killProcess( Process.myPid() );
		System.exit( 0 );
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown( final int keyCode, final KeyEvent event ) {
		if ( ( KeyEvent.KEYCODE_BACK == keyCode ) && ( 0 == event.getRepeatCount() ) ) {
			// Back goes to the body Part first; only when it does not consume the key is the quit
			// dialog posted. Held-key repeats are ignored because the repeat count must be 0.
			if ( !bodyPart.onKeyDown( keyCode, event ) ) {
				dispatchEvent( new QuitDialogTask() );
				System.gc();
			}
		}
		return false;
	}

}
