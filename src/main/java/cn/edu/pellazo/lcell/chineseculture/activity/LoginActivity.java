/*
 * Drives the username and password login screen. A tap on the login button runs login(), which
 * refuses while a lock is active, validates both fields, shows a progress dialog and requests an
 * access token with the AES-encrypted password. The nested AccessTokenCallback stores the token
 * and calls login(UserLogin). The callback there fetches the user, then either opens MainActivity2
 * or, for a relogin, posts cache-refresh and success events before finishing. Failures go to
 * loginFailed(), which after three attempts stores a per-username timestamp that isLocking() turns
 * into a five-minute countdown on the button, refreshed each second through the handler.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.account.Account;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.LoginEntity;
import cn.edu.pellazo.lcell.chineseculture.entity.RefreshCache;
import cn.edu.pellazo.lcell.chineseculture.entity.User;
import cn.edu.pellazo.lcell.chineseculture.entity.db.UserLogin;
import cn.edu.pellazo.lcell.chineseculture.entity.event.LoginSuccessEvent;
import cn.edu.pellazo.lcell.chineseculture.network.ServiceGenerator;
import cn.edu.pellazo.lcell.chineseculture.network.api.LoginService;
import cn.edu.pellazo.lcell.chineseculture.utils.AESUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.LogUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;

import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.Constants;

import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:  登录界面
 */
public class LoginActivity extends BaseActivity {

