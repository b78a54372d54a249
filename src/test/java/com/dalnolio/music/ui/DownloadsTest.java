package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.click;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;

import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.welderen.softclient.engine.util.download.DownloadTask;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Downloads: an order's file through DownloadServiceApp into /sdcard/OWVideoDownloads, resumes, the download manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static final File DIR = new File("/sdcard/OWVideoDownloads");

    @Rule
    public final StubServer server = new StubServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean hadSdcard = new File("/sdcard").exists();
    private ServiceController<DownloadServiceApp> service;

    @After
    public void cleanUp() throws Exception {
        DownloadServiceApp.downloadManager = null;
        if (hadSdcard) {
            for (String name : new String[] {"Love Letter.mp3", "Blue Horizon.mp3", "Music2.0"}) {
                new File(DIR, name).delete();
            }
        } else {
            try (var files = Files.walk(new File("/sdcard").toPath())) {
                files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** The system's part: the download service is created once, bound, and handed each started intent. */
    private void runServices() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (service == null) {
            service = Robolectric.buildService(DownloadServiceApp.class).create();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServiceApp.class),
                    service.get().onBind(null));
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(started).startCommand(0, 1);
        }
    }

    /** What the stand-in serves at an order's Url (the plain client follows its link page). */
    private static byte[] served(String path) throws Exception {
        try (InputStream in = new URL("http://server.example" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The row of downloadsqlite.db under the title: State, Size, Downloaded_Size. */
    private List<String> row(String title) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("downloadsqlite.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT State, Size, Downloaded_Size FROM downloadTable WHERE Title=?", new String[] {title})) {
            return c.moveToFirst() ? List.of(c.getString(0), c.getString(1), c.getString(2)) : List.of();
        } finally {
            db.close();
        }
    }

    /** Taps the list row that shows the text. */
    private static void tap(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** From the online catalogs: the first chart, the song's detail, the buy row, yes. */
    private MainActivity order(String song, String buy) throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("offline", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (String row : new String[] {"热门榜单", song, buy}) {
            tap(until(() -> texts(main, R.id.body).contains(row) ? (ListView) main.findViewById(R.id.img_listview) : null), row);
        }
        click(until(ShadowAlertDialog::getLatestAlertDialog), AlertDialog.BUTTON_NEUTRAL);
        return main;
    }

    /** Job 1: a paid MP3 order queues a task; the file arrives whole, its progress is saved and the toast shows. */
    @Test
    public void paidOrderDownloadsTheFileWhole() throws Exception {
        server.stub.setPaid(true);
        order("Love Letter", "下载MP3 1.00元");
        until(() -> shadowOf(app).peekNextStartedService());
        runServices();
        File file = new File(DIR, "Love Letter.mp3");
        until(() -> "文件已经下载完毕!".equals(ShadowToast.getTextOfLatestToast()));
        byte[] bytes = served("/media/audio/1001.wav");
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        assertEquals(List.of("3", String.valueOf(bytes.length), String.valueOf(bytes.length)), row("Love Letter.mp3"));
    }

    /** Job 2: a row left unfinished is picked up when LoginActivity starts the service; only the missing bytes are added. */
    @Test
    public void unfinishedDownloadResumesAtStart() throws Exception {
        byte[] bytes = served("/media/audio/1002.wav");
        DIR.mkdirs();
        File file = new File(DIR, "Blue Horizon.mp3");
        Files.write(file.toPath(), Arrays.copyOf(bytes, bytes.length / 2));
        DownloadTask left = new DownloadTask(app);
        String[] fields = {"Title", "Blue Horizon.mp3", "Url", "http://server.example/media/audio/1002.wav", "Type", "102",
            "ConnectType", "1", "State", "1", "Size", String.valueOf(bytes.length), "Downloaded_Size", String.valueOf(bytes.length / 2),
            "Local_Path", DIR.getPath(), "ImgUrl", ""};
        for (int i = 0; i < fields.length; i += 2) {
            left.put2(fields[i], fields[i + 1]);
        }
        left.saveToDatabase();
        runServices();
        Robolectric.buildActivity(LoginActivity.class).setup();
        runServices();
        until(() -> "3".equals(row("Blue Horizon.mp3").get(0)));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    /** Job 5: the client update (type 101) downloads, then goes to the package installer. */
    @Test
    public void updateIsHandedToTheInstaller() throws Exception {
        server.stub.offerUpdate(1);
        runServices();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(until(ShadowAlertDialog::getLatestAlertDialog), AlertDialog.BUTTON_POSITIVE);
        runServices();
        Intent install = until(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file:///sdcard/OWVideoDownloads/Music2.0", install.getDataString());
        assertArrayEquals(served("/update/client_2.40.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
