/*
 * Drives the startup screen. It sends a user-info request, learns from its reply whether a client
 * update is offered, and otherwise moves on to the main screen. onCreate sets up the progress bar
 * and status text, creates the ApnManager and calls startInit. startInit fires the request with
 * this activity as its LoadListener, binds the service connection and starts the download service.
 * onResult either blocks progress with an optional or forced update message or, once the request
 * queue is empty and ready, opens MainActivity. Status updates travel as messages to LoginHandler,
 * and the static helpers let that handler and the listener classes change the flags kept here.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadTask;
import com.welderen.softclient.engine.util.http.ApnManager;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.data.server.ServiceConnector;
import com.dalnolio.music.request.UserInfoRequest;
import com.dalnolio.music.ui.components.ContentHolder;

/**
 * <p>
 * <B>描述：</B>登录界面
 * </p>
 * 
 */
public class LoginActivity extends Activity implements LoadListener {
	private final int stepInit = 1;

	/**
	 * Message codes handled by LoginHandler: 30 carries status text, 31 and 32 announce an
	 * optional or forced update, and onResult also forwards -1 for a failed request.
	 */
	final int msgForceUpdate = 32;

	private final int msgNormalUpdate = 2;

	final int msgStatusText = 30;

	final int msgOptionalUpdate = 31;

	/**
	 * Step added to the secondary progress on each failure report, see onFailed.
	 */
	private final int progressStepSmall = 20;

	private final int progressStepLarge = 21;

	final String versionPrefix = "ver ";

	private final String appTitle = "Music2.0";

	ProgressDialog progressDialog;

	private ProgressBar loadingBar = null;

	TextView statusText = null;

	private String downloadUrl = null;

	/**
	 * Cleared in onStop; after that openMainActivity returns without starting anything.
	 */
	boolean active = true;

	DownloadTask networkHelper = null;

	private ServiceConnector serverConnection = new UpdateProgressListener(this, this);

	private UserInfoRequest updater = null;

	/**
	 * Set to false once an update is offered, which stops both the automatic jump to MainActivity
	 * and the forwarding of failures.
	 */
	private boolean canProceed = true;

	boolean loginPending = true;

	boolean showing = true;

	private int retryCount = 0;

	private boolean apnEnabled = false;

	boolean exitRequested = false;

	/**
	 * Static and replaced on every onCreate; openMainActivity and onDestroy use the most recent
	 * instance.
	 */
	private static ApnManager clientManager = null;

	String remoteVersion = new String();

	private Handler messageHandler = new LoginHandler(this);

	static void launchMain( LoginActivity activity, Boolean offline ) {
		activity.openMainActivity( offline );
	}

	/**
	 * Fills the secondary progress by adding its full maximum, packs the current APN list into a
	 * ContentHolder under "DefaultApn" and passes the ApnSetting and offline flags. It then
	 * finishes this activity so Back does not return to the login screen.
	 */
	private void openMainActivity( final Boolean offline ) {
		if ( !active ) {
			return;
		}
		if ( null != loadingBar ) {
			loadingBar.incrementSecondaryProgressBy( loadingBar.getMax() );
		}
		Intent intent = new Intent();
		ContentHolder holder = new ContentHolder();
		holder.setList( clientManager.getCurrentList() );
		intent.putExtra( "DefaultApn", holder );
		Bundle bundle = new Bundle();
		bundle.putBoolean( "ApnSetting", apnEnabled );
		bundle.putBoolean( "offline", offline );
		intent.putExtras(bundle);
		// 跳转到主界面
		intent.setClass( LoginActivity.this, MainActivity.class );
		startActivity( intent );
		// 关闭本Activity
		finish();
	}

	/**
	 * The request is started before the service is bound; each call raises retryCount by one.
	 */
	final void startInit() {
		Log.i("set", "........init.......");
		updater = new UserInfoRequest( this );
		updater.attachPart(this);
		updater.executeAsync();
		retryCount++;

		serverConnection.bind();
		DownloadServiceApp.startDownloadService( this, null );	
	}

	// Hands the downloaded client update package (saved as Local_Path/Title) to the package installer
	static void openDownloadedFile( LoginActivity activity, String path ) {
		Intent intent = new Intent( Intent.ACTION_VIEW );
		// The path is made into a file URI and tagged with the APK MIME type so the system routes
		// it to the package installer.
		Uri uri = Uri.parse( "file://" + path );
		intent.setDataAndType( uri, "application/vnd.android.package-archive" );
		activity.startActivity( intent );
	}

