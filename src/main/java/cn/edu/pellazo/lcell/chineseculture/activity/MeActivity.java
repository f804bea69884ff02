/*
 * Reads the user JSON from shared preferences through SPUtil, turns it into a User with Gson and
 * shows its name; tapping the settings row starts SettingActivity with this screen as the context.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.User;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;

import com.google.gson.Gson;

/**
 * Personal centre: the logged-in user's name (from the JSON saved under preference "user") and a
 * row that opens the settings.
 */
public class MeActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // When no user has been saved the default empty string comes back; Gson parses that to
        // null, and the name view is then set to an empty string instead.
        String userJson = (String) SPUtil.get(this, "user", "");
        User user = new Gson().fromJson(userJson, User.class);
        TextView nameTv = (TextView) findViewById(R.id.tv_name);
        nameTv.setText(user != null ? user.getName() : "");
        findViewById(R.id.rl_setting).setOnClickListener(v -> SettingActivity.startIntent(this));
    }
}
