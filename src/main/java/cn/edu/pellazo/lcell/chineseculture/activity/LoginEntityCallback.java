/*
 * Turns the sign-in reply into a screen outcome for the activity held by its owning
 * UserInfoCallback. Success calls loginSuccess(LoginEntity). A 403 launches the SDK's separate
 * LoginActivity for result with request code 1 and shows a no-permission toast, leaving this
 * screen open. Any other status, or a failure, shows a connection-failed toast and finishes.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import cn.edu.pellazo.lcell.chineseculture.entity.LoginEntity;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

   class LoginEntityCallback implements Callback<LoginEntity> {

    final UserInfoCallback owner;

  LoginEntityCallback(UserInfoCallback owner) {
    this.owner = owner;
  }
  @Override
  public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
    if (response.isSuccessful()) {
      owner.activity.loginSuccess(response.body());
    } else if (response.code() == 403) {
      com.nd.slp.tp.sdk.LoginActivity.launchForResult(owner.activity, 1);
      ToastUtil.getInstance().showToast("您没有访问权限");
    } else {
      ToastUtil.getInstance().showToast("连接服务器失败,请重试！");
      owner.activity.finish();
    }
  }

  @Override
  public void onFailure(Call<LoginEntity> call, Throwable t) {
    ToastUtil.getInstance().showToast("连接服务器失败,请重试！");
    owner.activity.finish();
  }
}