	/**
	 * Wraps the text under the key "data" in a msgStatusText message; sending through the handler
	 * lets listener callbacks update the TextView on the handler's thread.
	 */
	final void postDataMessage( final String data ) {
		Message msg = new Message();
		msg.what = this.msgStatusText;
		Bundle map = new Bundle();
		map.putString( "data", data );
		msg.setData( map );
		messageHandler.sendMessage( msg );
	}

	static void clearShowing( LoginActivity activity ) {
		activity.showing = false;
	}

	static void clearLoginPending( LoginActivity activity ) {
		activity.loginPending = false;
	}

	static void markExitRequested( LoginActivity activity ) {
		activity.exitRequested = true;
	}

	/**
	 * Posts a status line, then describes the download to DownloadServiceApp: type 101, state 0,
	 * the update URL and an empty image URL. "Title" is put twice and the later put replaces the
	 * first, so appTitle is the title sent.
	 */
	public final void notifyUpdateDownload() {
		postDataMessage( getString( R.string.http_client_update ) );
		Bundle map = new Bundle();
		map.putString( "Title", "客户端升级包" );
		System.out.println( "Download Client:" + this.downloadUrl );
		map.putInt( "Type", 101 );
		map.putString( "Title", appTitle );
		map.putString( "Url", this.downloadUrl );
		map.putString( "ImgUrl", "" );
		map.putInt( "State", 0 );
		DownloadServiceApp.startDownloadService( this, map );
		System.out.println( "============= 6666666666666666" );
	}

	@SuppressWarnings( "rawtypes" )
	@Override
	public final void onResult( final int what, final DataNode result, final Object data ) {
		if ( what == 0 ) {
			if ( data instanceof UserInfoRequest ) {
				DataNode client = result.getMap( "Update" );
				// Update Type 1 is optional and Type 2 forced; each stops progress and posts the
				// matching message. Any other positive type, or none, falls through to the normal
				// check below.
				if ( null != client && client.getInt( "Type" ) > 0 ) {
					downloadUrl = client.getString( "Url" );
					remoteVersion = client.getString( "Ver" );
					if ( client.getInt( "Type" ) == 1 ) {
						canProceed = false;
						messageHandler.sendEmptyMessage( msgOptionalUpdate );
						return;
					} else if ( client.getInt( "Type" ) == 2 ) {
						canProceed = false;
						messageHandler.sendEmptyMessage( msgForceUpdate );
						return;
					}
				}
			}
			// MainActivity opens only when no queued requests remain, the request reports ready
			// and no update was offered, so an earlier update reply blocks it.
			if ( updater.isQueueEmpty() && updater.isReady() && canProceed ) {
				openMainActivity( false );
			}
		} else if ( what == -1 ) {
			// On failure the request is cancelled; the failure reaches the handler only when no
			// update dialog is pending.
			updater.cancel();
			if ( canProceed ) {
				Message msg = new Message();
				msg.what = what;
				messageHandler.sendMessage( msg );
			}
		}

	}

	@Override
	public final void onFailed( final String reason ) {
		// Progress creeps up by 20 per failure while below 80, e.g. 0, 20, 40, 60, 80, and then
		// stops growing.
		if ( null != loadingBar && canProceed && loadingBar.getSecondaryProgress() < 80 ) {
			loadingBar.incrementSecondaryProgressBy( progressStepSmall );
		}
		postDataMessage( reason );
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.login );
		loadingBar = (ProgressBar) findViewById( R.id.login_processbar );
		setProgress( loadingBar.getProgress() * 100 );
		statusText = (TextView) findViewById( R.id.login_data_loading );
		statusText.setText( R.string.http_connect_network );
		clientManager = new ApnManager( getBaseContext() );
		startInit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverConnection.unbind();
		// APN settings are restored only when APN mode was on and the user chose to leave, which
		// onKeyDown marks on Back.
		if ( apnEnabled && exitRequested ) {
			clientManager.restoreApns( clientManager.readApns() );
			clientManager.setPreferredApn( clientManager.defaultApn );
			finish();
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( ( KeyEvent.KEYCODE_BACK == keyCode ) ) {
			exitRequested = true;
			finish();
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	@Override
	public void onStop() {
		active = false;
		super.onStop();
	}

}
