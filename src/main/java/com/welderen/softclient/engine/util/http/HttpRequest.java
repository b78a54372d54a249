/*
 * Wraps one HttpURLConnection per request: open configures and connects it, then readBody drains
 * the response and disconnects. The calls must come in that order, since readBody reads the
 * connection stored by open and returns null if there is none.
 */
package com.welderen.softclient.engine.util.http;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequest {

	@SuppressWarnings("unused")
	private HttpEngine engine = null;
	private HttpURLConnection connection = null;
	private DataOutputStream output = null;
	private DataInputStream input = null;

    public HttpRequest(HttpEngine engine) {
        this.engine = engine;
        this.connection = null;
        this.output = null;
        this.input = null;
    }

    /**
     * Returns the connected connection, or null if the URL is malformed or connecting fails; any
     * method other than POST is sent as GET.
     */
    public final HttpURLConnection open(String url, String method) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // This sets a process-wide property, unlike the per-connection timeouts below, which
            // are 30 seconds each.
            System.setProperty("sun.net.client.defaultConnectTimeout", "30000");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput("POST".equals(method));
            connection.setDoInput(true);
            connection.setUseCaches(false);
            if ("POST".equals(method)) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Charset", "UTF-8");
            } else if ("GET".equals(method)) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("GET");
            }
            connection.setRequestProperty("Connection", "Keep-Alive");
            if (connection == null) {
                throw new Exception();
            }
            connection.connect();
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return connection;
    }

    public final byte[] readBody() {
        byte[] body = null;

        try {
            int responseCode = connection.getResponseCode();
            // Only 200 and 206 give a body; any other status, or a read error, returns null.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {

                input = new DataInputStream(connection.getInputStream());
                // Reads 10 KB chunks until end of stream, copying only the bytes each read
                // returned.
                byte[] bytes = new byte[1024 * 10];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int temp;
                while ((temp = input.read(bytes)) != -1) {
                    out.write(bytes, 0, temp);
                }
                body = out.toByteArray();
            }
        } catch (Exception exception) {
        } finally {
            if (connection != null) {
                // The connection is closed on every path, so each open supports one readBody.
                connection.disconnect();
            }
        }

        return body;
    }
}
