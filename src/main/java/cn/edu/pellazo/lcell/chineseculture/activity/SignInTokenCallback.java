/*
 * Runs a two-step client sign-in. The token reply is stored in UserPrefs and as JSON under
 * SP_CLIENT_TOKEN, and only then is signIn(map) sent through the client service, using the map
 * passed in at construction. The sign-in reply is handled like LoginEntityCallback: success calls
 * loginSuccess(LoginEntity), a 403 launches the SDK login for result and keeps this screen, and
 * anything else finishes with a retry toast. If the token step fails, the activity finishes
 * without attempting sign-in.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.entity.LoginEntity;
import cn.edu.pellazo.lcell.chineseculture.network.ServiceGenerator;
import cn.edu.pellazo.lcell.chineseculture.network.api.LoginService;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.Constants;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInTokenCallback implements Callback<AccessTokenEntity> {

  final LoginActivity activity;
  /**
   * The map is forwarded unchanged to signIn() once the client token has been stored.
   */
  final Map map;

  SignInTokenCallback(LoginActivity activity, Map map) {
    this.activity = activity;
    this.map = map;
  }
  @Override
  public void onResponse(Call<AccessTokenEntity> call, Response<AccessTokenEntity> response) {
    if (response.isSuccessful()) {
      AccessTokenEntity token = response.body();
      UserPrefs.getInstance().saveClientToken(token);
      SPUtil.put(activity, Constants.SP_CLIENT_TOKEN, new Gson().toJson(token));
      ServiceGenerator.createClientService(LoginService.class,activity).signIn(map).enqueue(new Callback<LoginEntity>() {
        @Override
        public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
          if (response.isSuccessful()) {
            activity.loginSuccess(response.body());
          }else if (response.code() == 403) {
            // Request code 1 identifies the result in the activity, and the activity is not
            // finished on this path.
            com.nd.slp.tp.sdk.LoginActivity.launchForResult(activity, 1);
            ToastUtil.getInstance().showToast("您没有访问权限");
          } else {
            ToastUtil.getInstance().showToast("连接服务器失败,请重试！");
            activity.finish();
          }
        }

        @Override
        public void onFailure(Call<LoginEntity> call, Throwable t) {
          ToastUtil.getInstance().showToast("连接服务器失败,请重试！");
          activity.finish();
        }
      });
    } else {
      ToastUtil.getInstance().showToast("连接服务器失败,请重试！");
      activity.finish();
    }
  }

  @Override
  public void onFailure(Call<AccessTokenEntity> call, Throwable t) {
    Log.i("applog", "loginEntity: " + t);
    ToastUtil.getInstance().showToast("连接服务器失败,请重试！");
    activity.finish();
  }
}
