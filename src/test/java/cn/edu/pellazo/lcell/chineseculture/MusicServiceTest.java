/*
 * Exercises MusicService through its IMusicService binder, with Robolectric's ShadowMediaPlayer,
 * alongside AudioPlayService, MusicPlayer and the playback notification. Each audio URL is
 * registered with ShadowMediaPlayer under the same Authorization header the binder is given, so
 * preparing a track finds 60-second media info. Playback steps finish on the main looper, so the
 * tests call idle after commands. Listener records callbacks in told, notificationView renders the
 * single notification's views, and press replays a notification button as its broadcast followed
 * by the service start that it causes.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.entity.Music;
import cn.edu.pellazo.lcell.chineseculture.service.AudioPlayService;
import cn.edu.pellazo.lcell.chineseculture.service.IMusicService;
import cn.edu.pellazo.lcell.chineseculture.service.MusicPlayer;
import cn.edu.pellazo.lcell.chineseculture.service.MusicService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    /**
     * This value is given both to setAuthorization and to the DataSource headers. Registered media
     * info is looked up by URI together with headers, so the two must agree.
     */
    private static final String AUTH = "Bearer token-1";
    private static final String PROGRESS = "cn.edu.pellazo.lcell.chineseculture.action.progress.music";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks in the order they arrived, each as the event word followed by the track
     * title.
     */
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Bind, list with an unplayable item, prepare and play, next at the end, pause from the notification. */
    @Test
    public void playsThroughBinderAndNotification() throws Exception {
        Music playable = new Music("m1", "c1", "第一讲 论语", "http://127.0.0.1/audio/m1.mp3", 60);
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay, so preparing
        // finishes at the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(playable.getPath()),
                Collections.singletonMap("authorization", AUTH)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create();
        // Any bindService call for MusicService is answered with this binder. The idle after
        // creating AudioPlayService delivers any pending connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.get().onBind(null));
        ServiceController<AudioPlayService> audio = Robolectric.buildService(AudioPlayService.class).create();
        idle();
        IMusicService binder = IMusicService.Stub.asInterface(music.get().onBind(null));
        binder.registerListener(new Listener());
        binder.setAuthorization(AUTH);
        // The second track has an empty path, so the list has only one playable entry.
        binder.setPlayList(Arrays.asList(playable, new Music("m2", "c1", "第二讲", "", 60)));
        // Before anything is prepared, getDuration reads 0. The 5000 ms seek is not kept either,
        // because after preparing, the position reads 0.
        binder.seekTo(5000);
        assertEquals(0, binder.getDuration());

        // Preparing and then idling starts playback. Only onStart is reported, not prepareMusic,
        // as told shows.
        binder.prepare(playable);
        idle();
        assertTrue(MusicPlayer.isPlaying());
        assertTrue(AudioPlayService.isPlaying);
        assertEquals(Arrays.asList("start 第一讲 论语"), told);
        assertEquals(60000, binder.getDuration());
        assertEquals(0, binder.getPosition());
        // While playing, the notification shows the track title and the pause icon.
        View shown = notificationView();
        assertEquals("第一讲 论语", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(icon(shown).sameAs(BitmapFactory.decodeResource(app.getResources(),
                R.drawable.ic_pause_circle_filled_black_36dp)));

        // Calling next on the last playable track shows the already-last toast. The position stays
        // at 0 and playback continues. The newest broadcast is a progress update carrying duration
        // 60000 and track m1.
        binder.next();
        assertEquals("这已经是最后一则了", ShadowToast.getTextOfLatestToast());
        assertEquals(0, binder.getCurrentPosition());
        assertTrue(MusicPlayer.isPlaying());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent progress = sent.get(sent.size() - 1);
        assertEquals(PROGRESS, progress.getAction());
        assertEquals(60000, progress.getIntExtra("duration", 0));
        assertEquals("m1", progress.<Music>getParcelableExtra("music").getId());

        press(music, " extra.pause");
        assertFalse(MusicPlayer.isPlaying());
        assertFalse(AudioPlayService.isPlaying);
        assertEquals("pause 第一讲 论语", told.get(told.size() - 1));
        // A seek made while paused takes effect after idle (30000 ms), and the notification icon
        // switches to play.
        binder.seekTo(30000);
        idle();
        assertEquals(30000, binder.getPosition());
        assertTrue(icon(notificationView()).sameAs(BitmapFactory.decodeResource(app.getResources(),
                R.drawable.ic_play_circle_filled_white_black_36dp)));
        // The close button removes the notification entirely.
        press(music, " extra.close");
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        audio.destroy();
        music.destroy();
    }

    /** A resume offset is used by the track it was set for, not by the next one. */
    @Test
    public void resumeOffsetSeeksOnlyTheFirstPreparedTrack() throws Exception {
        // Both tracks are playable this time, so next really moves to m2.
        List<Music> list = Arrays.asList(new Music("m1", "c1", "第一讲", "http://127.0.0.1/audio/m1.mp3", 60),
                new Music("m2", "c1", "第二讲", "http://127.0.0.1/audio/m2.mp3", 60));
        for (Music m : list) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(m.getPath()),
                    Collections.singletonMap("authorization", AUTH)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create();
        IMusicService binder = IMusicService.Stub.asInterface(music.get().onBind(null));
        binder.setAuthorization(AUTH);
        binder.setPlayList(list);
        // The 20000 ms resume offset is applied when m1 is prepared, but m2 then starts from 0, so
        // the offset is used once.
        binder.setLastPlayPosition(20000);
        binder.prepare(list.get(0));
        idle();
        assertEquals(20000, binder.getPosition());
        binder.next();
        binder.play();
        idle();
        assertEquals("m2", binder.getCurrentMusic().getId());
        assertEquals(0, binder.getPosition());
        music.destroy();
    }

    /** A notification button: its broadcast, then the service command the receiver starts. */
    private void press(ServiceController<MusicService> music, String extra) {
        // Idling runs the receiver. Robolectric only records the services it starts, so each
        // recorded intent that has an action is fed to startCommand by hand, and intents without
        // an action are skipped.
        app.sendBroadcast(new Intent(MusicService.ACTION_MSG).putExtra("extra", extra));
        idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getAction() != null) {
                music.withIntent(started).startCommand(0, 1);
            }
        }
    }

    private View notificationView() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Exactly one notification must exist. Its content view is applied into a FrameLayout so
        // that real views can be searched.
        assertEquals(1, all.size());
        return all.get(0).contentView.apply(app, new FrameLayout(app));
    }

    private static Bitmap icon(View shown) {
        // The iv_pause drawable's bitmap, compared with sameAs against a decoded resource to tell
        // the play icon from the pause icon.
        return ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_pause)).getDrawable()).getBitmap();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private class Listener extends IMusicPlayListener.Stub {
        @Override public void prepareMusic(Music m, int position) { told.add("prepare " + m.getTitle()); }
        @Override public void onPause(Music m) { told.add("pause " + m.getTitle()); }
        @Override public void onStop(Music m) { told.add("stop " + m.getTitle()); }
        @Override public void onStart(Music m) { told.add("start " + m.getTitle()); }
        @Override public void onComplete(Music m) { told.add("complete " + m.getTitle()); }
        @Override public void onNextPre(int position, Music m) { told.add("nextPre " + m.getTitle()); }
        @Override public void showLoading(boolean isShow) { }
    }
}
