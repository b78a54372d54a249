package com.dalnolio.music.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnolio.music.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** What the start tests share: waiting for the app's worker threads and timers, reading what a screen shows. */
final class Screen {
    private Screen() {
    }

    /** Runs the main looper (and its clock) until the value is there: not null, not false; at most 10 s. */
    static <T> T until(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    /** The texts of the visible TextViews (buttons too) under the view, in tree order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps a dialog button; AlertDialog hands the click to its listener through the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(Activity activity, int id) {
        return texts(activity.findViewById(id));
    }

    /** MainActivity as LoginActivity opens it online, once its tab shows the root catalogs. */
    static MainActivity online() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> texts(main, R.id.body).contains("新歌速递"));
        return main;
    }

    /** The online tab on the detail of a song of the first chart, once the detail menu shows. */
    static MainActivity songDetail(String song) throws InterruptedException {
        MainActivity main = online();
        tap(main, "热门榜单");
        tap(main, song);
        until(() -> texts(main, R.id.menu).contains("下载歌词") && list(main) != null && list(main).getCount() > 0);
        return main;
    }

    /** The shown list of the body, the innermost one when lists are nested. */
    static ListView list(Activity activity) {
        List<ListView> lists = new ArrayList<>();
        collect(activity.findViewById(R.id.body), ListView.class, lists);
        return lists.isEmpty() ? null : lists.get(lists.size() - 1);
    }

    /** The visible views of the type under the view, in tree order. */
    static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** The on-screen row of the shown list whose texts hold the text, once it is there. */
    static View row(Activity activity, String text) throws InterruptedException {
        return until(() -> {
            ListView list = list(activity);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The texts of every row of the shown list, on screen or not. */
    static List<List<String>> items(Activity activity) {
        List<List<String>> items = new ArrayList<>();
        ListView list = list(activity);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            items.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return items;
    }

    /** Taps the row of the shown list whose texts hold the text (on screen or not), once it is there. */
    static void tap(Activity activity, String text) throws InterruptedException {
        until(() -> list(activity) != null && tapRow(list(activity), text));
    }

    /** Taps an option of the song detail and answers yes. */
    static void order(Activity activity, String option) throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(activity, option);
        AlertDialog confirm = until(() -> ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals("确定" + option + "?", shadowOf(confirm).getMessage());
        click(confirm, AlertDialog.BUTTON_NEUTRAL);
    }

    /** Scrolls the shown list to its last row and lets it stop there. */
    static void scrollToEnd(Activity activity) {
        ListView list = list(activity);
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getAdapter().getCount();
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The data rows of the shown list (its loading footer left out). */
    static int rows(Activity activity) {
        ListView list = list(activity);
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Deletes a file that the app wrote where its code names, and the two directories above it when left empty. */
    static void dropWritten(File file) {
        if (file.delete() && file.getParentFile().delete()) {
            file.getParentFile().getParentFile().delete();
        }
    }

    /** Taps the row, out of sight too, of a list or grid under the view whose texts hold the text; true when one was found. */
    static boolean tapRow(View view, String text) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (texts(row).contains(text)) {
                    list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapRow(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A user's drag of the seek bar's thumb to that fraction of its width. */
    static void drag(SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for that long on its clock. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Routes the app's requests to a gateway that cannot reach the server: each answers 502. Stop it after. */
    static HttpServer badGateway() throws IOException {
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        gateway.start();
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        return gateway;
    }
}
