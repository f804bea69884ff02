// Stand-in for the JPush push SDK's JPushInterface: no push service here. setAlias reports
// success (code 0, the alias, no tags) to the callback on the main thread; stopPush only logs.
// The action and extra names are those of the SDK's custom-message broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String TAG = "JPushInterface";

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        Log.i(TAG, "setAlias: " + alias);
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }

    public static void stopPush(Context context) {
        Log.i(TAG, "stopPush");
    }
}
