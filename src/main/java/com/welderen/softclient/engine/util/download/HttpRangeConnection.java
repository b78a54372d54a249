/*
 * Extends HttpConnection for resumable downloads. connect opens a URL: it adds a byte range when
 * connectType is "0", turns off automatic redirects when it is "1", and follows a 302 by hand.
 * readTotalSize must come after connect. On 200 or 206 it opens the input stream and stores the
 * total size. download then copies from that stream into a DataSink until the stored total is
 * reached, saving progress as it goes.
 */
package com.welderen.softclient.engine.util.download;

import android.content.Context;

import com.welderen.softclient.engine.util.http.HttpConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public final class HttpRangeConnection extends HttpConnection {
    private long totalSize;

    public HttpRangeConnection(Context context) {
        super(context);
        totalSize = 0L;
    }

    // Takes the total from the part after the last '/' of Content-Range, else from Content-Length.
    private static long parseTotalSize(String contentRange, String contentLength) {
        long totalSize = 0L;
        int lastSlashIndex = -1;
        if (contentRange != null) {
            // Scans from the end, so "bytes 100-199/1000" yields lastSlashIndex 15 and a total of
            // 1000.
            int idx = contentRange.length() - 1;
            while (idx >= 0) {
                if (contentRange.charAt(idx) == '/') {
                    lastSlashIndex = idx;
                    break;
                }
                idx--;
            }
        }
        // A Content-Range without '/' falls back to Content-Length. A parse failure, an empty
        // length or "0" leaves the total at 0.
        if (lastSlashIndex >= 0) {
            String totalSizeStr = contentRange.substring(lastSlashIndex + 1, contentRange.length());
            try {
                totalSize = Long.parseLong(totalSizeStr);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (contentLength != null
                && contentLength.length() > 0
                && !contentLength.equals("0")) {
            try {
                totalSize = Long.parseLong(contentLength);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return totalSize;
    }

    public final int connect(String url, long start, long end, String connectType) {
        boolean status = true;
        try {
            configureConnection(url);
            if (connectType.equals("0")) {
                String range = "";
                // A positive end gives a closed range, so start 0 and end 499 give "bytes=0-499".
                // With end 0, start 500 gives the open range "bytes=500-". When both are 0, no
                // Range header is sent.
                if (end > 0) {
                    range = "bytes=" + start + "-" + end;
                } else if (start > 0) {
                    range = "bytes=" + start + "-";
                }
                if (range.length() > 0) {
                    connection.setRequestProperty("Range", range);
                }
            } else if (connectType.equals("1")) {
                // With redirects off, a 302 comes back to the branch below instead of being
                // followed by HttpURLConnection.
                connection.setInstanceFollowRedirects(false);
            }
            connectWithTimeout();
            int code = connection.getResponseCode();
            System.out.println("code:" + code);
            // The inherited timer is cancelled once a response code has been read.
            if (timer != null) {
                timer.cancel();
            }
            // On a redirect, follow the href in the response body, else the Location header, and
            // reconnect with the same range.
            if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
                if (input == null) {
                    input = new DataInputStream(
                            connection.getInputStream());
                }
                int length = connection.getContentLength();
                String html = readBody(length);
                // Skipping 6 characters drops "href=" and the opening quote, and end1 - 1 drops
                // the closing quote. For <a href="u">, start1 is 3, end1 is 11, and the substring
                // is u.
                int start1 = html.indexOf("href=");
                int end1 = html.indexOf(">", start1);
                String httpurl = start1 < 0 ? connection.getHeaderField("Location")
                        : html.substring(start1 + 6, end1 - 1);
                System.out.println("httpurl:" + httpurl);
                // Only this one redirect is followed. The new response's code is read later by
                // readTotalSize.
                close();
                configureConnection(httpurl);
                String range = "";
                if (end > 0) {
                    range = "bytes=" + start + "-" + end;
                } else if (start > 0) {
                    range = "bytes=" + start + "-";
                }
                if (range.length() > 0) {
                    connection.setRequestProperty("Range", range);
                }
                connectWithTimeout();
            }
            status = true;
        } catch (Exception e) {
            status = false;
        }
        if (status) {
            return 0;
        }
        return -1;
    }

    // Reads the response body as it arrives, up to the declared length when one is given.
    private String readBody(int length) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // A length of -1 (unknown) reads until end of stream. Otherwise it reads at most length
        // bytes, so 5000 is read as 4096 and then 904. The bytes are decoded with the platform
        // default charset.
        while (length < 0 || body.size() < length) {
            int want = length < 0 ? chunk.length : Math.min(chunk.length, length - body.size());
            int n = input.read(chunk, 0, want);
            if (n == -1) {
                break;
            }
            body.write(chunk, 0, n);
        }
        return new String(body.toByteArray());
    }

    public final void download(DownloadProgress progress, DataSink sink)
            throws IOException {
        // Starts from the saved size, so a resumed download only counts the remaining bytes toward
        // totalSize.
        long downloadedSize = progress.getDownloadedSize();
        int tempSize = 0;
        byte[] buffer = null;
        // totalSize comes from readTotalSize. If it was never set, it stays 0 and the loop does
        // not run.
        while (downloadedSize < totalSize) {
            buffer = new byte[10240];
            int count = input.read(buffer);
            sink.write(buffer, count);
            downloadedSize += count;
            tempSize += count;
            // Save progress after every 51200 bytes read.
            if (tempSize >= 51200) {
                // Stores sink.available() rather than the local counter.
                progress.setDownloadedSize(sink.available());
                tempSize = 0;
            }
        }
        // A final save covers the last bytes read after the most recent save.
        progress.setDownloadedSize(sink.available());
    }

    public final long readTotalSize() {
        // Returns -1 on IOException. Otherwise it returns the stored total, which stays 0 when the
        // code is neither 200 nor 206.
        long totalSize = -1L;
        try {
            int code = connection.getResponseCode();
            if (timer != null) {
                timer.cancel();
            }
            if ((code == HttpURLConnection.HTTP_OK) || (code == HttpURLConnection.HTTP_PARTIAL)) {
                if (input == null) {
                    input = new DataInputStream(
                            connection.getInputStream());
                }
                int length = connection.getContentLength();
                String range = connection.getHeaderField("content-range");
                // getContentLength returns -1 when the length is unknown, and the text "-1" then
                // parses to a total of -1.
                this.totalSize = parseTotalSize(range, length + "");
            }
        } catch (IOException e) {
            return totalSize;
        }
        totalSize = this.totalSize;
        return totalSize;
    }
}
