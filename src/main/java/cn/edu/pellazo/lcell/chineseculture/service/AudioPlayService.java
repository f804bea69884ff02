/*
 * Lifecycle keeps MusicPlayer.service in step with the binding. onCreate binds to MusicService.
 * onServiceConnected stores the binder's interface and registers the listener. Disconnection or
 * onDestroy sets the reference back to null. The static isPlaying flag is written by the listener
 * callbacks and by logout, and is cleared whenever the binding ends, so readers see false while no
 * service is bound.
 */
package cn.edu.pellazo.lcell.chineseculture.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.IMusicPlayListener;
import cn.edu.pellazo.lcell.chineseculture.entity.Music;

/**
 * Started by MainActivity2 and kept for the app's life: binds MusicService so that MusicPlayer
 * reaches it from every screen, and follows its playback in isPlaying through a listener.
 */
public class AudioPlayService extends Service implements ServiceConnection {
    private static final String TAG = AudioPlayService.class.getSimpleName();
    /**
     * Readable without an instance. Only onStart sets it true; every other playback callback and
     * each teardown path sets it false.
     */
    public static boolean isPlaying;

    /**
     * The same instance is registered in onServiceConnected and unregistered in onDestroy.
     */
    private final IMusicPlayListener mListener = new IMusicPlayListener.Stub() {
        @Override
        public void prepareMusic(Music music, int currentPosition) {
        }

        @Override
        public void onPause(Music music) {
            isPlaying = false;
        }

        @Override
        public void onStop(Music music) {
            isPlaying = false;
        }

        @Override
        public void onStart(Music music) {
            isPlaying = true;
        }

        @Override
        public void onComplete(Music music) {
            isPlaying = false;
        }

        // Moving to another track counts as not playing until the new track reports onStart.
        @Override
        public void onNextPre(int currentPosition, Music music) {
            isPlaying = false;
        }

        @Override
        public void showLoading(boolean isShow) {
        }
    };

    /**
     * The user's audio ends with the login: the player stops and its notification goes.
     */
    public static void logout(Context context) {
        Log.i(TAG, "logout: ");
        MusicPlayer.stop();
        isPlaying = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // BIND_AUTO_CREATE creates MusicService if it is not running; the result arrives later in
        // onServiceConnected.
        bindService(new Intent(this, MusicService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The reference is published before registering, so MusicPlayer calls already work even if
        // registerListener throws.
        MusicPlayer.service = IMusicService.Stub.asInterface(binder);
        try {
            if (MusicPlayer.service != null) {
                MusicPlayer.service.registerListener(mListener);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "onServiceConnected: ", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Runs when the connection is lost; MusicPlayer calls become no-ops until
        // onServiceConnected runs again.
        MusicPlayer.service = null;
        isPlaying = false;
    }

    @Override
    public void onDestroy() {
        // The listener is removed while the binder is still usable, before unbindService drops the
        // connection.
        try {
            if (MusicPlayer.service != null) {
                MusicPlayer.service.unRegisterListener(mListener);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "onDestroy: ", e);
        }
        unbindService(this);
        MusicPlayer.service = null;
        isPlaying = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client gets a binder; the service runs only as a started
        // service.
        return null;
    }
}
