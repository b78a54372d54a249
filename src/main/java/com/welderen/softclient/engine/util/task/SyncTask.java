/*
 * Runs one request/response exchange with a server: execute serialises getData to XML, sends it to
 * getUrl, parses the reply into the tree from getValues, then passes the response field to
 * validate and apply. Stage messages from getMessage(0) to getMessage(4) go to the listener's
 * onFailed, and onResult gets 0 or -1, so attachPart must be called before running. executeAsync
 * runs the same execute on a background thread, and cancel closes the shared session.
 */
package com.welderen.softclient.engine.util.task;

import android.content.Context;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.async.Job;
import com.welderen.softclient.engine.util.async.JobExecutor;
import com.welderen.softclient.engine.util.http.Connection;
import com.welderen.softclient.engine.util.http.HttpConnection;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.welderen.softclient.engine.util.view.PartController;
import com.welderen.softclient.engine.util.xml.XmlParser;
import com.welderen.softclient.engine.util.xml.XmlSchema;
import com.welderen.softclient.engine.util.xml.XmlSource;
import com.welderen.softclient.engine.util.xml.XmlWriter;

import java.net.ConnectException;

public abstract class SyncTask implements XmlSource, XmlSchema, PartController {
    private static boolean firstRun = true;

    public SyncTask(final Context c) {
        super();
        context = c;
    }

    public abstract String getMessage(int stage);

    public abstract boolean validate(DataNode values);

    public abstract void apply(DataNode values);

    /**
     * Synchronized so execute's finally block and a cancel from another thread do not close the
     * same session twice.
     */
    private synchronized void closeSession() {
        if (session != null) {
            session.close();
        }
        session = null;
    }

    protected DataNode response = null;
    private Context context = null;
    private volatile Connection session = null;
    private LoadListener callback = null;
    private DataNode fallbackData = null;
    protected volatile boolean cancelled = false;

    public final Context getContext() {
        return context;
    }

    @Override
    public final String resolve(final String value) {
        return value;
    }

    public abstract String getUrl();

    @Override
    public final void attachPart(final LoadListener watcher) {
        callback = watcher;
    }

    protected boolean running = false;

    @Override
    public void execute() {
        session = new HttpConnection(context);
        session.setConnectionType(2);
        System.out.println("Run................." + running);
        int code = -1;
        try {
            if (callback == null) {
                throw new NullPointerException();
            }
            callback.onFailed(getMessage(0));

            // A result of -1 from open becomes a ConnectException, which the catch turns into code
            // -1.
            if (session.open(getUrl()) == -1) {
                throw new ConnectException();
            }
            final String value = new XmlWriter().toXml(SyncTask.this);
            System.out.println(value);
            callback.onFailed(getMessage(1));
            // Any nonzero write result ends with -1; the return still runs the finally block, so
            // onResult is called.
            if (session.write(value.getBytes()) != 0) {
                code = -1;
                return;
            }

            callback.onFailed(getMessage(2));

            final byte[] stream = session.read();

            if (stream == null) {
                running = false;
            }
            System.out.println(new String(stream));
            callback.onFailed(getMessage(3));

            // The parser fills this task's getValues tree and swallows its own errors, so a bad
            // reply shows up only through validate.
            new XmlParser().parse(SyncTask.this, stream);
            if (cancelled) {
                code = -1;
                return;
            }

            if (!validate(response)) {
                code = -1;
                return;
            }

            firstRun = false;
            callback.onFailed(getMessage(4));

            apply(response);
            code = 0;
            running = true;

        } catch (final Exception e) {
            e.printStackTrace();
            code = -1;
        } finally {
            closeSession();
            // Runs on every path, early returns included: onResult gets the code with fallbackData
            // if set, otherwise response.
            callback.onResult(code, (fallbackData == null) ? response : fallbackData, this);
            System.out.println("Runtime.getRuntime().freeMemory():" + Runtime.getRuntime().freeMemory());
            System.gc();
        }
    }

    @Override
    public final void executeAsync() {
        JobExecutor executor = new JobExecutor();
        // A new executor per call, because an AsyncTask instance can run only once.
        executor.execute(new Job[]{this});
    }

    /**
     * Drops the session, and the flag makes execute end with -1 if it gets past parsing.
     */
    public final void cancel() {
        closeSession();
        cancelled = true;
    }

}
