/*
 * Retrofit callback for a request whose body is a raw Map: a successful HTTP response hands the
 * body to the owning LoginActivity's tokenLogin and logs it as JSON, while a non-2xx status or a
 * transport failure shows a toast and finishes that activity.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

   class TokenLoginCallback implements  Callback<Map> {

    final LoginActivity owner;

  TokenLoginCallback(LoginActivity owner) {
    this.owner = owner;
  }
  @Override
  public void onResponse(Call<Map> call, Response<Map> response) {
    if (response.isSuccessful()) {
      owner.tokenLogin(response.body());
      Log.i("applog","response: " + new Gson().toJson(response.body()));
    } else {
      ToastUtil.getInstance().showToast("连接服务器失败");
      owner.finish();
    }
  }

  @Override
  public void onFailure(Call<Map> call, Throwable t) {
    Log.i("applog", "response333: " + t);
    ToastUtil.getInstance().showToast("连接服务器失败");
    owner.finish();
  }
}
