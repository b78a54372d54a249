package com.dalnolio.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import musicstub.MusicStub;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test rule: starts the server stand-in (stubs/) on a free loopback port and routes the app's
 * fixed URL to it through the JVM's HTTP proxy setting; gives the device a connected network
 * named "WIFI", so HttpConnection connects directly and never to the carrier gateway.
 */
public final class StubServer extends ExternalResource {
    public final MusicStub stub = new MusicStub();

    @Override
    protected void before() throws Throwable {
        // Left set after the test: a late request then meets a closed loopback port, not server.example.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.start(0)));
        // One connection a request: the app disconnects each one itself, and with the JDK's keep-alive
        // pool a reply was seen cut short (EOFException) while an image load ran beside a request.
        System.setProperty("http.keepAlive", "false");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                network(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    @Override
    protected void after() {
        stub.stop();
    }

    /** Robolectric's NetworkInfo has no type name, which HttpConnection.isWifiConnected reads. */
    private static NetworkInfo network(int type, String name, NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
                type, 0, true, state);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }
}
