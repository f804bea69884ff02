package cn.edu.pellazo.lcell.chineseculture.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Every screen finishes on the "exit.action" broadcast that MainActivity2 sends on a second back
 * press, so the whole app closes.
 */
public class BaseActivity extends RxAppCompatActivity {
    public static final String ACTION_EXIT = "exit.action";

    private final BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(mExitReceiver, new IntentFilter(ACTION_EXIT));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mExitReceiver);
        super.onDestroy();
    }
}
