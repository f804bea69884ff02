package cn.edu.pellazo.lcell.chineseculture;

import android.app.Application;
import android.content.Context;

import cn.edu.pellazo.lcell.chineseculture.utils.RealmUtils;

import com.liulishuo.filedownloader.FileDownloader;

import io.realm.Realm;

/**
 * Sets up the app-wide pieces before any screen opens: the default Realm that UserPrefs and the
 * cache screens read, and FileDownloader for CacheFileService.
 */
public class MyApp extends Application {
    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        Realm.setDefaultConfiguration(RealmUtils.getConfiguration(this, "chineseculture"));
        FileDownloader.setup(this);
    }
}