  private static final String TAG = "LoginActivity";

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_logo)
  ImageView ivLogo;
  @BindView(R.id.et_username)
  EditText etUserName;
  @BindView(R.id.iv_login_uesrname)
  ImageView ivLoginUesrname;
  @BindView(R.id.et_password)
  EditText etPassWord;
  @BindView(R.id.iv_login_password)
  ImageView ivLoginPassword;
  @BindView(R.id.btn_login)
  Button btnLogin;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.ll_layout)
  LinearLayout mLayout;

  /**
   * login() creates this dialog before it enqueues any token request, and every callback that
   * dismisses it relies on login() having run first.
   */
  ProgressDialog mDialog; //数据加载动画
  /**
   * The count is kept only in memory; it is reset when a lock expires or when the typed username
   * has no stored failure time.
   */
  private int failedTimes = 0;//登录失败次数
  private static final int MAX_FAILED_TIMES = 3;// 允许最大失败的次数，超过此限制后，将不可再次登录，5分钟后自动解锁
  private static final long LOCKING_TIME = 5 * 60 * 1000; //失败超过最大限制后，锁定的时间
  //倒计时相关属性
  private static final int COUNT_DOWN_DELAY = 1000;
  /**
   * Message code for the one-second countdown tick that handler dispatches.
   */
  private static final int COUNT_DOWN = 1111;

  /**
   * Each COUNT_DOWN message re-runs isLocking(), which posts the next tick while the lock holds
   * and removes pending ticks once it ends, so the loop stops by itself.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case COUNT_DOWN:
          isLocking();
          break;
        default:
          break;
      }
    }
  };

  /**
   * Only the isStarted extra is added; relogin stays absent, so a later successful login opens
   * MainActivity2.
   */
  public static void start(Context context, boolean isStarted) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("isStarted", isStarted);
    context.startActivity(intent);
  }

  /**
   * 登陆状态过期，需要重新登陆时调用此api
   */
  public static void reStart(Context context) {
    // relogin=true makes the user-info success path post RefreshCache and LoginSuccessEvent and
    // then finish, instead of starting MainActivity2.
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("relogin",true);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Fills the @BindView fields and click handlers through the generated binder; every view field
    // below is null before this line runs.
    ButterKnife.bind(LoginActivity.this);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    tvTitle.setText(getString(R.string.login_title));
    try {
      // If the package lookup fails, the exception is only printed and the version text keeps its
      // layout value.
      tvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    mLayout.setVisibility(View.VISIBLE);
    // Both fields share one watcher, so every edit re-evaluates whether the login button is
    // enabled.
    etUserName.addTextChangedListener(textWatcher);
    etPassWord.addTextChangedListener(textWatcher);

  }

  @OnClick({R.id.iv_login_uesrname, R.id.iv_login_password, R.id.btn_login})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_login_password://切换密码的显示与隐藏
        TransformationMethod type = etPassWord.getTransformationMethod();
        // The masking method is a singleton, so equality shows whether the text is currently
        // hidden; HideReturnsTransformationMethod makes the characters visible.
        if (PasswordTransformationMethod.getInstance().equals(type)) {
          etPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          etPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      case R.id.btn_login: //登录事件处理，根据错误次数进行相应的处理
        login();
        break;
      default:
        break;
    }
  }

  /**
   * Description:登录功能
   */
  private void login() {
    // The lock is checked before the fields are read, so a locked username sends no request and
    // the button stays disabled; isLocking() also starts the countdown ticks.
    if (isLocking()) {
      ToastUtil.getInstance().showToast(R.string.login_locking);
      btnLogin.setEnabled(false);
      return;
    }
    LoginService loginService = ServiceGenerator.createService4Token(LoginService.class);
    // Both values are trimmed, so a password made only of spaces counts as empty.
    String account = etUserName.getText().toString().trim();
    String passWord = etPassWord.getText().toString().trim();
    if (TextUtils.isEmpty(account)) {
      Snackbar.make(etUserName, getString(R.string.snack_username_not_null), Snackbar.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(passWord)) {
      Snackbar.make(etPassWord, getString(R.string.snack_password_not_null), Snackbar.LENGTH_SHORT).show();
    } else {
      final UserLogin userLogin = new UserLogin(account, passWord);

      mDialog = new ProgressDialog(LoginActivity.this);
      mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      mDialog.setMessage(getString(R.string.login_loading));
      mDialog.show();

      try {
        // The encrypted password is sent while the plain one goes to the callback; an exception
        // from encrypting or enqueueing is only printed.
        Call<AccessTokenEntity> call = loginService.getNewAccessToken(account, AESUtils.getInstance().encrypt(passWord), "password");
        // Inside this class the simple name resolves to the nested AccessTokenCallback below,
        // which shadows the package-level class of the same name.
        call.enqueue(new AccessTokenCallback(LoginActivity.this, account, passWord, userLogin));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Same token handling as the package-level AccessTokenCallback but with its own failure
   * messages; being static, it reaches the activity only through the stored reference.
   */
  private static class AccessTokenCallback implements Callback<AccessTokenEntity> {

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
      // Only exactly 200 is success; the token is stored in UserPrefs and as JSON under
      // SP_ACCESS_TOKEN before the user-info call starts.
      if (response.code() == 200) {
        AccessTokenEntity accessToken = response.body();
        UserPrefs.getInstance().saveAccessToken(accessToken);
        UserPrefs.getInstance().login(new Account(account, passWord));
        SPUtil.put(activity, Constants.SP_ACCESS_TOKEN, new Gson().toJson(accessToken));
        LogUtils.e(TAG, "TOKEN received");
        activity.login(userLogin);
      } else {
        Snackbar.make(activity.etUserName, activity.getString(R.string.snack_authorize_failure), Snackbar.LENGTH_SHORT).show();
        try {
          LogUtils.e(TAG, "获取token失败 " + response.errorBody().string());
        } catch (IOException e) {
          e.printStackTrace();
        }
        activity.mDialog.dismiss();
        activity.loginFailed();
      }
    }

    @Override
    public void onFailure(Call<AccessTokenEntity> call, Throwable t) {
      Snackbar.make(activity.etPassWord, activity.getString(R.string.snack_login_again), Snackbar.LENGTH_SHORT).show();
      activity.mDialog.dismiss();
      activity.loginFailed();
    }
  }

  /**
   * 获取token后，调用接口登陆
   */
  void login(final UserLogin userLogin) {
    LoginService loginService = ServiceGenerator.createService(LoginService.class,this);
    Call<User> callGetUserInfo = loginService.login();

    //调用登陆接口
    callGetUserInfo.enqueue(new Callback<User>() {
      @Override
      public void onResponse(Call<User> call, Response<User> response) {
        // A non-2xx reply counts as a failed attempt and then closes the screen.
        if (!response.isSuccessful()) {
          //登录失败
          Snackbar.make(etUserName, getString(R.string.snack_login_failure_again), Snackbar.LENGTH_SHORT).show();
          try {
            LogUtils.e(TAG, "获取的个人信息失败 " + response.errorBody().string());
          } catch (IOException e) {
            e.printStackTrace();
          }
          loginFailed();
          finish();
        } else {
          //登录成功
          loginSuccess();
          // loginSuccess() has already cleared the stored failure time for this username.
          User user = response.body();
          Log.i("applog", "user: " + new Gson().toJson(user));
          LogUtils.e(TAG, "获取的人人信息为：" + user);
          // The relogin extra set by reStart() picks the branch. A fresh login opens
          // MainActivity2, while a relogin asks for a cache refresh and finishes back to the
          // screen beneath.
          if (!getIntent().getBooleanExtra("relogin", false)) {
            SPUtil.put(LoginActivity.this, "isLogin", true);
            EventBus.getDefault().post(new LoginSuccessEvent());
            MainActivity2.start(LoginActivity.this);
            finish();
        } else {
           //重新登录设定重新加载缓存
            SPUtil.put(LoginActivity.this, "isLogin", true);
            EventBus.getDefault().post(new RefreshCache());
            EventBus.getDefault().post(new LoginSuccessEvent());
            finish();
          }
        }

        // This runs on both branches after finish() has been requested, because finish() does not
        // stop the method.
        mDialog.dismiss();
      }

      @Override
      public void onFailure(Call<User> call, Throwable t) {
        Snackbar.make(etPassWord, getString(R.string.snack_login_again), Snackbar.LENGTH_SHORT).show();
        LogUtils.e(TAG, "获取个人信息失败 onFailure " + t.toString());

        mDialog.dismiss();
        loginFailed();
        finish();
      }
    });

  }

  /**
   * 登录成功
   */
  void loginSuccess() {
    // The raw, untrimmed text is used as the key prefix, which matches the keys that loginFailed()
    // and isLocking() use.
    String userAccount = etUserName.getText().toString();
    // Writing 0 makes isLocking() see an interval far larger than LOCKING_TIME, so this username
    // is treated as unlocked.
    SPUtil.getInstance().putLong(userAccount + "login_failed_last_time", 0);
  }

  /**
   * 登录失败
   */
  void loginFailed() {
    // Example: the third failure makes failedTimes 3, which meets MAX_FAILED_TIMES and stamps the
    // current time; the first two failures only add to the count.
    failedTimes++;
    if (failedTimes >= MAX_FAILED_TIMES) {
      String userAccount = etUserName.getText().toString();
      SPUtil.getInstance().putLong(userAccount + "login_failed_last_time", System.currentTimeMillis());
      ToastUtil.getInstance().showToast(R.string.login_locking);
      btnLogin.setEnabled(false);
      // Starts the countdown text and the one-second ticks right away.
      isLocking();
    }
  }

  /**
   * 锁定倒计时功能
   *
   * @return 是否被锁定
   */
  private boolean isLocking() {
    String userAccount = etUserName.getText().toString();
    //判断上次失败的时间的时间与当前的时间间差是否超过 锁定时间
    long interval = System.currentTimeMillis() - SPUtil.getInstance().getLong(userAccount + "login_failed_last_time");
    boolean isLocking;
    if (interval < LOCKING_TIME) {//去锁定
      isLocking = true;
      //锁定时间减去时间差，得到锁定的剩余时长
      long remainTime = LOCKING_TIME - interval;
      // Example: 12,500 ms after the lock, remainTime is 287,500 ms and the button reads 锁定287s,
      // since integer division drops the fraction.
      long remainSeconds = remainTime / 1000;
      btnLogin.setText(("锁定" + remainSeconds + "s").toLowerCase());
      btnLogin.setEnabled(false);
      if (handler != null) {
        // Posts the next tick one second later, and that tick calls this method again until the
        // interval reaches LOCKING_TIME; once onDestroy nulls handler, no more ticks are posted.
        handler.sendEmptyMessageDelayed(COUNT_DOWN, COUNT_DOWN_DELAY);
      }
    } else { //去解锁, 锁定时长已过
      isLocking = false;
      long lastFailedTime = SPUtil.getInstance().getLong(userAccount + "login_failed_last_time");
      // Only an expired real lock resets the counter and the stored time; with a stored 0, nothing
      // is reset here.
      if (lastFailedTime != 0) {
        failedTimes = 0;
        SPUtil.getInstance().putLong(userAccount + "login_failed_last_time", 0);
      }
      btnLogin.setText(R.string.login_button);
      if (handler != null) {
        handler.removeMessages(COUNT_DOWN);
      }
      // Same enable rule as the text watcher: the username must be non-empty and the password at
      // least 8 characters long.
      if (etUserName.getText().toString().length() > 0 && etPassWord.getText().toString().length() >= 8) {
        btnLogin.setEnabled(true);
      } else {
        btnLogin.setEnabled(false);
      }
    }
    return isLocking;
  }

  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      //更改用户名之后，如果本地没有该用户名的记录则重置尝试次数
      if (!SPUtil.getInstance().containsKey(etUserName.getText().toString() + "login_failed_last_time")) {
        failedTimes = 0;
      }

      // isLocking() runs only when the username is non-empty; it then refreshes the button text
      // and may post a tick.
      if (etUserName.getText().toString().length() > 0 &&
          !isLocking() && etPassWord.getText().toString().length() >= 8) {
        btnLogin.setEnabled(true);
      } else {
        btnLogin.setEnabled(false);
      }
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes pending ticks and nulls the handler, so later isLocking() calls skip posting.
    if (handler != null) {
      handler.removeMessages(COUNT_DOWN);
      handler = null;
    }
  }

  void clientLogin(Map maps) {
  }

  void tokenLogin(Map map) {
  }

  /**
   * Used by the client sign-in callbacks: it stores the login entity and its client token, marks
   * isLogin, and then opens MainActivity2 and finishes.
   */
  void loginSuccess(LoginEntity loginEntity) {
    UserPrefs.getInstance().saveLoginEntity(loginEntity);
    UserPrefs.getInstance().saveClientToken(loginEntity.getUs_token());

    SPUtil.put(LoginActivity.this, "isLogin", true);

    MainActivity2.start(LoginActivity.this);
    finish();

  }

}
