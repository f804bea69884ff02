package cn.edu.pellazo.lcell.chineseculture.service;

import android.os.RemoteException;
import android.util.Log;

/**
 * Static access to the running MusicService through its IMusicService binder, which
 * AudioPlayService binds for the whole app. Without a bound service nothing is playing.
 */
public class MusicPlayer {
    private static final String TAG = MusicPlayer.class.getSimpleName();
    static IMusicService service;

    public static boolean isPlaying() {
        try {
            return service != null && service.isPlaying();
        } catch (RemoteException e) {
            Log.e(TAG, "isPlaying: ", e);
            return false;
        }
    }

    public static void pause() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "pause: ", e);
        }
    }

    /**
     * Stops the item and removes the notification; a later play prepares it again.
     */
    static void stop() {
        try {
            if (service != null) {
                service.stop();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "stop: ", e);
        }
    }
}
