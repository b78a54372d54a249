package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.click;
import static com.dalnolio.music.ui.Screen.online;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.welderen.softclient.engine.util.data.DataNode;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 10: the online-lists tab, its playlists and their songs, adding songs and the favourites under More. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlaylistTest {
    @Rule
    public final StubServer server = new StubServer();

    private static MainActivity lists() throws InterruptedException {
        MainActivity main = online();
        tab(main, R.id.onlinelist, "我的最爱");
        return main;
    }

    static void tab(MainActivity main, int tab, String shows) throws InterruptedException {
        main.findViewById(tab).performClick();
        until(() -> texts(main, R.id.body).contains(shows));
    }

    /** The shown list holding a row with this text. */
    static ListView list(View view, String shows) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView && texts(view).contains(shows)) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i), shows);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static ListView list(MainActivity main, String shows) throws InterruptedException {
        return until(() -> list(main.findViewById(R.id.body), shows));
    }

    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the row once a list of the screen shows it. */
    static void tapRow(MainActivity main, String text) throws InterruptedException {
        until(() -> Screen.tapRow(main.findViewById(R.id.body), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void longPress(MainActivity main, String text) throws InterruptedException {
        ListView list = list(main, text);
        int i = row(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view showing exactly this text. */
    static View view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button of the newest dialog (it must be newer than {@code before}); returns that dialog. */
    static Dialog press(Dialog before, String button) throws InterruptedException {
        Dialog dialog = until(() -> ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
        view(dialog.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Long-presses the row and taps a button of the menu that opens. */
    static Dialog menu(MainActivity main, String row, String button) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        longPress(main, row);
        return press(before, button);
    }

    /** Long-presses the online-lists body and taps the menu's "new list". */
    private static Dialog newList(MainActivity main) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        ((ViewGroup) main.findViewById(R.id.body)).getChildAt(0).findViewById(R.id.body).performLongClick();
        return press(before, "新建列表");
    }

    /** Types into the name dialog that the last press opened and confirms it. */
    private static Dialog name(Dialog menu, String name) throws InterruptedException {
        Dialog dialog = until(() -> ShadowDialog.getLatestDialog() != menu ? ShadowDialog.getLatestDialog() : null);
        EditText edit = until(() -> edit(dialog.getWindow().getDecorView()));
        edit.setText(name);
        return press(menu, "确定");
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Confirms the newest alert (yes is its neutral button). */
    static void confirm(AlertDialog before) throws InterruptedException {
        click(until(() -> ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null),
                AlertDialog.BUTTON_NEUTRAL);
    }

    /** Waits for a toast with this text; toasts shown until then are forgotten. */
    static void toast(String text) throws InterruptedException {
        until(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** The rows of the shown list holding this text; none while no such list shows. */
    private static List<String> rows(MainActivity main, String shows) {
        ListView list = list(main.findViewById(R.id.body), shows);
        return list == null ? List.of() : texts(list);
    }

    /** Job 1: the tab lists the playlists by name. */
    @Test
    public void listsThePlaylists() throws Exception {
        MainActivity main = lists();
        assertEquals(List.of("我的最爱", "开车听", "经典老歌"), rows(main, "我的最爱"));
    }

    /** Job 2: both ways to a new list send the typed name and reload the list with it. */
    @Test
    public void createsAListFromTheBodyAndFromTheRowMenu() throws Exception {
        MainActivity main = lists();
        name(newList(main), "周末");
        until(() -> texts(main, R.id.body).contains("周末"));

        name(menu(main, "开车听", "新建列表"), "跑步");
        until(() -> rows(main, "跑步").size() > 0);
        assertEquals(List.of("我的最爱", "开车听", "经典老歌", "周末", "跑步"), rows(main, "跑步"));
    }

    /** The rules under job 2: an empty name is refused before sending; an Info naming 302024/302025 shows, nothing reloads. */
    @Test
    public void refusesEmptyAndShowsTheServersNameErrors() throws Exception {
        MainActivity main = lists();
        ListView shown = list(main, "开车听");
        Dialog empty = name(newList(main), " ");
        toast("列表名不能为空！");
        assertTrue(empty.isShowing());
        empty.dismiss();

        name(newList(main), "开车听");
        toast("302024 列表名称已存在");

        // A full-width space passes the client's trim; the server finds the name blank.
        name(menu(main, "开车听", "新建列表"), "\u3000");
        toast("302025 列表名称不能为空");
        assertSame(shown, list(main, "开车听"));
        assertEquals(List.of("我的最爱", "开车听", "经典老歌"), rows(main, "开车听"));
    }

    /** Job 3: delete asks, then the row goes; with none left the tab shows the no-record prompt. */
    @Test
    public void deletesListsDownToThePrompt() throws Exception {
        MainActivity main = lists();
        AlertDialog asked = null;
        for (String name : List.of("开车听", "我的最爱", "经典老歌")) {
            menu(main, name, "删除列表");
            confirm(asked);
            asked = ShadowAlertDialog.getLatestAlertDialog();
            until(() -> !texts(main, R.id.body).contains(name));
        }
        assertEquals(List.of("在线播放列表", "正在播放", main.getString(R.string.no_record_of_prompt)), texts(main, R.id.body));

        tab(main, R.id.localmusic, "下载管理");
        tab(main, R.id.onlinelist, main.getString(R.string.no_record_of_prompt));
    }

    /** Job 4: rename opens prefilled, sends the new name and the row shows it. */
    @Test
    public void renamesAList() throws Exception {
        MainActivity main = lists();
        Dialog menu = menu(main, "开车听", "重命名列表");
        Dialog dialog = until(() -> ShadowDialog.getLatestDialog() != menu ? ShadowDialog.getLatestDialog() : null);
        assertEquals("开车听", edit(dialog.getWindow().getDecorView()).getText().toString());
        name(menu, "路上听");
        until(() -> rows(main, "我的最爱").contains("路上听"));

        tab(main, R.id.localmusic, "下载管理");
        tab(main, R.id.onlinelist, "路上听");
    }

    /** Job 5: a list opens as tabs, one per playlist, each with its songs; a song opens its detail. */
    @Test
    public void opensAListAsTabsOfSongs() throws Exception {
        MainActivity main = lists();
        tapRow(main, "我的最爱");
        ListView songs = list(main, "Morning Rain");
        assertEquals(List.of("Love Letter", "Morning Rain", "Endless Love"),
                List.of(0, 1, 2).stream().map(i -> ((DataNode) songs.getItemAtPosition(i)).getString("Title")).toList());
        assertEquals(3, songs.getCount());
        view(main.findViewById(R.id.body), "开车听").performClick();
        list(main, "Night Train");

        tapRow(main, "Night Train");
        until(() -> texts(main, R.id.body).contains("下载MP3 1.00元"));
    }

    /** The paging rule: a playlist longer than a page asks for the next page at its end while Last says more. */
    @Test
    public void pagesAPlaylist() throws Exception {
        MainActivity main = lists();
        tapRow(main, "经典老歌");
        ListView songs = list(main, "Blue Horizon");
        assertEquals(5, count(songs));
        scrollToEnd(songs);
        until(() -> count(songs) == 10);
        assertEquals("Blue Note", ((DataNode) songs.getItemAtPosition(9)).getString("Title"));
        scrollToEnd(songs);
        until(() -> count(songs) == 11);
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** What a fling to the last row tells the list's scroll listener. */
    private static void scrollToEnd(ListView list) {
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int all = list.getAdapter().getCount();
        listener.onScroll(list, 0, all, all);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Job 6: a song removed from the shown tab's playlist goes from the list, and the Info shows. */
    @Test
    public void removesASongFromTheShownTabsPlaylist() throws Exception {
        MainActivity main = lists();
        tapRow(main, "我的最爱");
        list(main, "Morning Rain");
        view(main.findViewById(R.id.body), "开车听").performClick();
        menu(main, "Night Train", main.getString(R.string.deletolist));
        confirm(null);
        toast("已从列表中删除");
        until(() -> !texts(main, R.id.body).contains("Night Train"));
        assertTrue(texts(main, R.id.body).contains("Neon City"));
    }

    /** Job 7: a catalog song goes into a chosen playlist. */
    @Test
    public void addsACatalogSongToAPlaylist() throws Exception {
        MainActivity main = online();
        tapRow(main, "热门榜单");
        menu(main, "Paper Boats", main.getString(R.string.addtolist));
        tapRow(main, "我的最爱");
        toast("已添加到列表");

        tab(main, R.id.onlinelist, "我的最爱");
        tapRow(main, "我的最爱");
        list(main, "Paper Boats");
    }

    /** Job 8: a favourite added from a playlist song is listed under More; deleting asks and removes rows down to the prompt. */
    @Test
    public void favouritesAreAddedListedAndDeleted() throws Exception {
        MainActivity main = lists();
        tapRow(main, "我的最爱");
        menu(main, "Morning Rain", main.getString(R.string.addtomyfavorites));
        toast("收藏成功");

        tab(main, R.id.more, "帮助");
        tapRow(main, main.getString(R.string.myfavorites));
        ListView favourites = list(main, "Morning Rain");
        assertTrue(texts(favourites).contains("Blue Horizon"));
        AlertDialog asked = null;
        for (String title : List.of("Blue Horizon", "Morning Rain")) {
            longPress(main, title);
            AlertDialog before = asked;
            asked = until(() -> ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null);
            assertEquals("是否删除" + title + "?", shadowOf(asked).getMessage());
            click(asked, AlertDialog.BUTTON_NEUTRAL);
            toast("已取消收藏");
            until(() -> !texts(main, R.id.body).contains(title));
        }
        until(() -> texts(main, R.id.body).contains(main.getString(R.string.no_record_of_prompt)));
        assertFalse(texts(main, R.id.body).contains("Morning Rain"));
    }
}
