/*
 * Handles the reply to the password-grant token request that LoginActivity.login() starts. A 200
 * reply stores the token and the account in UserPrefs, saves the token as JSON under
 * SP_ACCESS_TOKEN, and then passes the UserLogin to the activity's login(UserLogin) for the
 * user-info call. Any other status, or a transport failure, shows a Snackbar, dismisses the
 * progress dialog and records a failed attempt through loginFailed().
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.design.widget.Snackbar;
import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.account.Account;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.entity.db.UserLogin;
import cn.edu.pellazo.lcell.chineseculture.utils.LogUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;

import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.Constants;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccessTokenCallback implements Callback<AccessTokenEntity> {

  /**
   * The activity's package-private fields etUserName, etPassWord and mDialog are read directly, so
   * this class must stay in the activity's package.
   */
  final LoginActivity activity;
  final String account;
  final String passWord;
  final UserLogin userLogin;

  AccessTokenCallback(LoginActivity activity, String account, String passWord, UserLogin userLogin) {
    this.activity = activity;
    this.account = account;
    this.passWord = passWord;
    this.userLogin = userLogin;
  }

  @Override
  public void onResponse(Call<AccessTokenEntity> call, Response<AccessTokenEntity> response) {
    Log.i("applog", "response: " + response.toString());
    // Only exactly 200 counts as success, so a 201 or 204 reply also takes the failure path.
    if (response.code() == 200) {
      AccessTokenEntity accessToken = response.body();
      UserPrefs.getInstance().saveAccessToken(accessToken);
      UserPrefs.getInstance().login(new Account(account, passWord));
      SPUtil.put(activity, Constants.SP_ACCESS_TOKEN, new Gson().toJson(accessToken));
      LogUtils.e("LoginActivity", "TOKEN received");
      activity.login(userLogin);
    } else {
      Snackbar.make(activity.etUserName, activity.getString(R.string.slp_network_error), Snackbar.LENGTH_SHORT).show();
      try {
        LogUtils.e("LoginActivity", "获取token失败 " + response.errorBody().string());
      } catch (IOException e) {
        e.printStackTrace();
      }
      // login() creates and shows mDialog before it enqueues this call, so mDialog is already set
      // when this callback runs.
      activity.mDialog.dismiss();
      // The rejected attempt counts toward the three-failure lock, and a third failure starts the
      // countdown on the button.
      activity.loginFailed();
    }
  }

  @Override
  public void onFailure(Call<AccessTokenEntity> call, Throwable t) {
    Snackbar.make(activity.etPassWord, activity.getString(R.string.snack_authorize_failure), Snackbar.LENGTH_SHORT).show();
    activity.mDialog.dismiss();
    activity.loginFailed();
  }
}
