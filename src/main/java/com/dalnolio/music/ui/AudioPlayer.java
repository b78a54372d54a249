/*
 * Runs the audio playback screen for a track chosen as a local list entry, an online record or a
 * single record, selected by the "type" extra. onCreate takes the current item (and, for local,
 * the whole list and index) out of a ContentHolder extra. It publishes them as a ResponseMessage
 * to the LyricsManager singleton, then builds the status bar and a PlayerPart inside the body
 * Part. The static helpers work on a passed-in instance: they format times, push the service
 * position into the seek bar, rate-limit ticks and arm an end-of-track Timer for online playback.
 * Loop mode, playback position and the last item are kept in the activity's private preferences,
 * and onDestroy stops the update thread and timer before saving.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.ContentHolder;
import com.dalnolio.music.ui.components.LyricView;
import com.dalnolio.music.ui.components.TopStatusBar;

import java.util.Timer;

/**
 * Android Music Player
 *
 */
public class AudioPlayer extends Activity {
    static TextView infoView;
    static ImageView imageView;
    /**
     * Static, so it outlives the activity; it stays -1 until scheduleEndTimer arms a timer and
     * records the service position at that moment.
     */
    public static int lastPosition = -1;
    public static boolean initialized = false;
    DataMap currentItem = new DataMap();
    DataList playList;
    TextView currentTimeView;
    TextView durationView;
    SeekBar seekBar = null;

    /**
     * The default of 1 matches the fallback in getLoopMode, so an unsaved mode and a fresh
     * activity agree.
     */
    int loopMode = 1;

    int duration = 0;
    boolean running = false;
    Thread updateThread;
    int playIndex = 0;
    String playType = "";
    /**
     * Returns 1 when no "loop" key is stored; the value is only found if the caller passes the
     * same private preference file that saveLoopMode and onDestroy write to.
     */
    public static int getLoopMode(SharedPreferences sp) {
        return sp.getInt("loop", 1);
    }

    public final void saveLoopMode() {
        SharedPreferences p = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putInt("loop", loopMode);
        editor.commit();
    }

    /**
     * Stores the service's play position under "c_time"; commit writes synchronously, so this runs
     * on the calling thread until the write finishes.
     */
    public final void saveCurrentTime() {
        SharedPreferences p = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putInt("c_time", MPlayerService.getPlayPosition());
        editor.commit();
    }

    /**
     * Both handlers are built during construction and keep a reference to this activity.
     */
    Handler uiHandler = new AudioPlayerUiHandler(this);

    private Handler timerHandler = new AudioPlayerTimerHandler(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-fits the title width to the new screen size.
        statusBar.fitCenterTextWidth();
    }

