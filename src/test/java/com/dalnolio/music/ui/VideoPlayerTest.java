package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.click;
import static com.dalnolio.music.ui.Screen.drag;
import static com.dalnolio.music.ui.Screen.idle;
import static com.dalnolio.music.ui.Screen.order;
import static com.dalnolio.music.ui.Screen.songDetail;
import static com.dalnolio.music.ui.Screen.tapRow;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * NewVideoPlayerActivity as the app opens it: from a paid video order (Saletype 3, Srctype 4) on a song's detail, and
 * from the local MV list. The host's parts are the run's: the media info of each source, the surface's callbacks
 * (Robolectric calls none) and the stream's buffering events.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private static final String STREAM = "http://server.example/media/video/1001.3gp";

    @Rule
    public final StubServer server = new StubServer();
    @Rule
    public final Device device = new Device();

    /** Orders the MV of "Love Letter" (paid) on its detail and opens the player the order starts. */
    private NewVideoPlayerActivity orderVideo() throws InterruptedException {
        return orderVideo("Love Letter");
    }

    /** The ordered MV of "Love Letter" on a one-minute stream, its surface made, playing. */
    private NewVideoPlayerActivity playingVideo() throws Exception {
        device.mediaInfo(STREAM, 60000);
        NewVideoPlayerActivity player = orderVideo();
        surfaceCreated(player);
        until(() -> player.surfaceView.isPlaying());
        return player;
    }

    private NewVideoPlayerActivity orderVideo(String song) throws InterruptedException {
        server.stub.setPaid(true);
        MainActivity main = songDetail(song);
        order(main, "观看MV 1.00元");
        Intent video = until(() -> shadowOf(main).getNextStartedActivity());
        return Robolectric.buildActivity(NewVideoPlayerActivity.class, video).setup().get();
    }

    /** An offline start, the local tab's MV tile, then a tap on the row: the player the tap opens. */
    private NewVideoPlayerActivity localMv(String title) throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        until(() -> tapRow(main.findViewById(R.id.body), "MV"));
        until(() -> tapRow(main.findViewById(R.id.body), title));
        Intent video = until(() -> shadowOf(main).getNextStartedActivity());
        return Robolectric.buildActivity(NewVideoPlayerActivity.class, video).setup().get();
    }

    /** The host's part: the surface exists, so the callbacks the app registered are told. */
    private static void surfaceCreated(NewVideoPlayerActivity player) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(player.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The host's part: the stream reports how much of it is buffered. */
    private static void buffering(NewVideoPlayerActivity player, int percent) {
        MediaPlayer mp = player.surfaceView.mediaPlayer;
        MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(mp, "mOnBufferingUpdateListener");
        listener.onBufferingUpdate(mp, percent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(NewVideoPlayerActivity player, int id) {
        return String.join("", texts(player, id));
    }

    /** Jobs 1 and 3 on a stream: title, times, buffering, play/pause, 5 s steps, seeking; a step locks the controls. */
    @Test
    public void paidVideoOrderPlaysTheStream() throws Exception {
        NewVideoPlayerActivity player = playingVideo();
        assertTrue(texts(player.topStatusBar).contains("Love Letter"));
        assertEquals("00:01:00", text(player, R.id.endtime));

        buffering(player, 40);
        assertEquals("缓冲:40%", text(player, R.id.percent));
        assertFalse(player.playButton.isEnabled());
        buffering(player, 100);
        assertEquals("", text(player, R.id.percent));
        assertTrue(player.playButton.isEnabled() && player.forwardButton.isEnabled() && player.progressBar.isEnabled());

        idle(10500);
        assertEquals("00:00:10", text(player, R.id.starttime));
        int at = player.surfaceView.getCurrentPosition();
        player.forwardButton.performClick();
        assertFalse(player.playButton.isEnabled() || player.forwardButton.isEnabled() || player.progressBar.isEnabled());
        idle(0);
        assertEquals(at + 5000, player.surfaceView.getCurrentPosition(), 100);
        player.backButton.performClick();
        idle(0);
        assertEquals(at, player.surfaceView.getCurrentPosition(), 100);

        player.playButton.performClick();
        assertFalse(player.surfaceView.isPlaying());
        player.playButton.performClick();
        assertTrue(player.surfaceView.isPlaying());

        drag(player.progressBar, 0.5f);
        until(() -> player.surfaceView.getCurrentPosition() >= 30000);
        assertTrue(player.surfaceView.getCurrentPosition() < 31000);
    }

    /** Jobs 1 and 3 on a file from the local MV list: it plays with its times; at its end the controls reset; play restarts it. */
    @Test
    public void localMvPlaysToItsEnd() throws Exception {
        device.media.addVideo("Live", device.file("/sdcard/OWVideoDownloads/MV/live.3gp", 64));
        device.mediaInfo("/sdcard/OWVideoDownloads/MV/live.3gp", 10000);
        NewVideoPlayerActivity player = localMv("Live");
        surfaceCreated(player);
        until(() -> player.surfaceView.isPlaying());
        assertTrue(texts(player.topStatusBar).contains("Live"));
        assertEquals("00:00:10", text(player, R.id.endtime));
        assertEquals(View.GONE, player.positionView.getVisibility());
        assertTrue(player.forwardButton.isEnabled() && player.backButton.isEnabled() && player.progressBar.isEnabled());
        idle(4500);
        assertEquals("00:00:04", text(player, R.id.starttime));
        assertEquals(4000, player.progressBar.getProgress(), 500);

        idle(6000);
        assertEquals("00:00:00", text(player, R.id.starttime));
        assertEquals(0, player.progressBar.getProgress());
        assertTrue(player.playButton.isEnabled());
        assertFalse(player.progressBar.isEnabled() || player.forwardButton.isEnabled() || player.backButton.isEnabled());
        until(() -> player.surfaceView == null);
        player.playButton.performClick();
        until(() -> player.surfaceView != null && player.surfaceView.isPlaying());
        assertTrue(player.surfaceView.getCurrentPosition() < 1000);
    }

    /** Job 5: a stream that can't be opened toasts and closes; an error while playing asks, and its button leaves. */
    @Test
    public void errorsEndInTheErrorHandling() throws Exception {
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://server.example/media/video/1005.3gp"),
                new IOException("unreachable"));
        NewVideoPlayerActivity failed = orderVideo("Endless Love");
        surfaceCreated(failed);
        idle(0);
        assertEquals("播放出错！", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        info.scheduleErrorAtOffset(3000, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), info);
        NewVideoPlayerActivity player = orderVideo();
        surfaceCreated(player);
        idle(4000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("播放错误,稍后再试！", shadowOf(dialog).getMessage());
        assertFalse(player.isFinishing());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.isFinishing());
    }

    /** Job 4: Back and the title bar's back ask "exit the player?"; no stays, yes finishes. */
    @Test
    public void leavingAsksFirst() throws Exception {
        device.mediaInfo(STREAM, 60000);
        NewVideoPlayerActivity player = orderVideo();
        surfaceCreated(player);
        idle(1000);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出播放器?", shadowOf(back).getMessage());
        click(back, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(back.isShowing() || player.isFinishing());

        player.topStatusBar.getLeftButton().performClick();
        AlertDialog bar = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(bar != back && "是否退出播放器?".equals(shadowOf(bar).getMessage().toString()));
        click(bar, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(player.isFinishing());
    }

    /** Job 2 and the landscape touch rule: the landscape set alone; a touch shows it for 5 s, a later touch anew. */
    @Test
    @Config(qualifiers = "land")
    public void landscapeTouchShowsTheControlsForFiveSeconds() throws Exception {
        NewVideoPlayerActivity player = playingVideo();
        View portrait = player.findViewById(R.id.controlview);
        View landscape = player.findViewById(R.id.controlview_l);
        assertEquals(View.GONE, portrait.getVisibility());
        assertEquals(View.GONE, landscape.getVisibility());
        assertEquals(player.findViewById(R.id.play_l), player.playButton);
        buffering(player, 100);
        player.playButton.performClick();
        assertFalse(player.surfaceView.isPlaying());
        player.playButton.performClick();

        touch(player);
        assertEquals(View.VISIBLE, landscape.getVisibility());
        assertEquals(View.GONE, player.topStatusBar.getVisibility());
        idle(4000);
        touch(player);
        idle(4000);
        assertEquals(View.VISIBLE, landscape.getVisibility());
        idle(1000);
        assertEquals(View.GONE, landscape.getVisibility());
        assertEquals(View.GONE, portrait.getVisibility());
    }

    private static void touch(NewVideoPlayerActivity player) {
        long now = SystemClock.uptimeMillis();
        player.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 2: turned to portrait while playing, the portrait bar shows the position reached. */
    @Test
    @Config(qualifiers = "land")
    public void turningToPortraitKeepsTheProgress() throws Exception {
        NewVideoPlayerActivity player = playingVideo();
        idle(10500);
        int at = player.progressBar.getProgress();
        RuntimeEnvironment.setQualifiers("port");
        player.onConfigurationChanged(player.getResources().getConfiguration());
        assertEquals(player.findViewById(R.id.progress), player.progressBar);
        assertEquals(at, player.progressBar.getProgress());
    }
}
