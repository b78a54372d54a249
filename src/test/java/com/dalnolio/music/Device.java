package com.dalnolio.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import musicstub.MediaStoreStub;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

/**
 * Test rule: the device parts that the host leaves out. External storage is mounted; the media store
 * stand-in (stubs/, {@link #media}) serves the "media" authority; a rescan request (MEDIA_MOUNTED) is
 * answered as the system does, SCANNER_STARTED now and SCANNER_FINISHED when the scan ends
 * ({@link #SCAN_MS} later on the main looper's clock). Files, started services and scan requests are
 * handed on by the test's calls.
 */
public final class Device extends ExternalResource {
    /** How long a rescan takes. */
    public static final long SCAN_MS = 2000;

    public final MediaStoreStub media = new MediaStoreStub();
    private final Application app = RuntimeEnvironment.getApplication();
    /** Files and directories the run made, each before its parent. */
    private final List<File> made = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<String> scanned = new HashSet<>();
    private int startId;

    @Override
    protected void before() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        ContentProviderController.of(media).create(info);
        IntentFilter rescan = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        rescan.addDataScheme("file");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED, intent.getData()));
                media.dropMissingFiles();
                new Handler(Looper.getMainLooper()).postDelayed(() -> app.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, intent.getData())), SCAN_MS);
            }
        }, rescan);
    }

    @Override
    protected void after() {
        services.values().forEach(ServiceController::destroy);
        made.forEach(Device::remove);
        media.shutdown();
    }

    private static void remove(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            remove(children[i]);
        }
        file.delete();
    }

    /** Makes a file of that many bytes, with its missing parent directories; all go after the test. */
    public File file(String path, int bytes) throws IOException {
        File file = new File(path);
        List<File> fresh = new ArrayList<>(List.of(file));
        for (File dir = file.getParentFile(); !dir.exists(); dir = dir.getParentFile()) {
            fresh.add(dir);
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        made.addAll(0, fresh);
        return file;
    }

    /** What MediaPlayer finds at that path or URL: it prepares at once and lasts durationMs. */
    public void mediaInfo(String source, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Hands each intent given to startService to its service, created once and bound where the app binds it. */
    public void runServices() throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                ServiceController<? extends Service> service =
                        Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                        service.get().onBind(intent));
                services.put(name, service);
            }
            services.get(name).get().onStartCommand(intent, 0, ++startId);
        }
    }

    /** Creates the service ahead of the app's first bind, as binding with BIND_AUTO_CREATE does; runServices then uses it. */
    public void createService(Class<? extends Service> type) {
        ServiceController<? extends Service> service = Robolectric.buildService(type).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.get().onBind(null));
        services.put(type.getName(), service);
    }

    /**
     * Indexes each file the app asked MediaScannerConnection.scanFile for, as the scanner does a file
     * without tags: title from the file name, album from its folder, duration from mediaInfo (else 0);
     * a file that is gone loses its row.
     */
    public void runScans() {
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            File file = new File(path);
            if (!file.exists()) {
                scanned.remove(path);
                media.dropMissingFiles();
            }
            if (!file.exists() || !scanned.add(path)) {
                continue;
            }
            String title = file.getName().replaceFirst("\\.[^.]*$", "");
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type != null && type.startsWith("video/")) {
                media.addVideo(title, file);
            } else {
                ShadowMediaPlayer.MediaInfo info = ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(path));
                media.addSong(title, MediaStore.UNKNOWN_STRING, file.getParentFile().getName(), "",
                        info == null ? 0 : info.duration, file);
            }
        }
    }
}
