/*
 * Robolectric tests that start MainActivity offline on its local-music home grid and drive the
 * catalog, playlist, ring and MV parts through taps, long-presses and held touches. Each test
 * first seeds what it needs through the Device rule and music.db or the download table, then calls
 * start(). The test then checks the intents the activity queued, the dialogs and toasts it showed,
 * and the rows it stored. The helpers build on one another: tile opens a part from the grid, rows
 * waits for its list, longPress and press drive menus, and tap and play capture and run player
 * intents. All work runs on the Robolectric main looper, so the helpers either idle that looper or
 * poll with until after each action.
 */
package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;
import com.dalnolio.music.data.server.MPlayerService;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.ui.components.ContentHolder;
import com.dalnolio.music.ui.components.TopStatusBar;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.db.DownloadDbHelper;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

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
    /**
     * A JUnit rule, so each test gets a new Device whose file, media, mediaInfo, scan and service
     * helpers seed the data and run the system side.
     */
    @Rule
    public final Device device = new Device();

    /**
     * Set only by start(), so shown, tile, tap and back need start() to have run first.
     */
    private MainActivity main;

    /** An offline start: MainActivity opens on the local tab by itself. */
    private void start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", true);
        // setup() runs the activity through create, start and resume before get() hands it back.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // start() returns only once a visible LocalMusicGridPart is under R.id.body, so the first
        // tile() finds the grid ready.
        until(() -> find(main.findViewById(R.id.body), LocalMusicGridPart.class));
    }

    /** The first visible view of that class under the root, in tree order, or null. */
    static <T> T find(View root, Class<T> type) {
        return find(root, type, view -> true);
    }

    /**
     * Depth-first, parent before children, and any view that is not VISIBLE is skipped with its
     * whole subtree. For example, a hidden part holding a ListView yields nothing, and the visible
     * part's ListView is found instead.
     */
    private static <T> T find(View root, Class<T> type, Predicate<T> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The root is tested before its children, so a matching ancestor is returned in place of a
        // matching descendant.
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the loop at once
        // and yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Because hidden views are skipped, this returns the part now on screen under the body. After
     * back(), for example, it finds the grid again rather than the part that was left.
     */
    private <T> T shown(Class<T> type) throws InterruptedException {
        return until(() -> find(main.findViewById(R.id.body), type));
    }

    /** From the home grid: taps that tile and waits for the part it opens. */
    private <T> T tile(int position, Class<T> type) throws InterruptedException {
        // The view argument is null and the id is the position, so the grid's click listener must
        // work from the position alone.
        shown(GridView.class).performItemClick(null, position, position);
        return shown(type);
    }

    /** A song file at that path, indexed by the media store. */
    private File song(String path, String title, String artist, String album, String genre) throws Exception {
        // The file is created at that path with 64 passed as its size, and the same File is given
        // to the media row.
        File file = device.file(path, 64);
        device.media.addSong(title, artist, album, genre, 180000, file);
        return file;
    }

    /** Waits for the list under the view to show those rows. */
    private static ListView rows(View view, String... rows) throws InterruptedException {
        // The lambdas return null or false until the list exists and shows every given text. Extra
        // rows and any order pass, and an empty rows array passes as soon as a ListView exists.
        ListView list = until(() -> find(view, ListView.class));
        until(() -> texts(list).containsAll(List.of(rows)));
        return list;
    }

    /** The dialog that a tap opened. */
    private static Dialog dialog() throws InterruptedException {
        // The ternary yields null until the latest dialog exists and is showing. A dialog still
        // showing from an earlier step is returned at once.
        return until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    /** Long-presses the row of the list and returns the dialog it opens. */
    private static Dialog longPress(ListView list, int row) throws InterruptedException {
        // The latest dialog is captured before the press, so a dialog left over from an earlier
        // step is not taken as the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // The long-click listener is called directly with a null view, so the part's handler must
        // work from the position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        return until(() -> ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
    }

    /** Taps the dialog's button with that text. */
    private static void press(Dialog dialog, String text) {
        // contentEquals compares the button text's characters with the string. If no visible
        // button matches, find returns null and performClick throws, which fails the test.
        find(dialog.getWindow().getDecorView(), Button.class, button -> text.contentEquals(button.getText())).performClick();
        // Idling runs whatever the click posted, such as a started activity, a toast or a new
        // dialog, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row and returns the activity intent that the tap started. */
    private Intent tap(ListView list, int row) throws InterruptedException {
        list.performItemClick(null, row, row);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reads
        // one started activity. Later reads in a test see only activities started after it.
        return until(() -> shadowOf(main).getNextStartedActivity());
    }

    /** Opens the player on the intent and lets it start playing, as the system runs its service. */
    private void play(Intent intent) throws Exception {
        // The player is built from the captured intent. device.runServices() then runs the service
        // it asked for, and the wait ends once MPlayerService reports playing.
        Robolectric.buildActivity(AudioPlayer.class, intent).setup();
        device.runServices();
        until(MPlayerService::isPlaying);
    }

    /** Types the name into the open name dialog, a key at a time, and confirms it. */
    private static CommentDialog enter(String name) throws InterruptedException {
        // The wait is only for a showing CommentDialog, so another dialog that is still the latest
        // keeps the poll waiting.
        CommentDialog dialog = until(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (CommentDialog) ShadowDialog.getLatestDialog() : null);
        // The field is cleared first, then filled one character per append, so a name dialog
        // opened with text, as for a rename, ends up holding only the typed name.
        dialog.commentText.getText().clear();
        for (char key : name.toCharArray()) {
            dialog.commentText.append(String.valueOf(key));
        }
        // The status bar's right button confirms the name. Idling lets the resulting toast, list
        // redraw or store write happen before the caller asserts.
        dialog.statusBar.getRightButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is returned so callers can check whether a rejected name left it showing, or
        // read its text field.
        return dialog;
    }

    /** On the playlists tab: long-press, "new list", and the name. */
    private static CommentDialog create(LocalPlaylistPart playlists, String name) throws InterruptedException {
        // The menu comes from a long-press on the part's body, not on a row, so it works on an
        // empty playlist tab.
        playlists.body.performLongClick();
        press(dialog(), "新建列表");
        return enter(name);
    }

    private static DataList stored(String playlist) {
        // A new LocalMusicStore is opened for each read and closed afterwards. A null playlist
        // reads the list of playlists instead of one playlist's songs.
        LocalMusicStore store = new LocalMusicStore(RuntimeEnvironment.getApplication());
        DataList list = playlist == null ? store.getPlaylists() : store.getSongsInPlaylist(playlist);
        store.close();
        return list;
    }

    /**
     * Long-press, the delete button, yes: the file goes, the list redraws without the row, and once the
     * scanner has had the file (the platform refuses an app's MEDIA_MOUNTED) the reopened tab lists only the other one.
     */
    private void deleteConfirmed(ListView list, int row, String button, File file, String gone, String stays,
            int tab, Class<? extends View> part) throws InterruptedException {
        // The first dialog is the row's menu and the second is the confirmation, which
        // BUTTON_NEUTRAL accepts.
        press(longPress(list, row), button);
        Screen.click((AlertDialog) dialog(), AlertDialog.BUTTON_NEUTRAL);
        // The file must be gone right after the confirmation, before the list is checked.
        assertFalse(file.exists());
        until(() -> !texts(list).contains(gone) && texts(list).contains(stays));
        // No ACTION_MEDIA_MOUNTED broadcast may have been sent. The media row is only dropped by
        // device.runScans(), which comes next.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(intent -> Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())));
        device.runScans();
        back();
        // The tab is reopened from the grid, so the count reads the media store after the scan and
        // not the part's old data.
        assertEquals(1, rows(tile(tab, part), stays).getCount());
    }

    /** The row of the song with that title in a list's data. */
    private static int row(List<?> data, String title) {
        // The search runs over the part's data list, casting each item to DataNode. The first
        // index whose Title matches is returned and used as the list position.
        for (int i = 0; i < data.size(); i++) {
            if (title.equals(((DataNode) data.get(i)).getString("Title"))) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    private static DataNode record(Intent intent, String key) {
        // The extra must hold a ContentHolder, whose record carries the fields such as URL or Name
        // that the tests read.
        return ((ContentHolder) intent.getSerializableExtra(key)).getRecord();
    }

    private static String toast() {
        // Idling first lets a toast posted by the last action be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void back() {
        // Both the down and up events are sent, so the activity sees one complete Back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Job 1: nine tiles; tiles 0-7 open the catalogs at that tab, tile 8 the download manager; Back returns. */
    @Test
    public void homeTilesOpenTheirCatalogs() throws Exception {
        start();
        GridView grid = shown(GridView.class);
        // texts(grid) gives the tile labels in grid order, so this also fixes each tile's position
        // used by tile() below.
        assertEquals(List.of("专辑", "铃声", "MV", "歌手", "流派", "歌曲", "播放列表", "搜索", "下载管理"), texts(grid));
        Class<?>[] opens = {LocalAlbumListPart.class, LocalRingListPart.class, LocalVideoListPart.class,
            LocalArtistPart.class, LocalGenrePart.class, LocalMusicListPart.class, LocalPlaylistPart.class,
            LocalSearchPart.class, DownloadPart.class};
        // Each tile i must open opens[i]. Back must then show the very same GridView instance, not
        // a rebuilt one.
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
        Button scan = find(home, TopStatusBar.class).getLeftButton();
        scan.performClick();
        // The field stays null until the scan starts, and until waits for it.
        Dialog scanning = until(() -> home.scanDialog);
        assertTrue(scanning.isShowing());
        assertEquals(List.of("正在扫描存储卡..."), texts(scanning.getWindow().getDecorView()));
        // The broadcast count taken before the second tap must be unchanged after it, which shows
        // the tap during the scan sent nothing.
        int rescans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        scan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rescans, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        // The second tap must also keep the same dialog object.
        assertSame(scanning, home.scanDialog);
        assertTrue(until(() -> home.scanAnimation.isRunning()));

        // The looper clock moves forward by Device.SCAN_MS, the length of the seeded scan, which
        // ends the scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.SCAN_MS));
        assertFalse(scanning.isShowing());
        assertFalse(home.scanning);
        scan.performClick();
        // Once the scan has ended, a tap must build a new showing dialog, not reopen the old one.
        assertTrue(until(() -> home.scanDialog != null && home.scanDialog != scanning && home.scanDialog.isShowing()));
    }

    /** Job 3: each catalog tab lists what the store holds, and albums, artists and genres open their songs. */
    @Test
    public void catalogTabsListTheStore() throws Exception {
        // The ring file lives under RINGING and the video under MV. The song tab still lists Ring
        // next to the two other songs, while the ring tab lists only Ring.
        song("/sdcard/OWVideoDownloads/qingtian.mp3", "晴天", "Jay Chou", "Ye Hui Mei", "流行");
        song("/sdcard/OWVideoDownloads/blue.mp3", "Blue Sky", "Blue Band", "Open Road", "Rock");
        // The ring is given an empty genre.
        song("/sdcard/OWVideoDownloads/RINGING/ring.mp3", "Ring", "Blue Band", "Rings", "");
        device.media.addVideo("Live", device.file("/sdcard/OWVideoDownloads/MV/live.mp4", 64));
        start();

        rows(tile(5, LocalMusicListPart.class), "晴天", "Blue Sky", "Ring");
        back();
        rows(tile(1, LocalRingListPart.class), "Ring");
        back();
        rows(tile(2, LocalVideoListPart.class), "Live");
        back();
        // Each triple gives a tile index, the catalog row to tap, and the single song expected
        // under it. For example, tile 0 lists the album Open Road, and its songs list holds only
        // Blue Sky.
        String[][] opens = {{"0", "Open Road", "Blue Sky"}, {"3", "Jay Chou", "晴天"}, {"4", "Rock", "Blue Sky"}};
        for (String[] open : opens) {
            // The row index is taken from the list's texts, so tapping does not depend on the
            // order the catalog sorts its rows.
            View catalog = tile(Integer.parseInt(open[0]), LocalCatalogPart.class);
            ListView list = rows(catalog, open[1]);
            int at = texts(list).indexOf(open[1]);
            list.performItemClick(null, at, at);
            // Albums and artists open an AlbumListPart, while genres open a GenreMembersPart, so
            // whichever appears is used.
            View songs = until(() -> find(catalog, AlbumListPart.class) != null ? find(catalog, AlbumListPart.class)
                    : find(catalog, GenreMembersPart.class));
            rows(songs, open[2]);
            assertEquals(1, find(songs, ListView.class).getCount());
            // Two Backs are needed: the first closes the songs part and the second closes the
            // catalog.
            back();
            back();
        }
    }

    /** Job 3: with nothing stored each tab shows its empty text. */
    @Test
    public void emptyTabsShowTheirEmptyText() throws Exception {
        start();
        // Only tiles 0 to 6 are checked. Search and the download manager are left out.
        for (int tab = 0; tab < 7; tab++) {
            View catalog = tile(tab, LocalCatalogPart.class);
            assertTrue(until(() -> texts(catalog).contains(main.getString(R.string.no_record_of_prompt))));
            back();
        }
    }

    /** Job 4: a tap plays the song alone; a long-press plays it, plays the list from it, or adds it to a local playlist once. */
    @Test
    public void songTapPlaysItAndLongPressOffersTheActions() throws Exception {
        song("/sdcard/OWVideoDownloads/qingtian.mp3", "晴天", "Jay Chou", "Ye Hui Mei", "流行");
        File blue = song("/sdcard/OWVideoDownloads/blue.mp3", "Blue Sky", "Blue Band", "Open Road", "Rock");
        device.mediaInfo(blue.getPath(), 180000);
        // The playlist Mine is created straight in music.db before start(), so the add-to-playlist
        // list has a row to tap.
        LocalMusicStore store = new LocalMusicStore(RuntimeEnvironment.getApplication());
        store.createPlaylist("Mine");
        store.close();
        start();
        LocalMusicListPart songs = tile(5, LocalMusicListPart.class);
        ListView list = rows(songs, "Blue Sky");
        // The row comes from the part's musicList, so the test does not depend on the sort order.
        int row = row(songs.musicList, "Blue Sky");

        // A plain tap starts a player intent of type single.
        Intent single = tap(list, row);
        assertEquals("single", single.getStringExtra("type"));
        play(single);
        assertEquals(blue.getPath(), MPlayerService.getUrl());

        Dialog actions = longPress(list, row);
        // The menu must hold exactly these four items in this order.
        assertEquals(List.of("播放当前歌曲", "加入本地播放列表", "播放当前列表", "删除歌曲"),
                texts(actions.getWindow().getDecorView()));
        press(actions, "播放当前歌曲");
        assertEquals(blue.getPath(), record(shadowOf(main).getNextStartedActivity(), "MUSIC_SINGLE").getString("URL"));
        press(longPress(list, row), "播放当前列表");
        Intent fromHere = shadowOf(main).getNextStartedActivity();
        assertEquals("local", fromHere.getStringExtra("type"));
        // The list intent starts at the long-pressed row and carries both stored songs.
        assertEquals(row, fromHere.getIntExtra("index", -1));
        assertEquals(2, ((ContentHolder) fromHere.getSerializableExtra("MUSIC_LIST")).getList().size());

        press(longPress(list, row), "加入本地播放列表");
        ListView playlists = rows(shown(AddToPlaylistPart.class), "Mine");
        playlists.performItemClick(null, 0, 0);
        assertEquals("加入本地播放列表成功", toast());
        // A second add of the same song to Mine is refused, and the store still holds one song.
        playlists.performItemClick(null, 0, 0);
        assertEquals("播放列表名已经存在", toast());
        store = new LocalMusicStore(RuntimeEnvironment.getApplication());
        assertEquals(1, store.getSongsInPlaylist("Mine").size());
        store.close();
    }

    /** Job 5: a playing song is not deleted; otherwise, confirmed, its music.db rows, file, download row and media row go. */
    @Test
    public void deleteSongRefusedWhilePlayingElseRemovesItEverywhere() throws Exception {
        song("/sdcard/OWVideoDownloads/qingtian.mp3", "晴天", "Jay Chou", "Ye Hui Mei", "流行");
        File blue = song("/sdcard/OWVideoDownloads/blue.mp3", "Blue Sky", "Blue Band", "Open Road", "Rock");
        device.mediaInfo(blue.getPath(), 180000);
        // A music.db song row for blue.mp3 with the same fields the song list uses. Name is the
        // bare file name, which containsSong checks later.
        DataMap inList = new DataMap();
        for (String[] kv : new String[][] {{"Name", "blue.mp3"}, {"Title", "Blue Sky"}, {"Singer", "Blue Band"},
            {"URL", blue.getPath()}, {"Album", "Open Road"}, {"Type", "audio/mpeg"}, {"Duration", "180000"}, {"album_id", "2"}}) {
            inList.put2(kv[0], kv[1]);
        }
        LocalMusicStore store = new LocalMusicStore(RuntimeEnvironment.getApplication());
        store.createPlaylist("Mine");
        store.addSong("Mine", inList);
        store.close();
        // A download row whose Title is the file name and whose Local_Path is its folder, so
        // together they give blue's path. Size and Downloaded_Size equal the 64 the file was
        // created with.
        DownloadDbHelper downloads = new DownloadDbHelper(RuntimeEnvironment.getApplication());
        ContentValues download = new ContentValues();
        download.put("Title", "blue.mp3");
        download.put("State", 3);
        download.put("Size", 64);
        download.put("Downloaded_Size", 64);
        download.put("Local_Path", "/sdcard/OWVideoDownloads");
        downloads.insert("downloadTable", download);
        downloads.close();
        start();
        LocalMusicListPart songs = tile(5, LocalMusicListPart.class);
        ListView list = rows(songs, "Blue Sky");
        // Blue Sky is played first, so the following delete targets the current track.
        play(tap(list, row(songs.musicList, "Blue Sky")));

        press(longPress(list, row(songs.musicList, "Blue Sky")), "删除歌曲");
        assertEquals("音乐文件正在播放无法删除！", toast());
        // The refusal toast is shown and the file stays.
        assertTrue(blue.exists());

        // After the pause, the same delete goes ahead.
        MPlayerService.pause();
        deleteConfirmed(list, row(songs.musicList, "Blue Sky"), "删除歌曲", blue, "Blue Sky", "晴天", 5,
                LocalMusicListPart.class);
        store = new LocalMusicStore(RuntimeEnvironment.getApplication());
        assertFalse(store.containsSong("blue.mp3", "Mine"));
        store.close();
        downloads = new DownloadDbHelper(RuntimeEnvironment.getApplication());
        // No download rows of any title may remain, since only the one was seeded.
        assertEquals(0, downloads.query("downloadTable", new String[] {"Title"}, null, null, null).getCount());
        downloads.close();
    }

    /** Job 9: "now playing" shows "no music" before anything played, then reopens the player on the last track. */
    @Test
    public void nowPlayingReopensTheLastTrack() throws Exception {
        File blue = song("/sdcard/OWVideoDownloads/blue.mp3", "Blue Sky", "Blue Band", "Open Road", "Rock");
        device.mediaInfo(blue.getPath(), 180000);
        LyricsManager.getInstance().setResult(null);
        start();
        Button nowPlaying = find(shown(LocalMusicPart.class), TopStatusBar.class).getRightButton();
        nowPlaying.performClick();
        // Before anything has played, the button only shows the nomusic toast.
        assertEquals(main.getString(R.string.nomusic), toast());

        ListView list = rows(tile(5, LocalMusicListPart.class), "Blue Sky");
        press(longPress(list, 0), "播放当前列表");
        play(shadowOf(main).getNextStartedActivity());
        // Back returns to the home part whose now-playing button was found before the list was
        // opened.
        back();
        nowPlaying.performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), again.getComponent().getClassName());
        assertEquals("local", again.getStringExtra("type"));
        // The index extra points into MUSIC_LIST at the entry whose URL is blue's path, so the
        // player reopens on the last track.
        assertEquals(blue.getPath(), ((DataNode) ((ContentHolder) again.getSerializableExtra("MUSIC_LIST")).getList()
                .get(again.getIntExtra("index", -1))).getString("URL"));
    }

    /** Job 6: create, rename, open, add music once, play from a song, delete a song and the list. */
    @Test
    public void localPlaylists() throws Exception {
        song("/sdcard/OWVideoDownloads/qingtian.mp3", "晴天", "Jay Chou", "Ye Hui Mei", "流行");
        song("/sdcard/OWVideoDownloads/blue.mp3", "Blue Sky", "Blue Band", "Open Road", "Rock");
        start();
        LocalPlaylistPart playlists = tile(6, LocalPlaylistPart.class);
        create(playlists, "Mine");
        ListView lists = rows(playlists, "Mine");
        press(longPress(lists, 0), "重命名列表");
        // The rename dialog's text field still holds the old name Mine after Ours has been typed
        // and confirmed.
        assertEquals("Mine", enter("Ours").text);
        rows(playlists, "Ours");

        lists.performItemClick(null, 0, 0);
        LocalPlaylistDetailPart detail = shown(LocalPlaylistDetailPart.class);
        detail.body.performLongClick();
        press(dialog(), "添加音乐");
        ListView all = rows(shown(AllMusicListPart.class), "晴天", "Blue Sky");
        // Blue Sky is added twice and then 晴天 once. The stored order lists 晴天 first although Blue
        // Sky was added first.
        all.performItemClick(null, 1, 1);
        assertEquals("加入本地播放列表成功", toast());
        all.performItemClick(null, 1, 1);
        assertEquals("歌曲已经在播放列表中", toast());
        all.performItemClick(null, 0, 0);
        assertEquals(List.of("晴天", "Blue Sky"), List.of(((DataNode) stored("Ours").get(0)).getString("Title"),
                ((DataNode) stored("Ours").get(1)).getString("Title")));

        back();
        // Two Backs leave the all-music and detail parts for the grid. The playlist tab is then
        // reopened from the grid to show the stored songs.
        back();
        lists = rows(tile(6, LocalPlaylistPart.class), "Ours");
        lists.performItemClick(null, 0, 0);
        LocalSongListPart songs = shown(LocalSongListPart.class);
        ListView list = rows(songs, "晴天", "Blue Sky");
        // Tapping the second song starts a list-type intent whose index extra is 1.
        Intent fromTap = tap(list, 1);
        assertEquals("local", fromTap.getStringExtra("type"));
        assertEquals(1, fromTap.getIntExtra("index", -1));
        Dialog actions = longPress(list, 1);
        assertEquals(List.of("播放当前列表", "添加音乐", "删除音乐"), texts(actions.getWindow().getDecorView()));
        press(actions, "播放当前列表");
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("index", -1));
        press(longPress(list, 1), "删除音乐");
        // After the confirmation both music.db and the part's songs field drop to one song.
        Screen.click((AlertDialog) dialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, stored("Ours").size());
        assertEquals(1, songs.songs.size());

        back();
        LocalPlaylistPart reopened = tile(6, LocalPlaylistPart.class);
        // The list is deleted from a freshly opened playlist tab.
        press(longPress(rows(reopened, "Ours"), 0), "删除本地列表");
        Screen.click((AlertDialog) dialog(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(until(() -> texts(reopened).contains(main.getString(R.string.no_record_of_prompt))));
        assertEquals(0, stored(null).size());
        // Deleting the list also leaves no songs stored under its name.
        assertEquals(0, stored("Ours").size());
    }

    /** music.db's rules on the name dialog: not empty, no ¥£×÷°, 20 characters at most, no duplicate, ten lists. */
    @Test
    public void playlistNameRules() throws Exception {
        start();
        LocalPlaylistPart playlists = tile(6, LocalPlaylistPart.class);
        // A blank name is refused and the dialog is left showing.
        assertTrue(create(playlists, " ").isShowing());
        assertEquals("列表名不能为空！", toast());
        assertTrue(create(playlists, "a×b").isShowing());
        assertEquals("不能输入不规则字符¥,£,°,×或÷等字符", toast());
        // Twenty-one letters, a to u, produce the length toast. The stored name keeps the first
        // twenty, a to t.
        create(playlists, "abcdefghijklmnopqrstu");
        assertEquals("新建列表不能超过20个字符！", toast());
        assertEquals("abcdefghijklmnopqrst", ((DataNode) stored(null).get(0)).getString("Name"));
        // The stored twenty-letter name now counts as a duplicate.
        create(playlists, "abcdefghijklmnopqrst");
        assertEquals("播放列表名已经存在", toast());
        // One list already exists, so List 1 to List 9 bring the total to ten. List 10 is then
        // refused with the limit toast.
        for (int i = 1; i < 11; i++) {
            create(playlists, "List " + i);
        }
        assertEquals("已经超过最大列表数10!", toast());
        assertEquals(10, stored(null).size());
    }

    /** Job 7: a ring plays on a tap; its long-press plays it, or deletes it once confirmed: file, download row and row go. */
    @Test
    public void ringsPlayAndDelete() throws Exception {
        File ring = song("/sdcard/OWVideoDownloads/RINGING/ring.mp3", "Ring", "Blue Band", "Rings", "");
        song("/sdcard/OWVideoDownloads/RINGING/bell.mp3", "Bell", "Blue Band", "Rings", "");
        device.mediaInfo(ring.getPath(), 30000);
        start();
        LocalRingListPart rings = tile(1, LocalRingListPart.class);
        ListView list = rows(rings, "Ring", "Bell");
        // The row is looked up in the part's items, so it matches Ring whatever the sort order.
        int row = row(rings.items, "Ring");
        play(tap(list, row));
        assertEquals(ring.getPath(), MPlayerService.getUrl());
        // The ring is paused before its menu and deletion steps, as the song test does before its
        // own deletion.
        MPlayerService.pause();

        Dialog actions = longPress(list, row);
        assertEquals(List.of("播放当前振铃", "删除振铃"), texts(actions.getWindow().getDecorView()));
        press(actions, "播放当前振铃");
        assertEquals(ring.getPath(), record(shadowOf(main).getNextStartedActivity(), "MUSIC_SINGLE").getString("URL"));
        deleteConfirmed(list, row, "删除振铃", ring, "Ring", "Bell", 1, LocalRingListPart.class);
    }

    /** Job 8: an MV opens the video player on its file; its long-press plays it, or deletes it once confirmed. */
    @Test
    public void mvsPlayAndDelete() throws Exception {
        File live = device.file("/sdcard/OWVideoDownloads/MV/live.mp4", 64);
        device.media.addVideo("Live", live);
        device.media.addVideo("Tour", device.file("/sdcard/OWVideoDownloads/MV/tour.mp4", 64));
        start();
        LocalVideoListPart mvs = tile(2, LocalVideoListPart.class);
        ListView list = rows(mvs, "Live", "Tour");
        Intent player = tap(list, 0);
        assertEquals(NewVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        DataNode video = record(player, "VideoData");
        // The record splits the path into folder and name. For example,
        // "/sdcard/OWVideoDownloads/MV" + "/" + "live.mp4" gives live's path.
        assertEquals(live.getPath(), video.getString("Local_Path") + "/" + video.getString("Name"));

        Dialog actions = longPress(list, 0);
        assertEquals(List.of("播放当前MV", "删除MV"), texts(actions.getWindow().getDecorView()));
        press(actions, "播放当前MV");
        assertEquals("live.mp4", record(shadowOf(main).getNextStartedActivity(), "VideoData").getString("Name"));
        deleteConfirmed(list, 0, "删除MV", live, "Live", "Tour", 2, LocalVideoListPart.class);
    }

    /** A finger on the row, held past the long-press time, then lifted: the menu opens and the lift taps nothing. */
    private void hold(ListView list, int row, String... menu) throws InterruptedException {
        // A ListView's children are only its visible rows, so the row is offset by the first
        // visible position to find its child view.
        View view = list.getChildAt(row - list.getFirstVisiblePosition());
        int[] at = new int[2];
        // The touch goes to the centre of the row, in window coordinates, as MainActivity receives
        // it.
        view.getLocationInWindow(at);
        // Both events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
            // After each event the clock runs for twice the long-press timeout. The long-press
            // therefore fires while the finger is still down, before UP.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
        }
        Dialog dialog = dialog();
        assertEquals(List.of(menu), texts(dialog.getWindow().getDecorView()));
        // The lift must start no activity: the held row opens only its menu.
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.dismiss();
        // The menu is dismissed and Back is pressed, so the next hold starts again from the grid.
        back();
    }

    /** Jobs 7, 8 and the local search: a held ring, MV or found song opens its menu alone. */
    @Test
    public void heldRowsOpenTheirMenuAlone() throws Exception {
        File ring = song("/sdcard/OWVideoDownloads/RINGING/ring.mp3", "Ring", "Blue Band", "Rings", "");
        device.mediaInfo(ring.getPath(), 30000);
        device.media.addVideo("Live", device.file("/sdcard/OWVideoDownloads/MV/live.mp4", 64));
        start();
        hold(rows(tile(1, LocalRingListPart.class), "Ring"), 0, "播放当前振铃", "删除振铃");
        hold(rows(tile(2, LocalVideoListPart.class), "Live"), 0, "播放当前MV", "删除MV");
        LocalSearchPart search = tile(7, LocalSearchPart.class);
        ((EditText) search.findViewById(R.id.edit)).setText("Ring");
        search.findViewById(R.id.btn_search).performClick();
        hold(rows(shown(CategoryListPart.class), "Ring"), 0, "播放当前音乐");
    }
}
