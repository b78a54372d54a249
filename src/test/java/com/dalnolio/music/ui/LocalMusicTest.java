package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The local-music tab as an offline start opens it, on media rows and files that each test puts in. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    @Rule
    public final Device device = new Device();

    private MainActivity main;

    /** An offline start: MainActivity opens on the local tab by itself. */
    private void start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", true);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> find(main.findViewById(R.id.body), LocalMusicGridPart.class));
    }

    /** The first view of that class under the root, in tree order, or null. */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T> T shown(Class<T> type) throws InterruptedException {
        return until(() -> find(main.findViewById(R.id.body), type));
    }

    /** From the home grid: taps that tile and waits for the part it opens. */
    private <T> T tile(int position, Class<T> type) throws InterruptedException {
        shown(GridView.class).performItemClick(null, position, position);
        return shown(type);
    }

    /** A song file under the download folder (or the folder given), indexed by the media store. */
    private File song(String path, String title, String artist, String album, String genre) throws Exception {
        File file = device.file(path, 64);
        device.media.addSong(title, artist, album, genre, 180000, file);
        return file;
    }

    /** Waits for the list under the view to show the rows, in that order. */
    private static ListView rows(View view, String... rows) throws InterruptedException {
        ListView list = until(() -> find(view, ListView.class));
        until(() -> texts(list).containsAll(List.of(rows)));
        return list;
    }

    /** The dialog that a tap opened. */
    private static Dialog dialog() throws InterruptedException {
        return until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    /** Taps the dialog's button with that text. */
    private static void press(Dialog dialog, String text) {
        for (Button button = null; button == null; ) {
            button = findText(dialog.getWindow().getDecorView(), Button.class, text);
            button.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends android.widget.TextView> T findText(View root, Class<T> type, String text) {
        if (type.isInstance(root) && text.equals(((android.widget.TextView) root).getText().toString())) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = findText(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Job 1: nine tiles; tiles 0-7 open the catalogs at that tab, tile 8 the download manager; Back returns. */
    @Test
    public void homeTilesOpenTheirCatalogs() throws Exception {
        start();
        GridView grid = shown(GridView.class);
        assertEquals(List.of("专辑", "铃声", "MV", "歌手", "流派", "歌曲", "播放列表", "搜索", "下载管理"), texts(grid));
        Class<?>[] opens = {LocalAlbumListPart.class, LocalRingListPart.class, LocalVideoListPart.class,
            LocalArtistPart.class, LocalGenrePart.class, LocalMusicListPart.class, LocalPlaylistPart.class,
            LocalSearchPart.class, DownloadPart.class};
        for (int i = 0; i < opens.length; i++) {
            grid.performItemClick(null, i, i);
            shown(opens[i]);
            back();
            assertSame(grid, shown(GridView.class));
        }
    }

    /** Job 2: the scan control shows the dialog and its animation until the scan ends; taps meanwhile do nothing. */
    @Test
    public void rescanShowsItsDialogUntilTheScanEnds() throws Exception {
        start();
        LocalMusicPart home = shown(LocalMusicPart.class);
        Button scan = find(home, com.dalnolio.music.ui.components.TopStatusBar.class).getLeftButton();
        scan.performClick();
        Dialog scanning = until(() -> home.scanDialog);
        assertTrue(scanning.isShowing());
        assertEquals(List.of("正在扫描存储卡..."), texts(scanning.getWindow().getDecorView()));
        assertTrue(until(() -> home.scanAnimation.isRunning()));
        int rescans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        scan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rescans, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertSame(scanning, home.scanDialog);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.SCAN_MS));
        assertFalse(scanning.isShowing());
        assertFalse(home.scanning);
        scan.performClick();
        assertTrue(until(() -> home.scanDialog != null && home.scanDialog != scanning && home.scanDialog.isShowing()));
    }

    /** Job 3: each catalog tab lists what the store holds, and albums, artists and genres open their songs. */
    @Test
    public void catalogTabsListTheStore() throws Exception {
        song("/sdcard/OWVideoDownloads/qingtian.mp3", "晴天", "Jay Chou", "Ye Hui Mei", "流行");
        song("/sdcard/OWVideoDownloads/blue.mp3", "Blue Sky", "Blue Band", "Open Road", "Rock");
        song("/sdcard/OWVideoDownloads/RINGING/ring.mp3", "Ring", "Blue Band", "Rings", "");
        device.media.addVideo("Live", device.file("/sdcard/OWVideoDownloads/MV/live.mp4", 64));
        start();

        rows(tile(5, LocalMusicListPart.class), "晴天", "Blue Sky", "Ring");
        back();
        rows(tile(1, LocalRingListPart.class), "Ring");
        back();
        rows(tile(2, LocalVideoListPart.class), "Live");
        back();
        String[][] opens = {{"0", "Open Road", "Blue Sky"}, {"3", "Jay Chou", "晴天"}, {"4", "Rock", "Blue Sky"}};
        for (String[] open : opens) {
            View catalog = tile(Integer.parseInt(open[0]), LocalCatalogPart.class);
            ListView list = rows(catalog, open[1]);
            int at = texts(list).indexOf(open[1]);
            list.performItemClick(null, at, at);
            View songs = until(() -> find(catalog, AlbumListPart.class) != null ? find(catalog, AlbumListPart.class)
                    : find(catalog, GenreMembersPart.class));
            rows(songs, open[2]);
            assertEquals(1, find(songs, ListView.class).getCount());
            back();
            back();
        }
    }

    /** Job 3: with nothing stored each tab shows its empty text. */
    @Test
    public void emptyTabsShowTheirEmptyText() throws Exception {
        start();
        for (int tab = 0; tab < 7; tab++) {
            View catalog = tile(tab, LocalCatalogPart.class);
            assertTrue(until(() -> texts(catalog).contains(main.getString(R.string.no_record_of_prompt))));
            back();
        }
    }
}
