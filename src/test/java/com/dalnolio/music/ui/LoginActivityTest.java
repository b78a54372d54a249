/*
 * Drives LoginActivity under Robolectric and checks where start-up leads. The backend is either
 * the StubServer rule or a badGateway server that answers 502. Start-up can end in MainActivity
 * (online or offline, read from the "offline" extra), a sign-in failure dialog, or an update
 * dialog whose choice downloads the client. The helpers login, dialog, mainIntent and quits build
 * the activity, wait for the next dialog or started activity, and assert the outcome; the tests
 * poll with until rather than asserting at once. Dialogs are told apart by identity with the one
 * before, so a test that opens two login screens passes the first dialog to find the second.
 */
package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.badGateway;
import static com.dalnolio.music.ui.Screen.click;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ProgressBar;

import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The start, from the launcher LoginActivity: sign-in against the stub, then MainActivity, a dialog or an update. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Stub backend the app signs in to; tests set its replies through server.stub, as
     * offerUpdate(1) does for the optional-update dialog and offerUpdate(2) for the forced one.
     */
    @Rule
    public final StubServer server = new StubServer();

    /**
     * Application context used to read string resources and, through its shadow, to see which
     * services the app started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls until LoginActivity has started an activity, then asserts it is MainActivity; the
     * returned intent carries the "offline" extra the tests check and is replayed to build the
     * real MainActivity.
     */
    private static Intent mainIntent(LoginActivity login) throws InterruptedException {
        Intent intent = until(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static LoginActivity login() {
        // setup() runs the whole lifecycle up to visible in one call, unlike the first test, which
        // steps through it by hand so it can hook the status text before start.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Waits for a dialog newer than {@code before} and checks its message and buttons. */
    private static AlertDialog dialog(AlertDialog before, String message, String... buttons) throws InterruptedException {
        // getLatestAlertDialog keeps returning the last dialog shown, even one from an earlier
        // activity, so the lambda yields null until a different dialog appears; passing null as
        // before accepts the first dialog of the test.
        AlertDialog dialog = until(() -> ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals(message, shadowOf(dialog).getMessage());
        List<String> shown = new ArrayList<>();
        // Buttons are read positive, negative, then neutral, so callers must list them in that
        // order; the failure dialog, for example, is expected as offline login (positive, clicked
        // to go offline) then quit (negative, clicked by quits).
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            shown.addAll(texts(dialog.getButton(which)));
        }
        assertEquals(List.of(buttons), shown);
        return dialog;
    }

    /** The dialog's negative button quits: the login screen finishes and nothing else opens. */
    private static void quits(LoginActivity login, AlertDialog dialog) {
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Job 1; it also prints what MainActivity then shows (the README's start command runs it). */
    @Test
    public void signedInStartOpensMainOnTheOnlineCatalogs() throws Exception {
        // Only create() here, so the TextWatcher is attached before the remaining lifecycle calls
        // and no status change made after create is missed.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        LoginActivity login = controller.get();
        List<String> stages = new ArrayList<>();
        login.statusText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                stages.add(s.toString());
            }
        });
        controller.start().postCreate(null).resume().visible();
        // The first service started must be DownloadServiceApp, checked before waiting for
        // MainActivity.
        assertEquals(DownloadServiceApp.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent intent = mainIntent(login);
        assertTrue(login.isFinishing());
        assertFalse(intent.getExtras().getBoolean("offline"));
        // The five stages are then compared as an exact ordered list, so a missing, repeated or
        // reordered status text fails the test.
        until(() -> stages.size() >= 5);
        List<String> expected = new ArrayList<>();
        for (int id : new int[] {R.string.http_connect_network, R.string.http_send_data, R.string.http_receive_data,
                R.string.parser_date, R.string.save_data}) {
            expected.add(app.getString(id));
        }
        assertEquals(expected, stages);
        ProgressBar bar = login.findViewById(R.id.login_processbar);
        assertTrue(bar.isShown());
        // Secondary progress equal to the maximum means the bar was filled to its end.
        assertEquals(bar.getMax(), bar.getSecondaryProgress());

        // Robolectric records started activities without launching them, so the captured intent is
        // used to build MainActivity here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits for the last catalog entry so the body is complete before the screen is printed
        // and compared.
        until(() -> texts(main, R.id.body).contains("新歌速递"));
        List<String> screen = texts(main.getWindow().getDecorView());
        System.out.println("== MainActivity shows:\n" + String.join("\n", screen));
        assertEquals(List.of("在线音乐", "正在播放", "热门榜单", "音乐分类", "专辑推荐", "新歌速递"), texts(main, R.id.body));
        assertEquals(List.of("在线音乐", "在线歌单", "本地音乐", "搜索", "更多"), texts(main, R.id.menu));
    }

    /** Job 2: a failed sign-in (a gateway that cannot reach the server answers 502) offers offline login and quit. */
    @Test
    public void failedSignInOffersOfflineLoginAndQuit() throws Exception {
        // The gateway is stopped with zero delay in finally, so it never outlives the test even
        // when an assertion fails.
        HttpServer gateway = badGateway();
        try {
            // The first login takes the quit path; a second LoginActivity then gets its own
            // failure dialog, found by passing failure as the dialog before.
            LoginActivity quitting = login();
            AlertDialog failure = dialog(null, "网络连接失败,是否离线登录?", "离线登录", "退出");
            quits(quitting, failure);

            LoginActivity login = login();
            click(dialog(failure, "网络连接失败,是否离线登录?", "离线登录", "退出"), AlertDialog.BUTTON_POSITIVE);
            Intent intent = mainIntent(login);
            assertTrue(intent.getExtras().getBoolean("offline"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // Offline, the body shows the local-music screen; once its download entry appears, the
            // second body text must be the local-music label.
            assertEquals("本地音乐", until(() -> texts(main, R.id.body).contains("下载管理") ? texts(main, R.id.body).get(1) : null));
        } finally {
            gateway.stop(0);
        }
    }

    /** Job 3, optional update (message 31): update or later; later opens MainActivity online. */
    @Test
    public void optionalUpdateLaterOpensMain() throws Exception {
        server.stub.offerUpdate(1);
        LoginActivity login = login();
        AlertDialog update = dialog(null, "发现新版本 ver 2.40,是否更新?", "更新", "以后再说");
        // While the update dialog is open, login must not have moved on to MainActivity.
        assertNull(shadowOf(login).getNextStartedActivity());
        click(update, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(mainIntent(login).getExtras().getBoolean("offline"));
    }

    /** Job 3, forced update (message 32), the rule: no "later", only update or exit; exit quits. */
    @Test
    public void forcedUpdateOffersNoLater() throws Exception {
        server.stub.offerUpdate(2);
        LoginActivity login = login();
        quits(login, dialog(null, "发现新版本 ver 2.40,必须更新后才能使用!", "更新", "退出"));
    }

    /** Job 3, update: the client package is queued in the download service and its progress shows on the screen. */
    @Test
    public void updateDownloadsTheClientShowingItsProgress() throws Exception {
        server.stub.offerUpdate(1);
        // Marks external storage as mounted so the download has somewhere to write under /sdcard.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sdcard = new File("/sdcard");
        File apk = new File(sdcard, "OWVideoDownloads/Music2.0");
        // Remembers whether /sdcard already existed, so finally removes only the folders this test
        // created.
        boolean hadSdcard = sdcard.exists();
        ServiceController<DownloadServiceApp> service = Robolectric.buildService(DownloadServiceApp.class).create();
        // Registers the service's binder so a bindService call for DownloadServiceApp reaches this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServiceApp.class),
                service.get().onBind(null));
        try {
            LoginActivity login = login();
            click(dialog(null, "发现新版本 ver 2.40,是否更新?", "更新", "以后再说"), AlertDialog.BUTTON_POSITIVE);
            assertEquals(app.getString(R.string.http_client_update), login.statusText.getText().toString());
            // The system's part: each startService intent reaches the running service.
            Intent started;
            // Drains the queued startService intents in order, delivering each to the service; the
            // loop ends when none is left.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                service.withIntent(started).startCommand(0, 1);
            }
            until(() -> "Music2.0 100%".contentEquals(login.statusText.getText()));
            // The saved package must be exactly 4096 bytes long, and login stays open during the
            // download.
            assertEquals(4096, apk.length());
            assertFalse(login.isFinishing());
        } finally {
            // Resets the static field so state from this download does not carry into later tests
            // in the same JVM.
            DownloadServiceApp.downloadManager = null;
            apk.delete();
            if (!hadSdcard) {
                apk.getParentFile().delete();
                sdcard.delete();
            }
        }
    }

    /** Job 2: a sign-in answered 502 leaves no connect timer behind, which would close a later connection. */
    @Test
    public void failedSignInLeavesNoConnectTimer() throws Exception {
        // Snapshot of live threads, so only threads created during this test are checked
        // afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        HttpServer gateway = badGateway();
        try {
            login();
            dialog(null, "网络连接失败,是否离线登录?", "离线登录", "退出");
        } finally {
            gateway.stop(0);
        }
        for (Thread timer : Thread.getAllStackTraces().keySet()) {
            // "Timer-" is the default name prefix of java.util.Timer threads; each new one gets
            // two seconds to end and must then be dead.
            if (!before.contains(timer) && timer.getName().startsWith("Timer-")) {
                timer.join(2000);
                assertFalse(timer.isAlive());
            }
        }
    }
}
