package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.click;
import static com.dalnolio.music.ui.Screen.idle;
import static com.dalnolio.music.ui.Screen.items;
import static com.dalnolio.music.ui.Screen.order;
import static com.dalnolio.music.ui.Screen.row;
import static com.dalnolio.music.ui.Screen.songDetail;
import static com.dalnolio.music.ui.Screen.tap;
import static com.dalnolio.music.ui.Screen.tapRow;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.ui.components.ContentHolder;
import com.sun.net.httpserver.HttpServer;
import com.welderen.softclient.engine.util.http.DrawableCache;
import com.welderen.softclient.engine.util.download.DownloadQueue;
import com.welderen.softclient.engine.util.download.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Downloads into /sdcard/OWVideoDownloads through DownloadServiceApp, and the download manager that steers them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static final File DIR = new File("/sdcard/OWVideoDownloads");

    @Rule
    public final StubServer server = new StubServer();
    @Rule
    public final Device device = new Device();

    private final Application app = RuntimeEnvironment.getApplication();
    /** The download folders that were there before the test; the others go after it, once emptied. */
    private final List<File> had = Stream.of(new File(DIR, "MV"), DIR, DIR.getParentFile()).filter(File::exists).toList();
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer gateway;

    /** Removes what the downloads wrote: the files by name, and the folders the run made. */
    @After
    public void cleanUp() throws Exception {
        release.countDown();
        DownloadQueue queue = DownloadServiceApp.downloadManager;
        // no download thread may outlast the test: held ones finish, waiting ones run
        settle(() -> queue == null || new ArrayList<Object>(queue).stream().allMatch(task -> ((DownloadTask) task).getState() > 1));
        DownloadServiceApp.downloadManager = null;
        if (gateway != null) {
            gateway.stop(0);
        }
        for (String name : new String[] {"Love Letter.mp3", "Blue Horizon.mp3", "Paper Boats.mp3", "Morning Rain.mp3",
            "Music2.0", "MV/Love Letter.3gp"}) {
            new File(DIR, name).delete();
        }
        Stream.of(new File(DIR, "MV"), DIR, DIR.getParentFile()).filter(dir -> !had.contains(dir)).forEach(File::delete);
    }

    /** What the stand-in serves at an order's Url (a plain client follows its link page). */
    private static byte[] served(String path) throws Exception {
        try (InputStream in = new URL("http://server.example" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static String url(int song) {
        return "http://server.example/media/audio/" + song + ".wav";
    }

    /** The row of downloadsqlite.db under the title: State, Size, Downloaded_Size; none when it is gone. */
    private List<String> record(String title) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("downloadsqlite.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT State, Size, Downloaded_Size FROM downloadTable WHERE Title=?", new String[] {title})) {
            return c.moveToFirst() ? List.of(c.getString(0), c.getString(1), c.getString(2)) : List.of();
        } finally {
            db.close();
        }
    }

    /** A row as an earlier run left it (State), with the first half of the file written; returns the whole file. */
    private byte[] leftOver(String title, int song, String state) throws Exception {
        byte[] bytes = served("/media/audio/" + song + ".wav");
        DIR.mkdirs();
        Files.write(new File(DIR, title).toPath(), Arrays.copyOf(bytes, bytes.length / 2));
        DownloadTask left = new DownloadTask(app);
        String[] fields = {"Title", title, "Url", url(song), "Type", "102", "ConnectType", "1", "State", state,
            "Size", String.valueOf(bytes.length), "Downloaded_Size", String.valueOf(bytes.length / 2),
            "Local_Path", DIR.getPath(), "ImgUrl", ""};
        for (int i = 0; i < fields.length; i += 2) {
            left.put2(fields[i], fields[i + 1]);
        }
        left.saveToDatabase();
        return bytes;
    }

    /**
     * Points the app at a gateway in place of the stand-in: each media request gets its 200 header and the
     * file's first 1000 bytes, then a byte each 20 ms until the test ends, then the rest.
     */
    private void holdDownloads() throws Exception {
        byte[] bytes = served("/media/audio/1001.wav");
        gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.setExecutor(Executors.newCachedThreadPool());
        gateway.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                int sent = 1000;
                out.write(bytes, 0, sent);
                for (out.flush(); !release.await(20, TimeUnit.MILLISECONDS) && sent < bytes.length - 1; out.flush()) {
                    out.write(bytes[sent++]);
                }
                out.write(bytes, sent, bytes.length - sent);
            } catch (InterruptedException | IOException e) {
                exchange.close();
            }
        });
        gateway.start();
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
    }

    /** Waits on the download threads alone: the main looper stays still, so no list lays out while the queue changes. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The start: LoginActivity signs in and starts the download service, which the system then runs. */
    private LoginActivity login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        until(() -> shadowOf(login).getNextStartedActivity());
        device.runServices();
        return login;
    }

    /** The download manager as the local grid's last tile opens it; the system tells its parts the window shows, so they bind. */
    private MainActivity manager() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("offline", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> tapRow(main.findViewById(R.id.body), "下载管理"));
        until(() -> texts(main, R.id.body).contains("正在下载"));
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static AlertDialog dialog(AlertDialog before, String message) throws InterruptedException {
        AlertDialog dialog = until(() -> ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals(message, shadowOf(dialog).getMessage());
        return dialog;
    }

    /** Job 1: a paid MP3 order queues a task; the file arrives whole, its progress is saved and the toast shows. */
    @Test
    public void paidOrderDownloadsTheFileWhole() throws Exception {
        server.stub.setPaid(true);
        order(songDetail("Love Letter"), "下载MP3 1.00元");
        until(() -> {
            try {
                device.runServices();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return ShadowToast.showedToast("文件已经下载完毕!");
        });
        byte[] bytes = served("/media/audio/1001.wav");
        assertArrayEquals(bytes, Files.readAllBytes(new File(DIR, "Love Letter.mp3").toPath()));
        assertEquals(List.of("3", String.valueOf(bytes.length), String.valueOf(bytes.length)), record("Love Letter.mp3"));
    }

    /** Job 2: a row left unfinished is picked up when LoginActivity starts the service; only the missing bytes are added. */
    @Test
    public void unfinishedDownloadResumesAtStart() throws Exception {
        byte[] bytes = leftOver("Blue Horizon.mp3", 1002, "1");
        login();
        until(() -> "3".equals(record("Blue Horizon.mp3").get(0)));
        assertArrayEquals(bytes, Files.readAllBytes(new File(DIR, "Blue Horizon.mp3").toPath()));
    }

    /** Job 3: the downloading tab lists a paused task with title, size and percent; its button resumes it; the tabs switch. */
    @Test
    public void managerListsAndResumesATask() throws Exception {
        byte[] bytes = leftOver("Blue Horizon.mp3", 1002, "2");
        login();
        MainActivity main = manager();
        assertEquals(List.of("Blue Horizon.mp3", "内容大小:7.86 kb", "50% ", "删除"), texts(main.findViewById(R.id.img_listview)));
        row(main, "Blue Horizon.mp3").findViewById(R.id.btn_download).performClick();
        settle(() -> "3".equals(record("Blue Horizon.mp3").get(0)));
        assertEquals(List.of("暂无记录"), until(() -> texts(main, R.id.emptyText)));
        assertArrayEquals(bytes, Files.readAllBytes(new File(DIR, "Blue Horizon.mp3").toPath()));
        main.findViewById(R.id.btn_downloaded).performClick();
        assertEquals(List.of("Blue Horizon.mp3", "内容大小:7.86 kb", "100% ", "播放", "删除"),
                until(() -> texts(main.findViewById(R.id.img_listview))));
        main.findViewById(R.id.btn_downloading).performClick();
        assertEquals(List.of("暂无记录"), until(() -> texts(main, R.id.emptyText)));
    }

    /** Job 3: delete pauses and asks: no resumes, yes removes task, row and partial file; "clear all" asks, then removes the rest. */
    @Test
    public void managerDeletesAndClears() throws Exception {
        leftOver("Blue Horizon.mp3", 1002, "2");
        leftOver("Paper Boats.mp3", 1004, "2");
        leftOver("Morning Rain.mp3", 1003, "2");
        login();
        holdDownloads();
        MainActivity main = manager();
        row(main, "Blue Horizon.mp3").findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = dialog(null, "是否删除Blue Horizon.mp3?");
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        until(() -> "1".equals(record("Blue Horizon.mp3").get(0)));

        row(main, "Paper Boats.mp3").findViewById(R.id.btn_delete).performClick();
        AlertDialog yes = dialog(ask, "是否删除Paper Boats.mp3?");
        click(yes, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(List.of(), record("Paper Boats.mp3"));
        assertFalse(new File(DIR, "Paper Boats.mp3").exists());
        until(() -> !texts(main, R.id.body).contains("Paper Boats.mp3"));

        main.findViewById(R.id.top_right_button).performClick();
        click(dialog(yes, "是否清空下载任务?"), AlertDialog.BUTTON_NEUTRAL);
        for (String title : new String[] {"Blue Horizon.mp3", "Morning Rain.mp3"}) {
            assertEquals(List.of(), record(title));
            assertFalse(new File(DIR, title).exists());
        }
        assertEquals(0, DownloadServiceApp.downloadManager.size());
        assertTrue(texts(main, R.id.body).contains("暂无记录"));
    }

    /**
     * The queue's rules, in the downloading tab: three run at once and a fourth waits (its size unknown yet) until
     * one pauses; a paused title is refused again; pausing keeps the bytes written.
     */
    @Test
    public void queueRunsThreeAtATime() throws Exception {
        holdDownloads();
        String[] titles = {"Love Letter.mp3", "Blue Horizon.mp3", "Morning Rain.mp3", "Paper Boats.mp3"};
        for (int i = 0; i < titles.length; i++) {
            DownloadServiceApp.addDownload(app, "", url(1001 + i), titles[i], "102", "1");
        }
        device.runServices();
        File first = new File(DIR, titles[0]);
        settle(() -> Stream.of(titles).limit(3).allMatch(title -> new File(DIR, title).length() >= 1000));
        MainActivity main = manager();
        List<String> size = new ArrayList<>();
        for (List<String> row : items(main)) {
            size.add(row.get(1));
        }
        assertEquals(List.of("内容大小:7.86 kb", "内容大小:7.86 kb", "内容大小:7.86 kb", "内容大小:0.0 kb"), size);

        row(main, titles[0]).findViewById(R.id.btn_download).performClick();
        long kept = first.length();
        DownloadQueue queue = DownloadServiceApp.downloadManager;
        until(() -> ((DownloadTask) queue.get(3)).getState() == 1);
        assertEquals(2, ((DownloadTask) queue.get(0)).getState());
        DownloadServiceApp.addDownload(app, "", url(1001), titles[0], "102", "1");
        device.runServices();
        assertTrue(ShadowToast.showedToast("下载队列中已存在该文件!"));
        assertEquals(4, queue.size());
        assertTrue(kept >= 1000);
        assertEquals(kept, first.length());
    }

    /** Job 4: the downloaded tab lists finished files with their size; a song plays through the media store, a video in the video player; delete asks, then removes file and row. */
    @Test
    public void downloadedTabPlaysAndDeletes() throws Exception {
        login();
        DownloadServiceApp.addDownload(app, "", url(1001), "Love Letter.mp3", "102", "1");
        DownloadServiceApp.addDownload(app, "", "http://server.example/media/ring/1001.wav", "Love Letter.3gp", "104", "1");
        device.runServices();
        settle(() -> "3".equals(record("Love Letter.mp3").get(0)) && "3".equals(record("Love Letter.3gp").get(0)));
        device.runScans();
        MainActivity main = manager();
        main.findViewById(R.id.btn_downloaded).performClick();
        until(() -> texts(main, R.id.body).contains("Love Letter.3gp"));
        assertEquals(List.of(List.of("Love Letter.mp3", "内容大小:7.86 kb", "100% ", "播放", "删除"),
                List.of("Love Letter.3gp", "内容大小:7.86 kb", "100% ", "播放", "删除")), items(main));
        // a touch on the row's 播放 reaches the list's item click
        View play = row(main, "Love Letter.mp3").findViewById(R.id.btn_play);
        int[] at = new int[2];
        play.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + play.getWidth() / 2f, at[1] + play.getHeight() / 2f, 0));
        }
        idle(500);
        Intent song = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), song.getComponent().getClassName());
        assertEquals("single", song.getStringExtra("type"));
        assertEquals(DIR + "/Love Letter.mp3", ((ContentHolder) song.getSerializableExtra("MUSIC_SINGLE")).getRecord().getString("URL"));
        tap(main, "Love Letter.3gp");
        assertEquals(NewVideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AlertDialog before = null;
        for (String title : new String[] {"Love Letter.3gp", "Love Letter.mp3"}) {
            row(main, title).findViewById(R.id.btn_delete).performClick();
            click(before = dialog(before, "是否删除" + title + "?"), AlertDialog.BUTTON_NEUTRAL);
            assertEquals(List.of(), record(title));
        }
        assertFalse(new File(DIR, "MV/Love Letter.3gp").exists());
        assertFalse(new File(DIR, "Love Letter.mp3").exists());
        assertEquals(List.of("暂无记录"), texts(main, R.id.emptyText));
    }

    /** Job 5: the client update (type 101) from the start screen's dialog downloads, then goes to the package installer. */
    @Test
    public void updateIsHandedToTheInstaller() throws Exception {
        server.stub.offerUpdate(1);
        device.createService(DownloadServiceApp.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(until(ShadowAlertDialog::getLatestAlertDialog), AlertDialog.BUTTON_POSITIVE);
        device.runServices();
        Intent install = until(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file:///sdcard/OWVideoDownloads/Music2.0", install.getDataString());
        assertArrayEquals(served("/update/client_2.40.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /** A link page whose 302 names the file in its Location header alone, with no body, is followed. */
    @Test
    public void linkPageByLocationAloneIsFollowed() throws Exception {
        byte[] bytes = served("/media/audio/1001.wav");
        gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            if (uri.endsWith(".wav")) {
                exchange.getResponseHeaders().set("Location", uri + "?file");
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        gateway.start();
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        DownloadServiceApp.addDownload(app, "", url(1001), "Love Letter.mp3", "102", "1");
        device.runServices();
        settle(() -> "3".equals(record("Love Letter.mp3").get(0)));
        assertArrayEquals(bytes, Files.readAllBytes(new File(DIR, "Love Letter.mp3").toPath()));
    }

    /** A task paused in the downloading tab before the host runs its job: the job ends quietly and the row's button resumes it. */
    @Test
    public void taskPausedBeforeItsJobRunsResumes() throws Exception {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        DownloadServiceApp.addDownload(app, "", url(1001), "Love Letter.mp3", "102", "1");
        device.runServices();
        ShadowPausedAsyncTask.overrideExecutor(null);
        MainActivity main = manager();
        row(main, "Love Letter.mp3").findViewById(R.id.btn_download).performClick();
        held.forEach(Runnable::run);
        row(main, "Love Letter.mp3").findViewById(R.id.btn_download).performClick();
        settle(() -> "3".equals(record("Love Letter.mp3").get(0)));
    }

    /** The system restarts the sticky download service with no intent: it resumes the unfinished row. */
    @Test
    public void stickyRestartResumesUnfinishedDownload() throws Exception {
        leftOver("Blue Horizon.mp3", 1002, "1");
        Robolectric.buildService(DownloadServiceApp.class).create().get().onStartCommand(null, 0, 1);
        settle(() -> "3".equals(record("Blue Horizon.mp3").get(0)));
    }

    /** Job 4: each opening of the downloaded tab loads a row's cover again; the file saved under the image's name holds it once. */
    @Test
    public void coverLoadedAgainReplacesItsFile() throws Exception {
        login();
        String img = "http://server.example/img/1001.png";
        DownloadServiceApp.addDownload(app, img, url(1001), "Love Letter.mp3", "102", "1");
        device.runServices();
        settle(() -> "3".equals(record("Love Letter.mp3").get(0)));
        for (int i = 0; i < 2; i++) {
            MainActivity main = manager();
            main.findViewById(R.id.btn_downloaded).performClick();
            until(() -> texts(main, R.id.body).contains("Love Letter.mp3"));
            device.runServices();
            until(() -> DrawableCache.get(img));
            Thread.sleep(200); // the loader saves the bytes just after it caches them
        }
        assertEquals(served("/img/1001.png").length, new File(app.getFilesDir(), "1001.png").length());
    }
}
