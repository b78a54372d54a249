package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.click;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * MainActivity as LoginActivity opens it (extra "offline"): its bottom tabs, Back and quit. Its onDestroy ends the
 * process, so no test drives it there; a quit is seen as isFinishing().
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StubServer server = new StubServer();

    /** Opens MainActivity and waits for the tab it selects by itself (a delayed click) to fill the body. */
    private static MainActivity start(boolean offline, String shows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", offline);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> texts(main, R.id.body).contains(shows));
        return main;
    }

    private static void tap(MainActivity main, int tab, String shows) throws InterruptedException {
        main.findViewById(tab).performClick();
        until(() -> texts(main, R.id.body).contains(shows));
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The rule under job 2: offline hides the network tabs (online music, online lists, search, more). */
    @Test
    public void offlineHidesTheNetworkTabs() throws Exception {
        assertEquals(List.of("在线音乐", "在线歌单", "本地音乐", "搜索", "更多"), texts(start(false, "热门榜单"), R.id.menu));
        assertEquals(List.of("本地音乐"), texts(start(true, "下载管理"), R.id.menu));
    }

    /** Job 4: each tab shows its screen; tapping the selected tab again does nothing. */
    @Test
    public void eachTabShowsItsScreen() throws Exception {
        MainActivity main = start(false, "热门榜单");
        tap(main, R.id.onlinelist, "我的最爱");
        tap(main, R.id.localmusic, "下载管理");
        tap(main, R.id.search, "搜索全部");
        tap(main, R.id.more, "帮助");
        tap(main, R.id.onlinemusic, "热门榜单");

        ViewGroup body = main.findViewById(R.id.body);
        Object shown = body.getChildAt(0);
        main.findViewById(R.id.onlinemusic).performClick();
        assertSame(shown, body.getChildAt(0));
    }

    /** Job 5: Back restores the screen before; at a tab's top it asks to quit: no closes, yes finishes. */
    @Test
    public void backRestoresThenAsksToQuit() throws Exception {
        MainActivity main = start(false, "热门榜单");
        List<String> root = texts(main, R.id.body);
        ListView catalogs = main.findViewById(R.id.img_listview);
        catalogs.performItemClick(catalogs.getChildAt(1), 1, 1);
        until(() -> texts(main, R.id.body).contains("摇滚"));

        back(main);
        assertEquals(root, until(() -> texts(main, R.id.body)));
        back(main);
        AlertDialog quit = until(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(main.getString(R.string.quit_tips), shadowOf(quit).getMessage());
        click(quit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        AlertDialog again = until(() -> ShadowAlertDialog.getLatestAlertDialog() != quit ? ShadowAlertDialog.getLatestAlertDialog() : null);
        click(again, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(main.isFinishing());
    }
}
