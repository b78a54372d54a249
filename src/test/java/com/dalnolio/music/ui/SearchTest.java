package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.click;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.ui.components.ContentHolder;
import com.welderen.softclient.engine.util.data.DataNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The search tab of MainActivity: online search with its history, paging and "now playing" button; and the search
 * tab of the local-music tabs, on the media store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final StubServer server = new StubServer();
    @Rule
    public final Device device = new Device();

    /** Opens MainActivity as LoginActivity does and taps its search tab. */
    private static MainActivity searchTab() throws InterruptedException {
        MainActivity main = Screen.online();
        main.findViewById(R.id.search).performClick();
        until(() -> texts(main, R.id.body).contains("搜索全部"));
        return main;
    }

    /** An offline start opens the local-music tab by itself; its home grid's tile 7 opens the search tab. */
    private static MainActivity localSearchTab() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        GridView grid = until(() -> main.findViewById(R.id.localgrid));
        grid.performItemClick(null, 7, 7);
        until(() -> main.findViewById(R.id.btn_search));
        return main;
    }

    /** Types the keyword, taps a search button and waits for the result page's list or its no-record prompt. */
    private static List<String> search(MainActivity main, String keyword, int button) throws InterruptedException {
        ((EditText) main.findViewById(R.id.edit)).setText(keyword);
        main.findViewById(button).performClick();
        until(() -> main.findViewById(R.id.img_listview) != null || texts(main, R.id.body).contains("暂无记录"));
        return titles(main);
    }

    /** The titles the result list holds (all rows, not only the visible ones); none for the prompt. */
    private static List<String> titles(MainActivity main) {
        List<String> out = new ArrayList<>();
        ListView list = main.findViewById(R.id.img_listview);
        for (int i = 0; list != null && i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(((DataNode) list.getItemAtPosition(i)).getString("Title"));
        }
        return out;
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A slow finger drag from the list's bottom to its top, then lifted: the list scrolls to its end and stops. */
    private static void dragUp(ListView list) {
        long t = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        int h = list.getHeight();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - 5, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, h - 5 - i * (h - 10) / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Types the text one key at a time, as the keyboard does. */
    private static void type(EditText edit, String text) {
        for (char c : text.toCharArray()) {
            edit.getText().append(c);
        }
    }

    /** The player intent that a tap started: type "single", and the song it carries. */
    private static String playsAlone(MainActivity main) {
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("single", play.getStringExtra("type"));
        return ((ContentHolder) play.getSerializableExtra("MUSIC_SINGLE")).getRecord().getString("Title");
    }

    /** Taps a button of the title bar that the body shows. */
    private static void tapBar(MainActivity main, int button) {
        main.findViewById(R.id.body).findViewById(button).performClick();
    }

    private static boolean keyboardShown(MainActivity main) {
        return shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    /** Job 1: a singer search lists the stand-in's matches, hides the keyboard; a tap opens the song's detail. */
    @Test
    public void searchListsTheMatchesAndOpensOne() throws Exception {
        MainActivity main = searchTab();
        EditText edit = main.findViewById(R.id.edit);
        shadowOf(main).setCurrentFocus(edit);
        edit.performClick();
        assertTrue(keyboardShown(main));

        List<String> found = search(main, "Lin Yu", R.id.btn_search_author);
        assertEquals(List.of("Love Letter", "Blue Horizon", "Morning Rain", "Paper Boats", "Endless Love"), found);
        assertFalse(keyboardShown(main));
        assertEquals(List.of("返回", "搜索结果"), texts(main, R.id.body).subList(0, 2));

        ListView list = main.findViewById(R.id.img_listview);
        list.performItemClick(list.getChildAt(1), 1, 1);
        until(() -> texts(main, R.id.body).contains("歌手：Lin Yu"));
        assertTrue(texts(main, R.id.body).contains("Blue Horizon"));
    }

    /** The mend under "still broken": stopping the list at its end loads the next page into it. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = searchTab();
        search(main, "Lin Yu", R.id.btn_search_author);
        dragUp(main.findViewById(R.id.img_listview));
        until(() -> titles(main).size() == 6);
        assertEquals("Quiet Harbour", titles(main).get(5));
    }

    /** Srchby: all matches titles and singers, song only titles, singer only singers; no match shows the prompt. */
    @Test
    public void searchByAllSongOrSinger() throws Exception {
        MainActivity main = searchTab();
        assertEquals(List.of("Quiet Harbour", "Moonlight Sonata"), search(main, "harbo", R.id.btn_search_all));
        back(main);
        assertEquals(List.of("Quiet Harbour"), search(main, "harbo", R.id.btn_search_song));
        back(main);
        assertEquals(List.of("Moonlight Sonata"), search(main, "harbo", R.id.btn_search_author));
        back(main);
        assertEquals(List.of(), search(main, "Lin Yu", R.id.btn_search_song));
        assertTrue(texts(main, R.id.body).contains("暂无记录"));
    }

    /** An empty keyword is refused with the code's prompt; a failed search leaves its page, whose left button goes back. */
    @Test
    public void emptyKeywordIsRefusedAndAFailedSearchGoesBack() throws Exception {
        MainActivity main = searchTab();
        ((EditText) main.findViewById(R.id.edit)).setText("   ");
        main.findViewById(R.id.btn_search_all).performClick();
        assertEquals("请先输入搜索内容！", until(ShadowToast::getTextOfLatestToast));
        assertTrue(texts(main, R.id.body).contains("搜索全部"));
        EditText edit = main.findViewById(R.id.edit);
        edit.setText("");
        type(edit, "0123456789abcdefghijk");
        assertEquals("搜索字符不能超过20个字!", until(ShadowToast::getTextOfLatestToast));
        assertEquals("0123456789abcdefghij", edit.getText().toString());

        server.stub.stop();
        ((EditText) main.findViewById(R.id.edit)).setText("Lin Yu");
        main.findViewById(R.id.btn_search_all).performClick();
        until(() -> texts(main, R.id.body).contains("搜索结果"));
        Thread.sleep(2000);
        until(() -> true);
        assertNull(main.findViewById(R.id.img_listview));
        assertFalse(texts(main, R.id.body).contains("暂无记录"));
        tapBar(main, R.id.top_left_button);
        assertTrue(texts(main, R.id.body).contains("搜索全部"));
    }

    /** Job 2: with none stored the history button says so; then it lists the keywords newest first and a pick fills the box. */
    @Test
    public void historyListsKeywordsAndAPickFillsTheBox() throws Exception {
        MainActivity main = searchTab();
        tapBar(main, R.id.top_left_button);
        assertEquals(main.getString(R.string.no_search_history), until(ShadowToast::getTextOfLatestToast));

        search(main, "love", R.id.btn_search_song);
        back(main);
        search(main, "Lin Yu", R.id.btn_search_author);
        back(main);
        ((EditText) main.findViewById(R.id.edit)).setText("");
        tapBar(main, R.id.top_left_button);
        AlertDialog history = until(ShadowAlertDialog::getLatestAlertDialog);
        ListView rows = history.getListView();
        assertEquals(List.of("Lin Yu", "love"), List.of(rows.getItemAtPosition(0), rows.getItemAtPosition(1)));
        shadowOf(history).clickOnItem(1);
        assertEquals("love", ((EditText) main.findViewById(R.id.edit)).getText().toString());
    }

    /** The history rule: five keywords kept (the oldest dropped), a repeated one not stored twice, newest first. */
    @Test
    public void historyKeepsFiveNewestOnceEach() throws Exception {
        MainActivity main = searchTab();
        for (String keyword : new String[] {"a", "b", "c", "a", "d", "e", "f"}) {
            search(main, keyword, R.id.btn_search_all);
            back(main);
        }
        tapBar(main, R.id.top_left_button);
        ListView rows = until(ShadowAlertDialog::getLatestAlertDialog).getListView();
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.add(rows.getItemAtPosition(i));
        }
        assertEquals(List.of("f", "e", "d", "c", "b"), shown);
    }

    /** Job 4: "now playing" says there is no music, and after a song played it reopens the player on that song. */
    @Test
    public void nowPlayingReopensTheLastTrack() throws Exception {
        LyricsManager.getInstance().setResult(null); // a new process has no record; an earlier test in this JVM may have left one
        MainActivity main = searchTab();
        tapBar(main, R.id.top_right_button);
        assertEquals(main.getString(R.string.nomusic), until(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(main).getNextStartedActivity());

        server.stub.setPaid(true);
        device.file("/sdcard/OWVideoDownloads/Love Letter.lrc", 0); // lyric on the card: the paid order plays at once
        search(main, "Love Letter", R.id.btn_search_song);
        ListView list = main.findViewById(R.id.img_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        until(() -> texts(main, R.id.body).contains("在线试听 0.10元"));
        ListView buy = main.findViewById(R.id.img_listview);
        buy.performItemClick(buy.getChildAt(0), 0, 0);
        click(until(ShadowAlertDialog::getLatestAlertDialog), AlertDialog.BUTTON_NEUTRAL);
        Robolectric.buildActivity(AudioPlayer.class, until(() -> shadowOf(main).getNextStartedActivity())).setup();
        back(main);
        back(main);
        until(() -> texts(main, R.id.body).contains("正在播放"));

        tapBar(main, R.id.top_right_button);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), again.getComponent().getClassName());
        assertEquals("online", again.getStringExtra("type"));
        assertEquals("Love Letter", ((ContentHolder) again.getSerializableExtra("ONLINE_MUSIC")).getRecord().getString("Title"));
    }

    /** Job 3: the local search tab finds songs by file name, artist or title; a tap plays one alone, so does a long-press's offer. */
    @Test
    public void localSearchFindsByNameArtistOrTitleAndPlaysOne() throws Exception {
        device.media.addSong("Blue Sky", "Jay", "Open Road", "", 180000, device.file("/sdcard/OWVideoDownloads/sky.mp3", 64));
        device.media.addSong("Ring", "Blue Band", "Rings", "", 180000, device.file("/sdcard/OWVideoDownloads/ring.mp3", 64));
        device.media.addSong("晴天", "Jay", "Ye Hui Mei", "", 180000, device.file("/sdcard/OWVideoDownloads/blue.mp3", 64));
        device.media.addSong("Rain", "Jay", "Ye Hui Mei", "", 180000, device.file("/sdcard/OWVideoDownloads/rain.mp3", 64));
        MainActivity main = localSearchTab();
        EditText edit = main.findViewById(R.id.edit);
        type(edit, "blue");
        main.findViewById(R.id.btn_search).performClick();
        until(() -> main.findViewById(R.id.img_listview));
        assertEquals(List.of("Blue Sky", "Ring", "晴天"), titles(main));

        ListView list = main.findViewById(R.id.img_listview);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("晴天", playsAlone(main));
        AdapterView.OnItemLongClickListener longPress = list.getOnItemLongClickListener();
        longPress.onItemLongClick(list, list.getChildAt(1), 1, 1);
        Dialog offer = until(ShadowDialog::getLatestDialog);
        Button play = LocalMusicTest.find(offer.getWindow().getDecorView(), Button.class);
        assertEquals("播放当前音乐", play.getText().toString());
        play.performClick();
        assertFalse(offer.isShowing());
        assertEquals("Ring", playsAlone(main));
    }

    /** The local field takes 15 characters at most; an empty one is refused; no match shows the no-record prompt. */
    @Test
    public void localSearchInputRules() throws Exception {
        device.media.addSong("Rain", "Jay", "Ye Hui Mei", "", 180000, device.file("/sdcard/OWVideoDownloads/rain.mp3", 64));
        MainActivity main = localSearchTab();
        EditText edit = main.findViewById(R.id.edit);
        main.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索内容", until(ShadowToast::getTextOfLatestToast));
        type(edit, "0123456789abcdef");
        assertEquals("只能输入15个字符!", until(ShadowToast::getTextOfLatestToast));
        assertEquals("0123456789abcde", edit.getText().toString());
        main.findViewById(R.id.btn_search).performClick();
        until(() -> texts(main, R.id.body).contains("暂无记录"));
    }
}
