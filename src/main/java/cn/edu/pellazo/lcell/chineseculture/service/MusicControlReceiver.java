package cn.edu.pellazo.lcell.chineseculture.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the notification buttons' MusicService.ACTION_MSG broadcasts into MusicService commands,
 * by Notifier's "extra" values (leading space included). MusicService registers it while it lives.
 */
public class MusicControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra("extra");
        String action;
        if (" extra.pre".equals(extra)) {
            action = MusicService.ACTION_PREVIOUS;
        } else if (" extra.pause".equals(extra)) {
            action = MusicService.ACTION_PAUSE;
        } else if (" extra.next".equals(extra)) {
            action = MusicService.ACTION_NEXT;
        } else if (" extra.close".equals(extra)) {
            action = MusicService.ACTION_CLOSE;
        } else {
            return;
        }
        MusicService.startCommand(context, action);
    }
}
