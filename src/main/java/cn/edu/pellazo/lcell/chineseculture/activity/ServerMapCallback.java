/*
 * Passes a successful raw Map reply to the activity's clientLogin() and then logs it as JSON; a
 * non-2xx status or a transport failure shows a server-connection toast and finishes the activity.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.util.Log;

import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

  class ServerMapCallback implements  Callback<Map> {

  final LoginActivity activity;

  ServerMapCallback(LoginActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onResponse(Call<Map> call, Response<Map> response) {
    // isSuccessful() accepts any 2xx code, not only 200.
    if (response.isSuccessful()) {
      activity.clientLogin(response.body());
      Log.i("applog","response: " + new Gson().toJson(response.body()));
    } else {
      ToastUtil.getInstance().showToast("连接服务器失败");
      activity.finish();
    }
  }

  @Override
  public void onFailure(Call<Map> call, Throwable t) {
    Log.i("applog", "response333: " + t);
    ToastUtil.getInstance().showToast("连接服务器失败");
    activity.finish();
  }
}
