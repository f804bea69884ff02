package cn.edu.pellazo.lcell.chineseculture.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.edu.pellazo.lcell.chineseculture.MyApp;

/**
 * Shows short toasts on the application context, so a caller needs no Context of its own. A call
 * from another thread (e.g. a binder thread of MusicService) is posted to the main thread.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
        }
    }

    public void showToast(int resId) {
        showToast(MyApp.getAppContext().getString(resId));
    }
}
