/*
 * updateApp sets the message flag, requests the latest Version for the fixed app name and platform
 * on an IO thread, and passes each result on the main thread to checkVersion, which compares it
 * with the installed versionCode. bindToLifecycle ends the subscription with the activity's
 * lifecycle, so a late response is dropped once the screen goes away.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.pm.PackageManager;
import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity;
import cn.edu.pellazo.lcell.chineseculture.dialog.UpdateDialogFragment;
import cn.edu.pellazo.lcell.chineseculture.entity.Version;
import cn.edu.pellazo.lcell.chineseculture.network.RetrofitClient;
import cn.edu.pellazo.lcell.chineseculture.network.api.PersonalService;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A screen that can ask the server for a newer app version. A newer one shows UpdateDialogFragment;
 * none tells the user so when isMessageShow is set.
 */
public abstract class UpdateActivity extends BaseMusicIconActivity {
    private static final String TAG = UpdateActivity.class.getSimpleName();

    /**
     * Decides only whether an up-to-date result is announced with a toast; the update dialog shows
     * regardless. Nothing here clears it once updateApp has set it.
     */
    protected boolean isMessageShow;

    /**
     * Called by updateApp before it asks; a subclass that wants a silent check overrides it to
     * leave isMessageShow unset.
     */
    public void setMessageShow() {
        isMessageShow = true;
    }

    protected void updateApp() {
        setMessageShow();
        RetrofitClient.createApi(PersonalService.class)
                .updateAPK("guoxue", "android")
                .compose(this.<Version>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Version>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors are only logged; the user sees neither dialog
                        // nor toast.
                        Log.e(TAG, "updateApp: " + e.getMessage());
                    }

                    @Override
                    public void onNext(Version version) {
                        checkVersion(version);
                    }
                });
    }

    private void checkVersion(Version version) {
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // Only a strictly greater server code offers the update: with 12 on the server and 11
            // installed the dialog shows, while 11 against 11 falls through to the optional toast.
            if (version.getVersionCode() > versionCode) {
                UpdateDialogFragment.newInstance(version).show(getSupportFragmentManager(), "update");
            } else if (isMessageShow) {
                ToastUtil.getInstance().showToast("已是最新版本");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
