/*
 * Settings screen showing the saved video definition, two network switches and the app version,
 * with actions for update check, logout, about and definition choice. onCreate registers with
 * EventBus, restores the saved state in initView, and only then attaches switch listeners that
 * write each change straight to SPUtil. A DefinitionChoiceEntity posted on EventBus refreshes the
 * clarity label while the screen is open. onDestroy unregisters from EventBus to match the
 * registration in onCreate.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.dialog.AlertDialogFragment;
import cn.edu.pellazo.lcell.chineseculture.entity.DefinitionChoiceEntity;
import cn.edu.pellazo.lcell.chineseculture.service.AudioPlayService;
import cn.edu.pellazo.lcell.chineseculture.service.MusicPlayer;
import cn.edu.pellazo.lcell.chineseculture.service.MusicService;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.Utils;
import cn.jpush.android.api.JPushInterface;

import com.nd.smartcan.accountclient.UCManager;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends UpdateActivity {
    private static final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swb_download)
    SwitchButton mDownloadSwb;
    @BindView(R.id.swb_play)
    SwitchButton mPlaySwb;
    @BindView(R.id.tv_version)
    TextView mVersionTv;
    @BindView(R.id.tv_clarity)
    TextView mClarityTv;

    private Context mContext;

    /**
     * SPUtil keys for the two switches; when nothing is stored, download defaults to off and play
     * to on.
     */
    public static final String NETWORK_DOWNLOAD = "network_download";
    public static final String NETWORK_PLAY = "network_play";

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must precede any posted DefinitionChoiceEntity for onChocieEvent to receive
        // it, and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();

        // The listeners are attached after initView, so restoring the saved switch states does not
        // write them back to storage.
        mDownloadSwb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final SwitchButton view, final boolean isChecked) {
                SPUtil.put(mContext, NETWORK_DOWNLOAD, isChecked);

            }
        });
        mPlaySwb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final SwitchButton view, final boolean isChecked) {
                SPUtil.put(mContext, NETWORK_PLAY, isChecked);

            }
        });
    }

    private void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTitleTv.setText(getString(R.string.label_setting));

        // Both switch listeners use mContext, which is set only here, so initView must run before
        // the listeners can fire.
        mContext = this;

        //network setting
        int definition = (int) SPUtil.get(this, "definition2", 2);
        // The value comes from key "definition2" and defaults to 2, so with nothing stored the
        // smooth label is shown; a stored 0 shows the high definition label.
        initDefinition(definition);

        boolean downLoad = (boolean) SPUtil.get(this, NETWORK_DOWNLOAD, false);
        boolean play = (boolean) SPUtil.get(this, NETWORK_PLAY, true);
        // The branches are equivalent to passing the stored flag directly to setChecked.
        if (downLoad){
            mDownloadSwb.setChecked(true);
        }else {
            mDownloadSwb.setChecked(false);
        }

        if (play){
            mPlaySwb.setChecked(true);
        }else {
            mPlaySwb.setChecked(false);
        }

        //version
        try {
            // Reads this app's versionName and inserts it into the label_check_update format
            // string. If the package lookup fails, the version text keeps its layout default.
            String vm = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            mVersionTv.setText(String.format(getString(R.string.label_check_update), vm));
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("error", "没有找到该包的名称");

        }
    }

    @OnClick(R.id.rl_check_update)
    void onCheckUpdate() {
        // updateApp, inherited from UpdateActivity, runs only when a network is available;
        // otherwise a toast reports the failed connection.
        if (!Utils.isNetworkAvailable(SettingActivity.this)) {
            ToastUtil.getInstance().showToast("网络连接失败，请检查网络");
        } else {
            updateApp();
        }
    }

    @OnClick(R.id.btn_login_out)
    void onLoginOutClick() {
        // If either player is playing, logout waits for the confirmation dialog's positive button;
        // no listener is given for the other button, so cancelling does nothing.
        if (AudioPlayService.isPlaying || MusicPlayer.isPlaying()) {
            AlertDialogFragment.show(getSupportFragmentManager(), new AlertDialogFragment.OnPositiveClickListener() {
                @Override
                public void onClick() {
                    logOut();
                }
            }, null, "正在播放是否退出?");
        } else {
            logOut();
        }
    }

    @OnClick(R.id.rl_about_me)
    void onAboutMe() {
        AboutMeActivity.startActivity(this);
    }

    /**
     * Stops audio, closes the music service only if it is playing, clears the login flag and
     * stored user in SPUtil, stops push, broadcasts the logout action, opens MainActivity2 with
     * that action, then clears UCManager login and cache and UserPrefs. This activity is not
     * finished here.
     */
    private void logOut() {
        Log.i(TAG, "logOut: ");
        Intent intent = new Intent(this, MainActivity2.class);
        intent.setAction("logout.action");

        AudioPlayService.logout(this);
        if (MusicPlayer.isPlaying()) {
            MusicService.startCommand(this, "cn.edu.pellazo.lcell.chineseculture.action.close");
        }
        SPUtil.put(this, "isLogin", false);//退出登录
        SPUtil.put(getApplicationContext(), "user", "");//清除个人信息
        JPushInterface.stopPush(this);
        sendBroadcast(new Intent("logout.action"));
        startActivity(intent);
        UCManager.getInstance().clearLogin();
        UCManager.getInstance().clearCache();
        UserPrefs.getInstance().logout();
    }

    @OnClick(R.id.rl_definition)
    void onSetDefinitionClick() {
        CacheDefinitionActivity.startIntent(this);
    }

    /**
     * Called by EventBus for each posted DefinitionChoiceEntity, refreshing the clarity label
     * without reading storage again.
     */
    @Subscribe
    public void onChocieEvent(DefinitionChoiceEntity entity){
        initDefinition(entity.getDefinition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps 0, 1 and 2 to the high, standard and smooth labels; any other value leaves the current
     * text unchanged.
     */
    private void initDefinition(int definition){
        switch (definition){
            case 0:
                mClarityTv.setText(getString(R.string.tag_high_definition));
                break;
            case 1:
                mClarityTv.setText(getString(R.string.tag_standard_definition));
                break;
            case 2:
                mClarityTv.setText(getString(R.string.tag_smooth_definition));
                break;

        }
    }

    /**
     * Only sets the inherited isMessageShow flag; nothing in this class reads it.
     */
    @Override
    public void setMessageShow() {
        isMessageShow = true;
    }
}
