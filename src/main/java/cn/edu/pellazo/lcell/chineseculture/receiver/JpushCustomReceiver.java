package cn.edu.pellazo.lcell.chineseculture.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;
import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push SDK's custom messages and shows each one as a toast.
 */
public class JpushCustomReceiver extends BroadcastReceiver {

    /**
     * Registers the receiver for custom messages addressed to this app; the caller unregisters it.
     */
    public void registerMyReceiver(Context context, JpushCustomReceiver receiver) {
        IntentFilter filter = new IntentFilter(JPushInterface.ACTION_MESSAGE_RECEIVED);
        filter.addCategory(context.getPackageName());
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showToast(message);
        }
    }
}
