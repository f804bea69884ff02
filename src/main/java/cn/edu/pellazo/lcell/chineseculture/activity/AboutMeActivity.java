/*
 * Fills the about screen's two text views: the app name from its string resource, and the
 * installed version name read from the package manager and shown with a leading "v".
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;

/**
 * Shows the app's name and version name.
 */
public class AboutMeActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutMeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
        // If the package lookup throws, the version view keeps whatever its layout holds and only
        // a debug log line is written.
        try {
            String vm = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("v" + vm);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("error", "没有找到该包的名称");
        }
    }
}
