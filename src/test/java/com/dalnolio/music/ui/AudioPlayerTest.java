package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.LocalMusicTest.find;
import static com.dalnolio.music.ui.Screen.drag;
import static com.dalnolio.music.ui.Screen.idle;
import static com.dalnolio.music.ui.Screen.tapRow;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.data.server.ImageLoadService;
import com.dalnolio.music.data.server.MPlayerService;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * AudioPlayer (PlayerPart on MPlayerService) as the app opens it: from the local song list, a paid order and the tabs'
 * "now playing" buttons. The host's parts are the run's: the songs in the media store and their files, each
 * source's media info, and each intent given to startService handed to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    private static final String DIR = "/sdcard/OWVideoDownloads/";
    private static final String[] TITLES = {"Song One", "Song Two", "Song Three"};

    @Rule
    public final StubServer server = new StubServer();
    @Rule
    public final Device device = new Device();

    private final List<ActivityController<AudioPlayer>> players = new ArrayList<>();
    private MainActivity main;

    /** The player's state is the process's: nothing plays and nothing is recorded when a test starts or ends. */
    @Before
    public void nothingPlays() {
        MPlayerService.release();
        LyricsManager.getInstance().setResult(null);
    }

    @After
    public void closePlayers() {
        for (ActivityController<AudioPlayer> player : players) {
            if (!player.get().isDestroyed()) {
                player.pause().stop().destroy();
            }
        }
        nothingPlays();
    }

    /** Three songs of 20 s, one an album, listed in that order; the second has a lyric. */
    private void songs() throws Exception {
        for (int i = 0; i < TITLES.length; i++) {
            File file = device.file(DIR + "song" + i + ".mp3", 64);
            device.media.addSong(TITLES[i], "Singer " + i, "Album " + i, "", 20000, file);
            device.mediaInfo(file.getPath(), 20000);
        }
        Files.writeString(device.file(DIR + "Song Two.lrc", 0).toPath(), "[00:00.00]first line\n[00:02.00]second line\n");
    }

    /** Starts the app (offline: on the local tab) and opens the local tab's song list. */
    private void songList(boolean offline) throws InterruptedException {
        start(offline);
        openSongList();
    }

    private void start(boolean offline) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", offline);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void openSongList() throws InterruptedException {
        main.findViewById(R.id.localmusic).performClick();
        until(() -> tapRow(main.findViewById(R.id.body), "歌曲"));
        until(() -> find(main.findViewById(R.id.body), LocalMusicListPart.class));
    }

    /** A long-press on the song's row, then "play the list from here": the player it opens, playing. */
    private AudioPlayer playList(String title) throws Exception {
        playListFrom(List.of(TITLES).indexOf(title));
        return playing(open(), title);
    }

    private void playListFrom(int row) throws InterruptedException {
        ListView list = until(() -> find(main.findViewById(R.id.body), ListView.class));
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        Dialog dialog = until(ShadowDialog::getLatestDialog);
        for (View button : buttons(dialog.getWindow().getDecorView())) {
            if ("播放当前列表".equals(((Button) button).getText().toString())) {
                button.performClick();
            }
        }
    }

    /** The player that the app started last, as the system creates it; its service gets what was started. */
    private AudioPlayer open() throws Exception {
        Intent intent = until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ActivityController<AudioPlayer> player = Robolectric.buildActivity(AudioPlayer.class, intent).setup();
        players.add(player);
        device.runServices();
        return player.get();
    }

    /** Waits until the player shows that title and the service plays. */
    private AudioPlayer playing(AudioPlayer player, String title) throws Exception {
        device.runServices();
        until(() -> title.equals(text(player, R.id.title)) && MPlayerService.isPlaying()
                && player.findViewById(R.id.loading).getVisibility() == View.GONE);
        return player;
    }

    /** Leaves the player as Back does; the system then destroys it. */
    private void leave(AudioPlayer player) {
        player.finish();
        players.get(players.size() - 1).pause().stop().destroy();
    }

    static String text(AudioPlayer player, int id) {
        return String.join("", texts(player.findViewById(id)));
    }

    private static List<View> buttons(View root) {
        List<View> out = new ArrayList<>();
        if (root instanceof Button) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(buttons(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The image resource an ImageView shows. */
    private static int image(AudioPlayer player, int id) {
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The line the lyric view draws highlighted (first, at its centre) when it is drawn now. */
    private static String highlighted(AudioPlayer player) {
        List<String> drawn = new ArrayList<>();
        player.lyricView.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn.isEmpty() ? null : drawn.get(0);
    }

    /** Waits, the clock standing, until the progress ticker (a thread that sleeps in real time) has shown it; at most 5 s. */
    private static void ticked(Supplier<Boolean> shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Job 1: a local list from a song: its title, singer, album, default art, times, progress and its lyric line. */
    @Test
    public void localListPlaysFromTheSong() throws Exception {
        songs();
        songList(true);
        AudioPlayer player = playList("Song Two");
        assertEquals(List.of("Song Two", "Singer 1", "Album 1"),
                List.of(text(player, R.id.title), text(player, R.id.singer), text(player, R.id.album)));
        ImageView art = find(player.findViewById(R.id.songerImage), ImageView.class);
        assertEquals(R.drawable.defaultheadimg, shadowOf(art.getDrawable()).getCreatedFromResId());
        assertEquals("00:00:20", text(player, R.id.endtime));
        assertEquals("first line", highlighted(player));

        idle(2500);
        ticked(() -> "00:00:02".equals(text(player, R.id.starttime)));
        assertEquals("00:00:02", text(player, R.id.starttime));
        assertEquals(2500, player.seekBar.getProgress(), 100);
        assertEquals("second line", highlighted(player));
    }

    /** Job 2: play and pause; the seek bar seeks. */
    @Test
    public void playPauseAndSeek() throws Exception {
        songs();
        songList(true);
        AudioPlayer player = playList("Song One");
        View play = player.findViewById(R.id.play);
        play.performClick();
        assertFalse(MPlayerService.isPlaying());
        assertEquals(R.drawable.ic_media_play, image(player, R.id.play));
        int at = MPlayerService.getPosition();
        idle(3000);
        assertEquals(at, MPlayerService.getPosition());
        play.performClick();
        assertTrue(MPlayerService.isPlaying());
        assertEquals(R.drawable.ic_media_pause, image(player, R.id.play));

        drag(player.seekBar, 0.5f);
        assertEquals(10000, MPlayerService.getPosition(), 1000);
        ticked(() -> Math.abs(MPlayerService.getPosition() - player.seekBar.getProgress()) < 100);
        assertEquals(MPlayerService.getPosition(), player.seekBar.getProgress(), 100);
    }

    /** Job 3: one mode at a time, shown by its icons, kept in the preferences for the next opening. */
    @Test
    public void modeIsKeptAcrossOpenings() throws Exception {
        songs();
        songList(true);
        AudioPlayer player = playList("Song One");
        assertEquals(List.of(R.drawable.player_8, R.drawable.repeat, R.drawable.radom, R.drawable.player_8), modeIcons(player));
        player.findViewById(R.id.refresh).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.buttom2).getVisibility());
        player.findViewById(R.id.repeat).performClick();
        assertEquals(List.of(R.drawable.player_all_1, R.drawable.repeat1, R.drawable.radom, R.drawable.repeat1), modeIcons(player));
        leave(player);

        player = playList("Song Two");
        assertEquals(List.of(R.drawable.player_all_1, R.drawable.repeat1, R.drawable.radom, R.drawable.repeat1), modeIcons(player));
        player.findViewById(R.id.radom).performClick();
        assertEquals(List.of(R.drawable.player_all_1, R.drawable.repeat, R.drawable.radom1, R.drawable.radom1), modeIcons(player));
        leave(player);
        assertEquals(List.of(R.drawable.player_all_1, R.drawable.repeat, R.drawable.radom1, R.drawable.radom1),
                modeIcons(playList("Song Three")));
    }

    /** The icons of play-all, repeat-one, random and the panel button that shows the mode. */
    private static List<Integer> modeIcons(AudioPlayer player) {
        return List.of(image(player, R.id.refresh1), image(player, R.id.repeat), image(player, R.id.radom),
                image(player, R.id.refresh));
    }

    /** Job 3, the end-of-track rule: play-all goes on to the next (the last to the first), repeat-one replays, random picks one. */
    @Test
    public void trackEndFollowsTheMode() throws Exception {
        songs();
        songList(true);
        AudioPlayer player = playList("Song Three");
        idle(20500);
        playing(player, "Song One");
        assertEquals(0, LyricsManager.getInstance().getResult().code);

        player.findViewById(R.id.repeat).performClick();
        idle(20500);
        assertTrue(MPlayerService.isPlaying());
        assertTrue(MPlayerService.getPosition() < 1000);
        assertEquals("Song One", text(player, R.id.title));

        player.findViewById(R.id.radom).performClick();
        idle(20500);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        playing(player, LyricsManager.getInstance().getResult().params.getString("Title"));
    }

    /** Job 3: previous and next move (and wrap) in play-all and random mode; in repeat-one they do nothing. Play-all
     *  takes a step at most once in 3 s of wall-clock time, so the test waits that long between steps. */
    @Test
    public void previousAndNextMoveInPlayAllAndRandomMode() throws Exception {
        songs();
        songList(true);
        AudioPlayer player = playList("Song Two");
        player.findViewById(R.id.foreward).performClick();
        playing(player, "Song Three");
        Thread.sleep(3100);
        player.findViewById(R.id.foreward).performClick();
        playing(player, "Song One");
        Thread.sleep(3100);
        player.findViewById(R.id.back).performClick();
        playing(player, "Song Three");

        player.findViewById(R.id.repeat).performClick();
        Thread.sleep(3100);
        player.findViewById(R.id.foreward).performClick();
        player.findViewById(R.id.back).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        player.findViewById(R.id.radom).performClick();
        player.findViewById(R.id.foreward).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        playing(player, LyricsManager.getInstance().getResult().params.getString("Title"));
    }

    /** Job 6: a call pauses what plays and its end resumes it; a call while paused leaves it paused. */
    @Test
    public void callPausesAndItsEndResumes() throws Exception {
        songs();
        songList(true);
        AudioPlayer player = playList("Song One");
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(
                TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(MPlayerService.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(MPlayerService.isPlaying());

        player.findViewById(R.id.play).performClick();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(MPlayerService.isPlaying());
    }

    /** Job 7: a track that fails to play shows the error toast, closes the player and clears the record. */
    @Test
    public void failingTrackToastsAndCloses() throws Exception {
        songs();
        ShadowMediaPlayer.addException(
                DataSource.toDataSource(DIR + "song1.mp3"), new IOException("bad file"));
        songList(true);
        playListFrom(1);
        AudioPlayer player = open();
        until(player::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放出错！", ShadowToast.getTextOfLatestToast());
        assertFalse(MPlayerService.isPlaying());
        assertEquals(null, LyricsManager.getInstance().getResult());
    }

    /** Job 4: a single song and a paid online song each play as one record; the online one streams its URL, its cover from ImgUrl. */
    @Test
    public void singleAndOnlineSongsPlayAsOneRecord() throws Exception {
        songs();
        songList(true);
        tapRow(main.findViewById(R.id.body), "Song Two");
        AudioPlayer single = playing(open(), "Song Two");
        assertEquals(List.of("single", "Song Two"), record());
        assertFalse(single.findViewById(R.id.foreward).isShown() || single.findViewById(R.id.back).isShown());
        idle(20500);
        assertFalse(MPlayerService.hasPlayer());
        assertEquals("00:00:00", text(single, R.id.starttime));
        leave(single);

        String url = "http://server.example/media/audio/1001.wav";
        device.mediaInfo(url, 20000);
        server.stub.setPaid(true);
        main = Screen.songDetail("Love Letter");
        try {
            Screen.order(main, "整曲播放 0.50元");
            AudioPlayer online = playing(open(), "Love Letter");
            assertEquals(List.of("Lin Yu", "未知"), List.of(text(online, R.id.singer), text(online, R.id.album)));
            assertEquals(url, MPlayerService.getUrl());
            assertEquals(List.of("online", "Love Letter"), record());
            assertEquals(url, LyricsManager.getInstance().getResult().params.getString("URL"));
            ImageView cover = find(online.findViewById(R.id.songerImage), ImageView.class);
            until(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.defaultheadimg);
        } finally {
            new File(DIR + "Love Letter.lrc").delete();
        }
    }

    /** The "now playing" record: its type and its track's title. */
    private static List<String> record() {
        ResponseMessage record = LyricsManager.getInstance().getResult();
        return List.of(record.message, record.params.getString("Title"));
    }

    /** Job 5: with nothing played each tab's "now playing" says so; after a track has started each reopens the
     *  player on it without starting it again, and the reopened screen follows the track's end. */
    @Test
    public void nowPlayingReopensThePlayerFromEachTab() throws Exception {
        songs();
        start(false);
        int[] tabs = {R.id.onlinemusic, R.id.onlinelist, R.id.localmusic, R.id.search, R.id.more};
        for (int tab : tabs) {
            nowPlaying(tab);
            assertEquals(main.getString(R.string.nomusic), ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        }
        openSongList();
        leave(playList("Song Two"));
        idle(3000);

        AudioPlayer reopened = null;
        for (int tab : tabs) {
            nowPlaying(tab);
            Intent intent = until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            ActivityController<AudioPlayer> player = Robolectric.buildActivity(AudioPlayer.class, intent).setup();
            players.add(player);
            reopened = player.get();
            assertEquals("Song Two", text(reopened, R.id.title));
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
            assertTrue(MPlayerService.isPlaying());
            if (tab != R.id.more) {
                leave(reopened);
            }
        }
        idle(17500);
        playing(reopened, "Song Three");
    }

    /** Shows the tab and taps its title bar's "now playing" button. */
    private void nowPlaying(int tab) throws InterruptedException {
        main.findViewById(tab).performClick();
        View button = until(() -> {
            for (View b : buttons(main.findViewById(R.id.body))) {
                if (b.isShown() && "正在播放".equals(((Button) b).getText().toString())) {
                    return b;
                }
            }
            return null;
        });
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 2: a pause keeps the position reached under "c_time". */
    @Test
    public void pauseSavesThePosition() throws Exception {
        songs();
        songList(true);
        AudioPlayer player = playList("Song One");
        idle(2500);
        player.findViewById(R.id.play).performClick();
        assertEquals(MPlayerService.getPosition(), player.getPreferences(0).getInt("c_time", -1), 100);
    }

    /** Job 4: a left online player's end timer (real time) goes with it: the song played after, its screen left too
     *  (the host hides a stopped screen's window), plays on past that end. */
    @Test
    public void leftOnlinePlayerLeavesTheNextSongPlaying() throws Exception {
        songs();
        device.mediaInfo("http://server.example/media/audio/1001.wav", 4000);
        server.stub.setPaid(true);
        main = Screen.online();
        openSongList();
        try {
            Screen.order(Screen.songDetail("Love Letter"), "整曲播放 0.50元");
            leave(playing(open(), "Love Letter"));
            long end = System.currentTimeMillis() + 4500;
            AudioPlayer song = playList("Song One");
            leave(song);
            song.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
            idle(500);
            Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
            assertTrue(MPlayerService.isPlaying());
        } finally {
            new File(DIR + "Love Letter.lrc").delete();
        }
    }

    /** Job 4: a song started while an online one still opens its stream starts at once, without waiting for the stream. */
    @Test
    public void songStartsWhileAnOnlineOneStillOpens() throws Exception {
        songs();
        CountDownLatch opening = new CountDownLatch(1);
        CountDownLatch stream = new CountDownLatch(1);
        // the online source (no media info) opens slowly; an opening cut short finds no source
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opening.countDown();
            try {
                stream.await(20, TimeUnit.SECONDS);
                return new ShadowMediaPlayer.MediaInfo(20000, 0);
            } catch (InterruptedException e) {
                return null;
            }
        });
        server.stub.setPaid(true);
        try {
            Screen.order(Screen.songDetail("Love Letter"), "整曲播放 0.50元");
            leave(open());
            assertTrue(opening.await(5, TimeUnit.SECONDS));
            songList(true);
            tapRow(main.findViewById(R.id.body), "Song Two");
            long start = System.nanoTime();
            AudioPlayer single = open();
            assertTrue(System.nanoTime() - start < 3_000_000_000L);
            playing(single, "Song Two");
        } finally {
            stream.countDown();
            new File(DIR + "Love Letter.lrc").delete();
        }
    }

    /** The system restarts the sticky player and image services with no intent after it ended the process: they start empty. */
    @Test
    public void servicesRestartWithoutAnIntent() {
        Robolectric.buildService(MPlayerService.class).create().get().onStartCommand(null, 0, 1);
        Robolectric.buildService(ImageLoadService.class).create().get().onStartCommand(null, 0, 1);
        assertFalse(MPlayerService.hasPlayer());
    }
}
