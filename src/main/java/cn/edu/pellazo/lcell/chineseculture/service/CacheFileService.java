/*
 * onStartCommand queues one FileDownloader task per url and counts them in mRunning. Every
 * listener event goes through update, which rewrites the matching Realm rows and then broadcasts.
 * Completed, paused, errored and warned tasks each call finished, which decrements the count and
 * stops the service at zero. Pending and progress events update without decrementing.
 */
package cn.edu.pellazo.lcell.chineseculture.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.entity.Task;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Downloads cached chapters with FileDownloader, each url to the path at the same index. The
 * CourseChapter rows of that url and path get the task id and a downType: 3 while downloading, 1
 * when complete, 2 (waiting again) when paused, 4 on error. Each change is broadcast as
 * "action.progress/complete/pause/error" with its Task as "task". Stops itself when all are done.
 */
public class CacheFileService extends Service {
    private static final String TAG = CacheFileService.class.getSimpleName();
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_PATHS = "paths";
    /**
     * Counts tasks that have started but not yet ended. It is shared by every onStartCommand call,
     * so a second start adds to the count rather than replacing it.
     */
    private int mRunning;

    public static void start(Context context, ArrayList<String> urls, ArrayList<String> paths) {
        Intent intent = new Intent(context, CacheFileService.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        context.startService(intent);
    }

    private final FileDownloadListener mListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Pending and progress share downType 3 and action.progress, so receivers cannot tell
            // a queued task from one that is transferring.
            update(task, 3, "action.progress");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            update(task, 3, "action.progress");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            update(task, 1, "action.complete");
            finished();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            update(task, 2, "action.pause");
            finished();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.e(TAG, "error: " + task.getUrl(), e);
            update(task, 4, "action.error");
            finished();
        }

        /**
         * The same url and path is already downloading: that task goes on and reports.
         */
        @Override
        protected void warn(BaseDownloadTask task) {
            // Only counts off this duplicate request, without touching Realm or broadcasting.
            finished();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<String> urls = intent.getStringArrayListExtra(EXTRA_URLS);
        ArrayList<String> paths = intent.getStringArrayListExtra(EXTRA_PATHS);
        // urls and paths must be the same length, since a shorter paths list makes paths.get(i)
        // throw. An empty urls list starts no task, so this start never reaches finished.
        for (int i = 0; i < urls.size(); i++) {
            mRunning++;
            FileDownloader.getImpl().create(urls.get(i)).setPath(paths.get(i)).setListener(mListener).start();
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated with a null
        // intent, and unfinished tasks are not resumed automatically.
        return START_NOT_STICKY;
    }

    private void update(BaseDownloadTask task, int downType, String action) {
        // All rows with this url and path are changed in one transaction. The same url cached
        // under another path is left as it is.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CourseChapter chapter : realm.where(CourseChapter.class).equalTo("url", task.getUrl())
                .equalTo("localPath", task.getPath()).findAll()) {
            chapter.setTaskId(task.getId());
            chapter.setDownType(downType);
        }
        realm.commitTransaction();
        // The broadcast goes out after the commit, so the database already holds the new downType
        // when receivers react.
        Intent intent = new Intent(action);
        // The large-file getters return long byte counts, so sizes beyond the int range of the
        // callback arguments are reported whole.
        intent.putExtra("task", new Task(task.getId(), task.getUrl(), task.getPath(),
                task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes()));
        sendBroadcast(intent);
    }

    private void finished() {
        // Decrement first, then compare. With two tasks, the first end leaves 1 and the second
        // leaves 0, which stops the service. Using <= 0 still stops it if more ends arrive than
        // starts were counted.
        if (--mRunning <= 0) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
