/*
 * Holds DownloadTask objects and limits how many run at once. The constructor hands this queue to
 * DownloadDao, which calls back through loadFrom. loadFrom rebuilds tasks from the cursor rows and
 * starts them. Tasks report back through the DownloadTaskListener and DownloadQueueListener
 * callbacks, and onEndRun frees a slot and starts more tasks unless stopAll has set paused. Every
 * change is forwarded to the DownloadListener, either as a task id or as a negative code from
 * addTask.
 */
package com.welderen.softclient.engine.util.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.welderen.softclient.engine.util.download.db.DownloadDao;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.service.DownloadService;

import java.util.ArrayList;

public final class DownloadQueue extends ArrayList implements
        DownloadTaskListener, DownloadQueueListener {
    private Context context = null;
    /**
     * Incremented on each successful start in startPending and decremented in onEndRun.
     * startPending starts nothing once it reaches 3.
     */
    private int runningCount = 0;
    private DownloadListener listener = null;
    /**
     * Set only by stopAll. While it is true, onEndRun no longer starts queued tasks.
     */
    private boolean paused = false;
    private boolean loading = false;

    public DownloadQueue(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
        DownloadDao dao = new DownloadDao(this.context);
        dao.forEachUnfinished(this);
        dao.close();
    }

    // Starts queued tasks while fewer than three are running.
    private synchronized void startPending() {
        for (Object o : this) {
            DownloadTask task = (DownloadTask) o;
            // The cap is checked before each start, in list order. With 2 running and three
            // startable tasks, only the first of them starts.
            if (runningCount >= 3) {
                break;
            }
            // Only a task whose start() returns true is counted and announced to the listener.
            if (task.start()) {
                runningCount += 1;
                listener.onStateChanged(task.getId());
            }
        }
        System.out.println("Downloading the number of threads:" + runningCount);
    }

    public final void stopAll() {
        paused = true;
        for (Object o : this) {
            DownloadTask task = (DownloadTask) o;
            // Only tasks in state 1 are reset. runningCount is left to onEndRun.
            if (task.getState() == 1) {
                task.reset();
            }
        }
    }

    @Override
    public final void loadFrom(Cursor cursor) {
        // The body runs before moveToNext, so the cursor must already be on its first row.
        do {
            DownloadTask newTask = new DownloadTask(this.context, this, listener);
            newTask.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            newTask.setImgUrl(cursor.getString(cursor.getColumnIndex("ImgUrl")));
            newTask.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
            newTask.setUrl(cursor.getString(cursor.getColumnIndex("Url")));
            newTask.setType(cursor.getString(cursor.getColumnIndex("Type")));
            newTask.setConnectType(cursor.getString(cursor.getColumnIndex("ConnectType")));
            newTask.setState(cursor.getInt(cursor.getColumnIndex("State")));
            newTask.setSize(cursor.getInt(cursor.getColumnIndex("Size")));
            // Downloaded_Size is read as an int and then widened to long.
            newTask.setDownloadedSize((long) cursor.getInt(cursor.getColumnIndex("Downloaded_Size")));
            newTask.setLocalPath(cursor.getString(cursor.getColumnIndex("Local_Path")));
            add(newTask);
            // A task stored in state 1 is reset when loaded. startPending runs once, after every
            // row has been added.
            if (newTask.getState() == 1) {
                newTask.reset();
            }
        } while (cursor.moveToNext());
        startPending();
    }

    public final void addTask(Bundle bundle) {
        boolean isExistence = false;
        DownloadTask newTask = new DownloadTask(context, this, listener);
        // Each bundle value is stored as a string, with non-strings going through String.valueOf.
        // For example, an Integer 5 becomes "5" and null becomes "null".
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                newTask.put2(key, (String) value);
            } else {
                newTask.put2(key, String.valueOf(value));
            }
        }
        // This result picks between the two duplicate branches below.
        isExistence = newTask.exists();
        System.out.println("isExistence=" + isExistence);
        DownloadChecker checker = new LocalVideoChecker(context);
        boolean isExist = checker.prepare(newTask.getTitle());
        // If external storage is not mounted, nothing is added. Here and below, a toast appears
        // only while DownloadService is not running.
        if (!checker.isReady()) {
            if (!DownloadService.isRunning()) {
                CommonUtils.showToast(context, "请先插入SD后,再下载文件!");
            }
            return;
        }
        System.out.println(" exist ======sdcard has record: " + isExist + "   ======= db has record: " + isExistence);
        // Codes sent to the listener are -2 when the file is already present, -1 when the task is
        // already queued, and -4 when a new task was added.
        if (isExist) {
            newTask.setState(3);
            listener.onStateChanged(-2);
            if (!DownloadService.isRunning()) {
                CommonUtils.showToast(context, "文件已经存在!");
            }
        } else {
            if (isExistence) {
                if (newTask.getState() == 3) {
                    listener.onStateChanged(-2);
                    if (!DownloadService.isRunning()) {
                        CommonUtils.showToast(context, "文件已经存在!");
                    }
                } else {
                    listener.onStateChanged(-1);
                    if (!DownloadService.isRunning()) {
                        CommonUtils.showToast(context, "下载队列中已存在该文件!");
                    }
                }
            } else {
                // The new task is saved, checked with exists() again, added to the list and reset
                // before startPending runs. This lets it start in this same call if fewer than
                // three tasks are running.
                newTask.saveToDatabase();
                newTask.exists();
                super.add(newTask);
                newTask.reset();
                startPending();
                listener.onStateChanged(-4);
                if (!DownloadService.isRunning()) {
                    CommonUtils.showToast(context, "文件已添加到下载列表!");
                }
            }

        }
    }

    @Override
    public final void onWait(DownloadTask task) {
        System.out.println(new StringBuilder(String.valueOf(task.getId())).append(" Wait Download task !!!").append(task.lock.toString()).toString());
        // After the reset, startPending may start this task again or another one, and the listener
        // then hears this task's id.
        task.reset();
        startPending();
        listener.onStateChanged(task.getId());
    }

    @Override
    public final void onPause(DownloadTask task) {
        System.out.println(new StringBuilder(String.valueOf(task.getId())).append(" Pause Download task !!!").append(task.lock.toString()).toString());
        task.pause();
        listener.onStateChanged(task.getId());
    }

    @Override
    public final void onStop(DownloadTask task) {
        System.out.println(new StringBuilder(String.valueOf(task.getId())).append(" Stop Download task !!!").append(task.lock.toString()).toString());
        task.cancel();
        listener.onStateChanged(task.getId());
    }

    @Override
    public final void onDelete(DownloadTask task) {
        System.out.println(new StringBuilder(String.valueOf(task.getId())).append(" Delete Download task !!!").append(task.lock.toString()).toString());
        task.delete();
        // Removal locks the queue, as startPending does, so the list is not changed while
        // startPending is walking it.
        synchronized (this) {
            remove(task);
        }
        listener.onStateChanged(task.getId());
    }

    @Override
    public final synchronized void onComplete(DownloadTask task) {
        System.out.println(new StringBuilder(String.valueOf(task.getId())).append(" Complete Download task !!!").append(task.lock.toString()).toString());
        remove(task);
        listener.onStateChanged(task.getId());
    }

    @Override
    public final synchronized void onEndRun(DownloadTask task) {
        System.out.println(new StringBuilder(String.valueOf(task.getId())).append(" endRun Download task !!!").append(task.lock.toString()).toString());
        // Pairs with the increment in startPending. The freed slot is refilled at once unless
        // stopAll has paused the queue.
        runningCount -= 1;
        listener.onStateChanged(task.getId());
        if (!paused) {
            startPending();
        }
    }
}
