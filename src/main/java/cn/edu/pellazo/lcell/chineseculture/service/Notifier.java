/*
 * Builds and shows the single playback notification for MusicService. showPlay posts it as the
 * foreground notification, showPause takes the service out of the foreground but keeps the
 * notification on screen, and cancelAll removes it. Its state is static, so init must run with the
 * service before any show call. Each build creates a custom layout whose buttons send ACTION_MSG
 * broadcasts told apart by an "extra" string, and whose body opens the course detail screen
 * stacked over the main screen.
 */
package cn.edu.pellazo.lcell.chineseculture.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.activity.MainActivity2;
import cn.edu.pellazo.lcell.chineseculture.entity.Music;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;

public class Notifier {
    private static final String TAG = Notifier.class.getSimpleName();
    /**
     * The same id is used by startForeground and notify, so each call replaces the one
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x111;
    private static NotificationManager notificationManager;
    private static MusicService service;

    public static void init(MusicService playService) {
        service = playService;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void showPlay(Music music) {
        Log.i(TAG, "showPlay: ");
        service.startForeground(NOTIFICATION_ID, buildNotification(service, music, true));
    }

    public static void showPause(Music music) {
        Log.i(TAG, "showPause: ");
        // Passing false keeps the current notification, and notify then swaps in the paused layout
        // under the same id.
        service.stopForeground(false);
        notificationManager.notify(NOTIFICATION_ID, buildNotification(service, music, false));
    }

    public static void cancelAll() {
        // Allows a call before init.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }


    private static Notification buildNotification(Context context, Music music, boolean isPlaying) {
        Log.i(TAG, "buildNotification: ");
        Intent preIntent = new Intent( MusicService.ACTION_MSG).putExtra("extra", " extra.pre").putExtra("temp","pre......");
        // Request codes 0 to 3 keep the four button intents as separate PendingIntents. Their
        // intents differ only in extras, so with a shared code FLAG_UPDATE_CURRENT would make one
        // overwrite the others.
        PendingIntent prevPendingIntent = PendingIntent.getBroadcast(context, 0, preIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.i(TAG, "buildNotification: preIntent.extra = " + preIntent.getStringExtra("extra"));
        Intent intent = new Intent( MusicService.ACTION_MSG).putExtra("extra", " extra.pause");
        int playIcon;
        // The button shows a pause icon while playing and a play icon while paused.
        if (isPlaying) {
            playIcon = R.drawable.ic_pause_circle_filled_black_36dp;
        } else {
            playIcon = R.drawable.ic_play_circle_filled_white_black_36dp;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), playIcon);

        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, 2, new Intent( MusicService.ACTION_MSG).putExtra("extra", " extra.next"), PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context, 3, new Intent( MusicService.ACTION_MSG).putExtra("extra", " extra.close"), PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_audio_play);
        remoteViews.setImageViewBitmap(R.id.iv_pause, bitmap);
        remoteViews.setOnClickPendingIntent(R.id.iv_close, closePendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_pre, prevPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_pause, pausePendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);
        remoteViews.setTextViewText(R.id.tv_title, music != null ? music.getTitle() : "");

        Intent resultIntent = new Intent(context, CourseDetailActivity.class);
        // courseId is added only when there is an item.
        if (music != null) {
            resultIntent.putExtra("courseId",music.getCourseId());
        }
        // The back stack holds the parents of MainActivity2, then MainActivity2, then the detail
        // screen, so Back from the detail screen returns to the main screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity2.class);
        stackBuilder.addNextIntent(new Intent(context, MainActivity2.class));

        stackBuilder.addNextIntent(resultIntent);
        PendingIntent contentIntent
                = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_notification, contentIntent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContent(remoteViews);
        // A tap does not dismiss the notification.
        builder.setAutoCancel(false);
        Notification notification = builder.build();
        // The small icon and the content view are also set directly on the built notification.
        notification.icon = R.drawable.ic_label_start;
        notification.contentView = remoteViews;
        return notification;
    }
}