    TopStatusBar statusBar;
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_player);
        Intent args = getIntent();
        Bundle b = args.getExtras();
        // Any value other than local, online or single (or a missing one) leaves currentItem as
        // the empty DataMap and publishes nothing to LyricsManager.
        playType = b.getString("type");
        if (playType != null && playType.equals("local")) {
            ContentHolder holder = (ContentHolder) getIntent().getSerializableExtra(
                    "MUSIC_LIST");
            playList = holder.getList();
            // The same "index" extra selects the current item and becomes playIndex, so it must be
            // a valid position in the held list.
            currentItem = (DataMap) playList.get(b.getInt("index"));
            playIndex = b.getInt("index");
            LyricsManager manager = LyricsManager.getInstance();
            ResponseMessage msg = new ResponseMessage();
            msg.message = playType;
            msg.data = playList;
            msg.params = currentItem;
            // For local play the code carries the list index; the online and single branches send
            // code 0 and no list because only one record is held.
            msg.code = playIndex;
            manager.setResult(msg);
        } else if(playType != null && playType.equals("online")){
            ContentHolder holder = (ContentHolder) args.getSerializableExtra(
                    "ONLINE_MUSIC");
            currentItem = (DataMap)holder.getRecord();
            LyricsManager manager = LyricsManager.getInstance();
            ResponseMessage msg = new ResponseMessage();
            msg.message = playType;
            msg.data = null;
            msg.params = currentItem;
            msg.code = 0;
            manager.setResult(msg);
        }else if(playType != null && playType.equals("single")){
        	ContentHolder holder = (ContentHolder) args.getSerializableExtra(
                    "MUSIC_SINGLE");
            currentItem = (DataMap)holder.getRecord();
            LyricsManager manager = LyricsManager.getInstance();
            ResponseMessage msg = new ResponseMessage();
            msg.message = playType;
            msg.data = null;
            msg.params = currentItem;
            msg.code = 0;
            manager.setResult(msg);
        }
        statusBar = (TopStatusBar) findViewById(R.id.top_status_bar);
        statusBar.setCenterText((String) currentItem.findValue("Title"));
        statusBar.setBackListener(new FinishClickListener(this));
        bodyPart = (Part) findViewById(R.id.body);
        // The player view is built only after the status bar, because it is created with this
        // activity and the body Part it fills.
        playerPart = new PlayerPart(this, bodyPart);
        bodyPart.setContentView((View) playerPart);
    }

    private Part bodyPart = null;
    private Part playerPart = null;

    LyricView lyricView;

    /**
     * Truncates milliseconds to whole seconds and splits them, e.g. 3,725,400 ms gives 3725 s, 1
     * h, 125 s left, 2 min, 5 s, shown as 01:02:05; hours do not wrap at 24.
     */
    static String formatTime(int duration) {
        duration /= 1000;
        int hour = duration / 3600;
        duration %= 3600;
        int min = duration / 60;
        int sec = duration % 60;
        return String.format("%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * Reads the position straight from MPlayerService and writes it to both the time label and the
     * seek bar. currentTimeView and seekBar must already be assigned, or this throws a
     * NullPointerException.
     */
    static void updateProgress(AudioPlayer player) {
        int position = MPlayerService.getPosition();
        player.currentTimeView.setText(formatTime(position));
        player.seekBar.setProgress(position);
        player.seekBar.setEnabled(true);
    }

    // Returns true at most once per tickInterval milliseconds
    static boolean isTickDue(AudioPlayer player) {
        // The first call (lastTickTime 0) is always due. After that the gap must be strictly
        // greater than tickInterval: with 3000 ms and a last tick at 10,000, a call at 13,000 is
        // not due but one at 13,001 is and resets the mark.
        boolean due = false;
        long now = System.currentTimeMillis();
        if (player.lastTickTime == 0) {
            player.lastTickTime = now;
            due = true;
        } else if (now - player.lastTickTime > player.tickInterval) {
            player.lastTickTime = now;
            due = true;
        }
        return due;
    }

    // For online playback, schedules a task for the moment the current track ends
    static void scheduleEndTimer(AudioPlayer player) {
        if (player.playType != null && player.playType.equals("online")) {
            // Cancelling first keeps at most one end-of-track task pending when this is called
            // again after a seek or a new track.
            if (player.scheduleTimer != null) {
                player.scheduleTimer.cancel();
                player.scheduleTimer = null;
            }
            // The timer is armed only once the duration is known. The delay is the time left, e.g.
            // 240,000 - 60,000 = 180,000 ms. PlayerStatusTimerTask runs on the Timer's own thread, not
            // the UI thread.
            if (MPlayerService.getDuration() > 0 && MPlayerService.getPosition() >= 0) {
                lastPosition = MPlayerService.getPosition();
                player.scheduleTimer = new Timer();
                player.scheduleTimer.schedule(new PlayerStatusTimerTask(player),
                        MPlayerService.getDuration() - MPlayerService.getPosition());
            }
        }
    }

    /**
     * Called when the activity is finishing
     */
    @Override
    protected void onDestroy() {
        // The flag is cleared before the interrupt so the update thread sees both the interrupt
        // and the stop flag.
        running = false;
        if(updateThread != null){
            updateThread.interrupt();
            updateThread  = null;
        }
        if (scheduleTimer != null) {
            scheduleTimer.cancel();
            scheduleTimer = null;
        }
        SharedPreferences p = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        // The item name is always saved; title and URL only for online play and loop mode only for
        // local play.
        editor.putString("name", currentItem.getString("Name"));
        if (playType != null && playType.equals("online")) {
            editor.putString("title", currentItem.getString("Title"));
            editor.putString("URL", currentItem.getString("URL"));
        }
        if (playType != null && playType.equals("local")) {
            editor.putInt("loop", loopMode);
        }
        editor.commit();
        finish();
        super.onDestroy();
    }

    /**
     * A plain Handler created with the activity, so its posts run on the looper of the thread that
     * built the activity.
     */
    Handler handler = new Handler();

    Runnable tickRunnable = new LyricRefreshTask(this);

    Timer scheduleTimer;

    /**
     * Zero means no tick has happened yet; tickInterval is in milliseconds and is the window
     * isTickDue enforces.
     */
    long lastTickTime = 0;
    long tickInterval = 3000;

}
