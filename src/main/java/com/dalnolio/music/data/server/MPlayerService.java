/*
 * Plays one audio source at a time through a static MediaPlayer shared by the whole process.
 * startPlayback sends the URL as an intent extra. Under the class lock, onStart replaces any
 * player with a new one and runs this service as a Job on a JobExecutor. execute then sets the
 * data source, prepares synchronously, and starts the player if it is still current. The static
 * control and query methods act on that same player, and CallStateListener pauses and resumes it
 * around phone calls.
 */
package com.dalnolio.music.data.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welderen.softclient.engine.util.async.Job;
import com.welderen.softclient.engine.util.async.JobExecutor;

import java.io.FileInputStream;
import java.io.IOException;

public class MPlayerService extends Service implements Job {
	
	public static MediaPlayer player = null;
	
	/**
	 * True from pause until resume, execute, executeAsync or stopPlayback; getPlayPosition reports
	 * 0 while it is set.
	 */
	private static boolean paused = false;

	/**
	 * Listeners are copied onto each new player in onStart, so a listener set later reaches only
	 * the next player.
	 */
	private static MediaPlayer.OnCompletionListener completionListener = null;
	private static MediaPlayer.OnErrorListener errorListener = null;
	private static MediaPlayer.OnPreparedListener preparedListener = null;
	private static MediaPlayer.OnSeekCompleteListener seekCompleteListener = null;
	
	private JobExecutor prepareTask = null;
	
	public static void seek(int positionMillis) {
		if(player != null){
			player.seekTo(positionMillis);
		}
	}

	public static void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public static void setErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public static void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	public static void setSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
		seekCompleteListener = listener;
	}

	public static boolean hasPlayer() {
		return player != null;
	}

	public static boolean isPlaying() {
		return (player == null) ? false : player.isPlaying();
	}

	/**
	 * Set by onStart from the Url extra and read by execute; it is empty before the first start.
	 */
	private static String url = "";
	private static String sourceName = null;
	
	public static String getUrl(){
		return url;
	}
	
	public static void resume() {
		if (player != null) {
			paused = false;
			player.start();
		}
	}

	public static void pause() {
		if (player != null) {
			player.pause();
			paused = true;
		}
	}

	public static int getPlayPosition() {
		int playPos = 0;
		try {
			// Gives 0 when there is no player or it is paused or not playing, and -1 when the
			// player's state rejects the query.
			playPos = (player != null) && !paused && player.isPlaying() ? player.getCurrentPosition() : playPos;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			playPos = -1;
		}
		return playPos;
	}

	public static int getPosition() {
		return (player != null) ? player.getCurrentPosition() : 0;
	}

	public static int getDuration() {
		return (player != null) ? player.getDuration() : 0;
	}

	/**
	 * Uses the class lock, as stopPlayback and onStart do, so it cannot release a player while
	 * onStart is replacing it.
	 */
	public static synchronized void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Works on the player it finds at its start, holding no lock while it prepares: onStart and
	 * stopPlayback may release that player meanwhile, and then it is not started.
	 */
	@Override
	public final void execute() {
		MediaPlayer mp = player;
		try {
			if ((mp != null) && mp.isPlaying()) {
				mp.stop();
			}
			if (mp != null) {
				mp.reset();
				if(url.indexOf("ile:///") > 0){
					String name;
					String[] segments = url.split("/");
					if(segments.length > 0){
						name = segments[segments.length - 1];
					}else{
						name = null;
					}
					if(name != null){
						FileInputStream in = new FileInputStream("/sdcard/OWVideoDownloads/" + name);
						mp.setDataSource(in.getFD(), 0, in.available());
					}
				}
				else{
					mp.setDataSource(url);
				}
				//还是同步方式
				mp.prepare();
			}
		} catch (IllegalArgumentException | IOException e) {
			// A source that fails goes to the error listener and is not started.
			e.printStackTrace();
			// The error is reported only while the failing player is still current, so a player
			// that onStart has already replaced stays silent.
			if (mp == player) {
				errorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		// Shares the class lock with onStart, release and stopPlayback, so the identity check and
		// the start cannot interleave with a replacement.
		synchronized (MPlayerService.class) {
			paused = false;
			if (mp != null && mp == player) {
				mp.start();
			}
		}
	}

	@Override
	public final synchronized void executeAsync() {
		if ((player != null) ) {
			paused = false;
			player.start();
		}
	}
	
	public static synchronized void stopPlayback(Context ctx) {
		Log.v("MPlayerService.onStart", "*****service stoped.");
		// The player is released and paused is cleared before the service stops, so onDestroy then
		// finds no player to release.
		if(player != null){
			player.release();
			player = null;
			paused = false;
		}
		
		System.gc();
		Intent intent = new Intent();
		intent.setClass(ctx, MPlayerService.class);
		ctx.stopService(intent);
	}
	
	public static void startPlayback(Context ctx, String url, String name) {
		// An empty url starts nothing, and a null url throws NullPointerException.
		if(url.length() > 0) {
			Bundle b = new Bundle();
			b.putString("Url", url);
			MPlayerService.sourceName = name;
			Intent intent = new Intent();
			intent.putExtras(b);
			intent.setClass(ctx, MPlayerService.class);
			ctx.startService(intent);
		}
	}

	private final IBinder binder = new MPlayerBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		Log.v("MPlayerService.onBind", "*****service bound.");
		return binder;
	}

	@Override
	public void onCreate() {
		Log.v("MPlayerService.onCreate", "*****service created");
		//电话事件
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (isPlaying()) {
			Log.e("MediaPlaybackService", "Service being destroyed while still playing.");
		}
		if (player != null) {
			player.release();
			player = null;
		}
		//电话事件
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
	}
	
	/**
	 * Shared with CallStateListener, which sets it when it pauses for a call and clears it after
	 * resuming.
	 */
	boolean resumeAfterCall= false;
	private PhoneStateListener phoneListener = new CallStateListener(this);

	@Override
	public void onStart(Intent intent, int startId) {
		synchronized (MPlayerService.class) {
			Log.v("MPlayerService.onStart", "*****service started.");
			Bundle b = intent == null ? null : intent.getExtras();
			if (b != null) {
				// The old player is reset and released before the new one exists, so an execute
				// still working on it sees a different player and does not start it.
				if (player != null) {
					player.reset();
					player.release();
					player = null;
				}
				player = new MediaPlayer();
				// Listeners stored as null leave the new player without that listener.
				player.setOnCompletionListener(completionListener);
				player.setOnPreparedListener(preparedListener);
				player.setOnErrorListener(errorListener);
				player.setOnSeekCompleteListener(seekCompleteListener);
				
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				
				// The url is replaced before the job is queued, so execute reads this value.
				url = b.getString("Url");
				
				synchronized (this) {
					// The previous prepare job is cancelled before a new JobExecutor runs execute
					// on this service.
					if (prepareTask != null) {
						prepareTask.cancel(true);
						prepareTask = null;
					}
					prepareTask = new JobExecutor();
					prepareTask.execute(new Job[] { this });
				}
			}
			// A start without extras skips all of the above and only calls the superclass.
			super.onStart(intent, startId);
		}
	}
}
