/*
 * Handles the user-info reply that follows a stored token, matching the anonymous callback in
 * LoginActivity.login(UserLogin) apart from its messages. On success it clears the failure time
 * and sets isLogin, then either opens MainActivity2 or, when the relogin extra is set, posts
 * RefreshCache and LoginSuccessEvent. On failure it records an attempt with loginFailed() and
 * closes the screen. Both paths dismiss the progress dialog last.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.design.widget.Snackbar;
import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.entity.RefreshCache;
import cn.edu.pellazo.lcell.chineseculture.entity.User;
import cn.edu.pellazo.lcell.chineseculture.entity.event.LoginSuccessEvent;
import cn.edu.pellazo.lcell.chineseculture.utils.LogUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;

import com.google.gson.Gson;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 class UserInfoCallback implements Callback<User> {

  /**
   * LoginEntityCallback also reads this field through its owner reference.
   */
  final LoginActivity activity;

  UserInfoCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<User> call, Response<User> response) {
    if (response.isSuccessful()) {
      //登录成功
      activity.loginSuccess();
      User user = response.body();
      Log.i("applog", "user: " + new Gson().toJson(user));
      LogUtils.e("LoginActivity", "获取的人人信息为：" + user);
      // The relogin extra comes from LoginActivity.reStart(); a plain start() leaves it false.
      if (!activity.getIntent().getBooleanExtra("relogin", false)) {
        SPUtil.put(activity, "isLogin", true);
        EventBus.getDefault().post(new LoginSuccessEvent());
        MainActivity2.start(activity);
        activity.finish();
      } else {
        //重新登录设定重新加载缓存
        SPUtil.put(activity, "isLogin", true);
        EventBus.getDefault().post(new RefreshCache());
        EventBus.getDefault().post(new LoginSuccessEvent());
        activity.finish();
      }
    } else {
      //登录失败
      Snackbar.make(activity.etUserName, activity.getString(R.string.snack_login_again), Snackbar.LENGTH_SHORT).show();
      try {
        LogUtils.e("LoginActivity", "获取的个人信息失败 " + response.errorBody().string());
      } catch (IOException e) {
        e.printStackTrace();
      }
      // loginFailed() runs before finish(), so a third failure still stores the lock time for this
      // username.
      activity.loginFailed();
      activity.finish();
    }
  
    activity.mDialog.dismiss();
  }

  @Override
  public void onFailure(Call<User> call, Throwable t) {
    Snackbar.make(activity.etPassWord, activity.getString(R.string.snack_authorize_failure), Snackbar.LENGTH_SHORT).show();
    LogUtils.e("LoginActivity", "获取个人信息失败 onFailure " + t.toString());
  
    activity.mDialog.dismiss();
    activity.loginFailed();
    activity.finish();
  }
}
