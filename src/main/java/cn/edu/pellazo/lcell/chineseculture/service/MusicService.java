/*
 * Plays a playlist of Music items inside an Android service that is driven by start intents
 * carrying action strings and by a bound binder whose methods forward to the service. An int
 * state, currentState, gates the playback calls. play toggles between pause and start. next and
 * previous move to the nearest playable neighbour. prepare rebuilds the MediaPlayer and prepares
 * it asynchronously, ending in onPrepared, which starts playback. Each state change goes out to
 * registered remote listeners and is mirrored in the notification through Notifier, while a
 * once-a-second timer adds listening time to the current item and broadcasts progress.
 * setAuthorization must run before any prepare, because preparing throws while no header is
 * stored.
 */
package cn.edu.pellazo.lcell.chineseculture.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.IMusicPlayListener;
import cn.edu.pellazo.lcell.chineseculture.entity.Music;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only the completion callback is attached to the first player made in onCreate; the error and
 * prepared callbacks are attached in prepare(String) to each replacement player.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = MusicService.class.getSimpleName();
    /**
     * Action of the broadcasts fired by the notification buttons, and the action the receiver
     * registered in onCreate listens for.
     */
    public static final String ACTION_MSG = "cn.edu.pellazo.lcell.chineseculture.action.msg";
    public static final String ACTION_CLOSE = "cn.edu.pellazo.lcell.chineseculture.action.close";
    /**
     * These four actions and ACTION_CLOSE are sent through startCommand and dispatched in
     * onStartCommand.
     */
    public static final String ACTION_PREVIOUS = "cn.edu.pellazo.lcell.chineseculture.action.previous";
    public static final String ACTION_NEXT = "cn.edu.pellazo.lcell.chineseculture.action.next";
    public static final String ACTION_PAUSE = "cn.edu.pellazo.lcell.chineseculture.action.pause";
    public static final String ACTION_PLAY = "cn.edu.pellazo.lcell.chineseculture.action.play";
    private boolean D = true;
    private MediaPlayer mPlayer;
    private List<Music> playList;
    /**
     * currentState takes one of these values, or -1 before anything has been prepared, which
     * matches none of them.
     */
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_CHANGING_ITEM = 6;
    //停止
    public static final int STATE_STOP = 7;

    private Music currentMusic;
    /**
     * Kept in step with currentMusic by setCurrentPosition, prepare(Music), next and previous.
     */
    private int currentPosition;//当前播放列表的索引值
    //创建集合管理listener
    private CopyOnWriteArrayList<IMusicPlayListener> mListenerList = new CopyOnWriteArrayList<>();
    private ProgressTimerTask mProgressTimerTask;//定时线程
    private Timer mTimer;

    /**
     * Sends the action through startService, so the service is created first if needed and the
     * action then arrives in onStartCommand.
     */
    public static void startCommand(Context c, String action) {
        Intent intent = new Intent(c, MusicService.class);
        intent.setAction(action);
        c.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent, a missing action or an unknown action is ignored.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_NEXT:
                    next();
                    break;
                case ACTION_PAUSE:
                    // Pause is routed through play(), which pauses while playing and resumes
                    // otherwise, so the pause and play actions both toggle.
                    play();
                    break;
                case ACTION_PLAY:
                    play();
                    break;
                case ACTION_PREVIOUS:
                    previous();
                    break;
                case ACTION_CLOSE:
                    // Pausing first leaves the state at STATE_PAUSE; the player is not released,
                    // so a later play() resumes where it stopped.
                    pause();
                    Notifier.cancelAll();
                    stopForeground(true);
                    break;
            }

        }
        // The system will not recreate the service after killing it, so no null intent is
        // redelivered from a restart.
        return START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Started here and quit in onDestroy.
        mHandlerThread = new HandlerThread("MusicPlayerHandler", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        // Notifier keeps this service in static fields, so init must run before any show or cancel
        // call.
        Notifier.init(this);
        mPlayer = new MediaPlayer();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mPlayer.setOnCompletionListener(this);
        // The timer ticks from creation until onDestroy in every state; ProgressTimerTask only
        // counts ticks while STATE_PLAYING.
        startProgressTimer();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mControlReceiver, new IntentFilter(ACTION_MSG));
    }

    //interface
    private IBinder iBinder = new PlayService(this);
    private int currentState = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * The choice depends on currentState. PLAYING pauses. PAUSE or COMPLETE call start(false), and
     * after completion MediaPlayer restarts from the beginning. PREPARING does nothing, so
     * repeated taps during loading do not start a second prepare.
     */
    public void play() {
        if (D) {
            Log.i(TAG, "play: currentMusic");
        }
        if (currentState == STATE_PLAYING) {
            if (D) {
                Log.i(TAG, "play: STATE_PLAYING");
            }
            pause();
        } else if (currentState == STATE_PAUSE) {
            if (D) {
                Log.i(TAG, "play: STATE_PAUSE");
            }
            start(false);
        } else if (currentState == STATE_COMPLETE) {
            if (D) {
                Log.i(TAG, "play: STATE_COMPLETE");
            }
            start(false);
        } else if (currentState == STATE_PREPARING) {
        } else {
            // Reached for the initial -1, STATE_STOP, STATE_ERROR and STATE_CHANGING_ITEM, which
            // all load currentMusic from scratch.
            Log.i(TAG, "play: currentState = " + currentState);
            prepare(currentMusic);
        }

    }

    /**
     * Only onPrepared passes true. For example, setLastPlayPosition(30000) followed by prepare
     * seeks to 30 s once and resets the offset to 0, and a later resume from pause never jumps
     * back.
     */
    private void start(boolean isSeek) {
        mPlayer.start();
        if (lastPlayPosition > 0 && isSeek) {
            mPlayer.seekTo(lastPlayPosition);
            lastPlayPosition = 0;
        }
        currentState = STATE_PLAYING;
        startListener(currentMusic);
        // showPlay puts the service into the foreground with the playing-style notification.
        Notifier.showPlay(currentMusic);
    }

    /**
     * Does nothing unless playing, so a pause during preparing or after completion has no effect.
     * showPause also takes the service out of the foreground.
     */
    public void pause() {
        if (D) {
            Log.i(TAG, "pause: ");
        }
        synchronized (this) {
            if (currentState == STATE_PLAYING) {
                Notifier.showPause(currentMusic);
                mPlayer.pause();
                currentState = STATE_PAUSE;
                pauseListener(currentMusic);
            }
        }
    }

    /**
     * Only acts from PLAYING or PAUSE. Afterwards STATE_STOP sends the next play() through
     * prepare, since a stopped player cannot simply be started.
     */
    public void stop() {
        if (D) {
            Log.i(TAG, "stop: ");
        }
        synchronized (this) {
            if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
                mPlayer.stop();
                currentState = STATE_STOP;
                stopListener(currentMusic);
                Notifier.cancelAll();
                stopForeground(true);
            }
        }
    }

    //上一首
    public void previous() {
        // Progress for the outgoing item is broadcast before currentMusic changes, and only when
        // it was playing or paused.
        synchronized (this) {
            Music temp = getCurrentMusic();
            if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
                post(ACTION_PROGRESS_MUSIC, temp);
            }
            if (D) {
                Log.i(TAG, "previous: ");
            }
            // The search walks down from p and skips unplayable items. With playable items at 1
            // and 3 (firstPlayablePosition 1) and currentPosition 3, p is 2, item 2 is skipped and
            // item 1 is chosen. From position 1, p is 0, which is below 1, so the toast is shown
            // and loading is hidden.
            int p = currentPosition - 1;
            Log.i(TAG, "previous: ---------------currentPosition = " + currentPosition + "p = " + p + " firstPlayablePosition= " + firstPlayablePosition);
            if (p >= firstPlayablePosition) {
                for (int i = p; i >= 0; i--) {
                    Music music = playList.get(i);
                    if (music.playable()) {
                        currentMusic = music;
                        currentPosition = i;
                        if (D) {
                            Log.i(TAG, "next: currentPosition = " + currentPosition + " title = " + music.getTitle());
                        }
                        // The notification shows the new title in paused style and the service
                        // leaves the foreground.
                        Notifier.showPause(currentMusic);
                        // Playback is not prepared here. The new item is only announced by the
                        // ACTION_PREPARE_MUSIC broadcast, and a later play() sees
                        // STATE_CHANGING_ITEM and prepares currentMusic.
                        currentState = STATE_CHANGING_ITEM;
                        nextPreListener(currentPosition, currentMusic);
                        postPrepare(currentMusic);
                        break;
                    }
                }
            } else {
                ToastUtil.getInstance().showToast("这已经是第一则了");
                showLoadingListener(false);
            }
        }
    }

    //下一曲
    public void next() {
        if (D) {
            Log.i(TAG, "next: start currentPosition = " + currentPosition + " playlist size = " + playList.size());
        }
        synchronized (this) {
            Music temp = getCurrentMusic();
            if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
                post(ACTION_PROGRESS_MUSIC, temp);//更新进度
            }

            // Mirror of previous, bounded by lastPlayablePosition. With playable items at 0 and 2
            // in a list of 4 (lastPlayablePosition 2), position 0 skips 1 and picks 2. From
            // position 2, p is 3, which is above the bound, so the toast is shown.
            int p = currentPosition + 1;
            if (p <= lastPlayablePosition) {
                Log.i(TAG, "next: p = " + p);
                for (int i = p; i < playList.size(); i++) {
                    Music music = playList.get(i);
                    if (music.playable()) {
                        currentMusic = music;
                        currentPosition = i;
                        if (D) {
                            Log.i(TAG, "next: currentPosition = " + currentPosition + " title = " + music.getTitle());
                        }
                        Notifier.showPause(currentMusic);
                        currentState = STATE_CHANGING_ITEM;
                        nextPreListener(currentPosition, currentMusic);
                        postPrepare(currentMusic);
                        break;
                    }
                }
            } else {
                Log.i(TAG, "next: lastPlayablePosition = " + lastPlayablePosition);
                ToastUtil.getInstance().showToast("这已经是最后一则了");
                showLoadingListener(false);
            }
        }
    }

    /**
     * The position is in milliseconds and is ignored in every state except playing and paused.
     */
    public void seekTo(int position) {
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
            mPlayer.seekTo(position);
        }
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The index is always stored, but currentMusic changes only when the list exists and the index
     * is below its size.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        if (playList != null && playList.size() > currentPosition) {
            currentMusic = playList.get(currentPosition);
        }
    }

    //播放位置
    private int lastPlayPosition = 0;

    /**
     * Offset in milliseconds applied at the next prepared start, when greater than 0, and then
     * cleared.
     */
    public void setLastPlayPosition(int position) {
        lastPlayPosition = position;
    }

    /**
     * Set by setPlayList and used by previous and next as the bounds for moving through the list.
     */
    private int firstPlayablePosition = 0;
    private int lastPlayablePosition = 0;

    /**
     * Scans from each end and stops at the first playable item. For playable flags no, yes, no,
     * yes, no, first becomes 1 and last becomes 3.
     */
    public void setPlayList(List<Music> playList) {
        this.playList = playList;
        if (playList != null) {
            for (int i = 0; i < playList.size(); i++) {
                Music music = playList.get(i);
                if (music.playable()) {
                    firstPlayablePosition = i;
                    break;
                }
            }
            for (int i = playList.size() - 1; i >= 0; i--) {
                Music music = playList.get(i);
                if (music.playable()) {
                    lastPlayablePosition = i;
                    break;
                }
            }
            Log.i(TAG, "setPlayList: lastPlayablePosition = " + lastPlayablePosition);
        }
    }

    public List<Music> getPlayList() {
        return playList;
    }

    /**
     * Returns milliseconds from the player in PLAYING, PAUSE or COMPLETE and 0 otherwise.
     */
    public int getDuration() {
        int duration = 0;
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE || currentState == STATE_COMPLETE) {
            duration = mPlayer.getDuration();
        }
        return duration;
    }

    /**
     * Returns 0 except while playing or paused, so after completion the duration is still reported
     * but the position is not.
     */
    public int getPosition() {
        int position = 0;
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
            position = mPlayer.getCurrentPosition();
        }
        return position;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPause() {
        return currentState == STATE_PAUSE;
    }

    /**
     * Binder stub whose methods each delegate to the same-named service method. Only pause, stop,
     * previous, next and prepare(Music) take the service lock.
     */
    private class PlayService extends IMusicService.Stub {
        /**
         * Held weakly so the stub itself does not keep the service reachable.
         */
        private WeakReference<MusicService> mService;

        public PlayService(MusicService service) {
            mService = new WeakReference<MusicService>(service);
        }

        @Override
        public void play() throws RemoteException {
            mService.get().play();
        }

        @Override
        public void pause() throws RemoteException {
            mService.get().pause();

        }

        @Override
        public void stop() throws RemoteException {
            mService.get().stop();
        }

        @Override
        public void prepare(Music music) throws RemoteException {
            mService.get().prepare(music);
        }

        @Override
        public void previous() throws RemoteException {
            mService.get().previous();

        }

        @Override
        public void next() throws RemoteException {
            mService.get().next();
        }

        @Override
        public void setLastPlayPosition(int position) throws RemoteException {
            mService.get().setLastPlayPosition(position);

        }

        @Override
        public void setCurrentPosition(int position) throws RemoteException {
            mService.get().setCurrentPosition(position);

        }

        @Override
        public int getCurrentPosition() throws RemoteException {
            return mService.get().getCurrentPosition();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return mService.get().isPlaying();
        }

        @Override
        public Music getCurrentMusic() throws RemoteException {
            return mService.get().getCurrentMusic();
        }

        @Override
        public void setPlayList(List<Music> playList) throws RemoteException {
            mService.get().setPlayList(playList);
        }

        @Override
        public List<Music> getPlayList() throws RemoteException {
            return mService.get().getPlayList();
        }

        @Override
        public int getDuration() throws RemoteException {
            return mService.get().getDuration();
        }

        @Override
        public int getPosition() throws RemoteException {
            return mService.get().getPosition();
        }

        @Override
        public void setAuthorization(String authStr) throws RemoteException {
            mService.get().setAuthorization(authStr);
        }

        @Override
        public void registerListener(IMusicPlayListener listener) throws RemoteException {
            mService.get().registerListener(listener);
        }

        @Override
        public void unRegisterListener(IMusicPlayListener listener) throws RemoteException {
            mService.get().unRegisterListener(listener);
        }

        @Override
        public void seekTo(int progress) throws RemoteException {
            mService.get().seekTo(progress);
        }

        @Override
        public boolean isPause() throws RemoteException {
            return mService.get().isPause();
        }

        /**
         * Broadcasts progress for currentMusic, subject to the state check in post.
         */
        @Override
        public void saveProgress() {
            mService.get().post(ACTION_PROGRESS_MUSIC);
        }

    }


    //头部数据
    private Map<String, String> headData = new HashMap<>();

    /**
     * 设置网络请求头部数据
     */
    public void setAuthorization(String authStr) {
        // Stored under the key "authorization" and sent as headers by every setDataSource; a new
        // call replaces the old value.
        headData.put("authorization", authStr);
    }

    /**
     * 注册监听器
     */
    public void registerListener(IMusicPlayListener listener) {
        // An equal listener already in the list is not added a second time.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    /**
     * 注销监听器
     */
    public void unRegisterListener(IMusicPlayListener listener) {
        if (mListenerList.contains(listener)) {
            Log.i(TAG, "unRegisterListener: remove--");
            mListenerList.remove(listener);
        }
    }

    /**
     * 准备播放
     */
    public void prepareListener(Music music, int currentPosition) {
        // The listener fan-outs here and below share one pattern: a listener that throws
        // RemoteException is logged and kept registered, and the rest are still called.
        for (IMusicPlayListener iMusicPlayListener : mListenerList) {
            try {
                iMusicPlayListener.prepareMusic(music, currentPosition);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pauseListener(Music music) {
        for (IMusicPlayListener iMusicPlayListener : mListenerList) {
            try {
                iMusicPlayListener.onPause(music);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopListener(Music music) {
        for (IMusicPlayListener iMusicPlayListener : mListenerList) {
            try {
                iMusicPlayListener.onStop(music);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始播放
     */
    public void startListener(Music music) {
        for (IMusicPlayListener iMusicPlayListener : mListenerList) {
            try {
                iMusicPlayListener.onStart(music);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放结束
     */
    public void completeListener(Music music) {
        for (IMusicPlayListener iMusicPlayListener : mListenerList) {
            try {
                iMusicPlayListener.onComplete(music);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换上一首或下一首
     *
     * @param currentPosition 播放列表的位置
     * @param currentMusic    当前音乐
     */
    private void nextPreListener(int currentPosition, Music currentMusic) {
        for (IMusicPlayListener iMusicPlayListener : mListenerList) {
            try {
                iMusicPlayListener.onNextPre(currentPosition, currentMusic);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示正在加载图标
     */
    private void showLoadingListener(boolean isShow) {
        for (IMusicPlayListener iMusicPlayListener : mListenerList) {
            try {
                iMusicPlayListener.showLoading(isShow);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 准备播放
     */
    public void prepare(Music music) {
        synchronized (this) {
            // A null music or an empty path leaves position, item and state unchanged.
            if (music != null && !TextUtils.isEmpty(music.getPath())) {
                Log.i(TAG, "prepare: music=" + music.toString());
                currentPosition = Music.indexOf(playList, music);
                // currentMusic becomes the list entry at the found index rather than the argument,
                // while the path to load comes from the argument.
                currentMusic = playList.get(currentPosition);
                prepare(music.getPath());
            }
        }
    }

    /**
     * 准备播放资源
     *
     * @param path 资源路径
     */
    public void prepare(String path) {
        // A new MediaPlayer is made for every item, so the listeners and the stream type must be
        // set again each time. prepareAsync ends in onPrepared, which starts playback. An exception
        // here is printed and leaves STATE_ERROR, so a later play() prepares again.
        if (headData.isEmpty()) {
            // Thrown before the state changes and outside the try, so the exception reaches the
            // caller and currentState stays as it was.
            throw new IllegalArgumentException("headData is empty");
        }
        // Set first so that a play() during loading does nothing.
        currentState = STATE_PREPARING;
        Log.i(TAG, "prepare: currentPosition = " + currentPosition + "  currentMusic = " + currentMusic.getTitle());
        try {
            mPlayer.release();
            mPlayer = new MediaPlayer();
            Uri uri = Uri.parse(path);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(this, uri, headData);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            currentState = STATE_ERROR;
            showLoadingListener(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quits the thread, releases the player, cancels the timer and unregisters the receiver.
        mHandlerThread.quitSafely();
        mPlayer.release();
        mPlayer = null;
        cancelProgressTimer();
        unregisterReceiver(mControlReceiver);

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (D) {
            Log.i(TAG, "onCompletion: ");
        }
        // The broadcast is built here instead of through post(), because post sends nothing in
        // STATE_COMPLETE. progress is set to the duration so receivers see the item as fully
        // played.
        currentState = STATE_COMPLETE;
        Intent intent = new Intent(ACTION_PROGRESS_MUSIC);
        Bundle extras = new Bundle();
        int duration = getDuration();
        extras.putInt("progress", duration);
        extras.putParcelable("music", getCurrentMusic());
        extras.putInt("duration", duration);
        extras.putBoolean("is_complete", true);
        intent.putExtras(extras);
        sendBroadcast(intent);
        completeListener(currentMusic);//服务通知acivity
        Notifier.showPause(currentMusic);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (D) {
            Log.i(TAG, "onError: ");
        }
        // Leaves STATE_ERROR, so the next play() prepares a new player.
        currentState = STATE_ERROR;
        mPlayer.release();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (D) {
            Log.i(TAG, "onPrepared: prepare complete");
        }
        // true applies any pending lastPlayPosition.
        start(true);
    }

    //每秒累计有效时长，每隔20秒保存进度
    public class ProgressTimerTask extends TimerTask {
        /**
         * Counts playing ticks since the last save. It only advances in STATE_PLAYING, so paused
         * or loading time is not counted.
         */
        int i = 0;

        @Override
        public void run() {
            // Runs on the Timer thread and reads currentState and currentMusic without taking the
            // service lock.
            if (currentState == STATE_PLAYING) {
                if (currentMusic != null) {
                    // validTime grows one unit per playing tick and is capped at totalTime. With
                    // totalTime 300 and validTime 299, it becomes 300 and then stays 300.
                    if (currentMusic.getValidTime() >= currentMusic.getTotalTime()) {
                        currentMusic.setValidTime(currentMusic.getTotalTime());
                    } else {
                        currentMusic.setValidTime(currentMusic.getValidTime() + 1L);
                    }
                    Log.e(TAG, "run: 设置validTime " + currentMusic.getValidTime() + "  " + currentMusic.getTitle());
                }
                i++;
                // After 20 playing ticks, about 20 s, progress is broadcast and the count starts
                // again.
                if (i == 20) {
                    Log.e(TAG, "run: 保存进度");
                    post(ACTION_PROGRESS_MUSIC, currentMusic);
                    i = 0;
                }
            }
        }

        /**
         * Resets the tick count so the next save comes 20 playing ticks later.
         */
        public void clear() {
            i = 0;
        }
    }

    public void startProgressTimer() {
        mProgressTimerTask = new ProgressTimerTask();
        mTimer = new Timer();
        // Starts with no delay and repeats every 1000 ms.
        mTimer.schedule(mProgressTimerTask, 0, 1000);
    }


    /**
     * The null checks allow a call before startProgressTimer.
     */
    public void cancelProgressTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
        }
    }

    /**
     * Broadcast actions for progress saves and for item changes.
     */
    private static final String ACTION_PROGRESS_MUSIC = "cn.edu.pellazo.lcell.chineseculture.action.progress.music";
    private static final String ACTION_PREPARE_MUSIC = "cn.edu.pellazo.lcell.chineseculture.action.prepare.music";

    private void post(String action, Music music) {
        Log.i(TAG, "post: currentState = " + currentState + " action = " + action);
        // Sends when paused, or when playing with a non-null item. progress is the player position
        // in milliseconds.
        if ((currentState == STATE_PAUSE) || (currentState == STATE_PLAYING && music != null)) {
            int currentPosition = mPlayer.getCurrentPosition();
            Intent intent = new Intent(action);
            Bundle extras = new Bundle();
            extras.putInt("progress", currentPosition);
            extras.putParcelable("music", music);
            extras.putInt("duration", getDuration());
            intent.putExtras(extras);
            if (D) {
                Log.i(TAG, action + " post: title = " + music.getTitle() + " currentPosition = " + currentPosition
                        + " currentMusic = " + music.getId()+" duration = "+getDuration());
            }
            sendBroadcast(intent);
        }

    }

    /**
     * Sent in any state; it carries only the item.
     */
    private void postPrepare(Music music) {
        Log.i(TAG, "postPrepare: ----");
        Intent intent = new Intent(ACTION_PREPARE_MUSIC);
        Bundle extras = new Bundle();
        extras.putParcelable("music", music);
        intent.putExtras(extras);
        sendBroadcast(intent);
    }

    /**
     * Posts for the current item.
     */
    private void post(String action) {
        post(action, getCurrentMusic());
    }

    /**
     * Filled in onCreate.
     */
    private NotificationManager mNotificationManager;
    private HandlerThread mHandlerThread;
    /**
     * Registered in onCreate for ACTION_MSG.
     */
    private MusicControlReceiver mControlReceiver = new MusicControlReceiver();
}
