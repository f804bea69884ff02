/*
 * Drives LoginActivity and MainActivity2 under Robolectric to check login from end to end: a good
 * login, the lock after three wrong passwords, when the button is enabled and which snackbars
 * appear, and the automatic login on a later launch. Each test starts from TestSupport.reset().
 * Results are read back from UserPrefs, SPUtil preferences, the default Realm and the shadow
 * application's queue of started activities. typed builds a set-up activity and fills both fields.
 * shows searches the view tree for visible text, which is how snackbar messages are found.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static cn.edu.pellazo.lcell.chineseculture.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.account.Account;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.activity.LoginActivity;
import cn.edu.pellazo.lcell.chineseculture.activity.MainActivity2;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.Constants;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  /**
   * The Robolectric application, fetched again before each test, so SPUtil reads and shadow
   * queries use the same context as the activity.
   */
  private Application app;

  @Before
  public void setUp() {
    TestSupport.reset();
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * Depth-first search. A TextView whose text equals the wanted text answers with its own
   * isShown(), so a matching but hidden view gives false. Otherwise each child of a ViewGroup is
   * tried in turn, and the first true result wins.
   */
  private static boolean shows(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
      return v.isShown();
    }
    // The instanceof check in the loop condition makes a leaf view skip the loop and fall through
    // to false.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      if (shows(((ViewGroup) v).getChildAt(i), text)) {
        return true;
      }
    }
    return false;
  }

  private LoginActivity typed(String user, String password) {
    // setupActivity takes the activity through to resumed before the text is set, so the button's
    // enable rules react to the typed values.
    LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
    ((EditText) a.findViewById(R.id.et_username)).setText(user);
    ((EditText) a.findViewById(R.id.et_password)).setText(password);
    return a;
  }

  @Test
  public void goodLoginStoresTokenAndAccountAndOpensHome() throws Exception {
    LoginActivity a = typed("student", "password123");
    a.findViewById(R.id.btn_login).performClick();
    // Success is detected by the activity finishing itself, and every stored value below is read
    // only after that.
    await(a::isFinishing);

    String token = UserPrefs.getInstance().getAccessToken().getAccessToken();
    assertTrue(token.length() > 0);
    // The preference saves the token as a JSON object, and its access_token field must equal the
    // token held in memory.
    String saved = (String) SPUtil.get(app, Constants.SP_ACCESS_TOKEN, "");
    assertEquals(token, new Gson().fromJson(saved, JsonObject.class).get("access_token").getAsString());
    // The logged-in account is the Realm Account row with status 1, and it must hold exactly the
    // typed credentials.
    Account account = Realm.getDefaultInstance().where(Account.class).equalTo("status", 1).findFirst();
    assertEquals("student", account.getUsername());
    assertEquals("password123", account.getPassword());
    assertTrue((boolean) SPUtil.get(app, "isLogin", false));
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void threeWrongPasswordsLockTheButtonUntilTheTimeIsUp() throws Exception {
    SPUtil.getInstance().putLong("studentlogin_failed_last_time", 0); // left by an earlier good login
    LoginActivity a = typed("student", "wrongpass");
    Button button = (Button) a.findViewById(R.id.btn_login);
    // Before each of the three clicks the button must still be enabled, so the lock takes effect
    // only after the third failure.
    for (int i = 0; i < 3; i++) {
      ((EditText) a.findViewById(R.id.et_password)).setText("wrongpass"); // retyped: the count stays
      assertTrue(button.isEnabled());
      button.performClick();
      // Each attempt shows a dialog. Waiting until the latest one has closed means that failed
      // request has finished before the next click.
      await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
    // After the third failure the button is disabled, and its text becomes a countdown that starts
    // with the lock prefix and ends in "s". The login_locking toast is also shown.
    assertFalse(button.isEnabled());
    String text = button.getText().toString();
    assertTrue(text, text.startsWith("锁定") && text.endsWith("s"));
    assertEquals(app.getString(R.string.login_locking), ShadowToast.getTextOfLatestToast());
    // The failure time is stored under the username followed by "login_failed_last_time", so the
    // lock is tied to that name.
    assertTrue(SPUtil.getInstance().getLong("student" + "login_failed_last_time") > 0);

    // Five minutes after the last failure the countdown unlocks the button.
    SPUtil.getInstance().putLong("studentlogin_failed_last_time", System.currentTimeMillis() - 5 * 60 * 1000 - 1);
    // The stored failure time was moved back to just over five minutes ago (now minus 300001 ms).
    // Advancing the main looper by one second lets the countdown's next tick see that the time is
    // up.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(button.isEnabled());
    assertEquals(app.getString(R.string.login_button), button.getText().toString());
  }

  @Test
  public void buttonNeedsNameAndEightCharPasswordAndEmptyFieldsSnack() throws Exception {
    // An empty name with an eight-character password keeps the button off, and adding a name turns
    // it on. A seven-character password turns it off again, so the minimum length is eight.
    LoginActivity a = typed("", "12345678");
    Button button = (Button) a.findViewById(R.id.btn_login);
    assertFalse(button.isEnabled());
    ((EditText) a.findViewById(R.id.et_username)).setText("student");
    assertTrue(button.isEnabled());
    ((EditText) a.findViewById(R.id.et_password)).setText("1234567");
    assertFalse(button.isEnabled());

    // Blank-only input enables the button; the click trims it and snacks.
    ((EditText) a.findViewById(R.id.et_username)).setText("   ");
    ((EditText) a.findViewById(R.id.et_password)).setText("12345678");
    // Three spaces count as a name for enabling the button, but the click trims them to empty and
    // shows the username snackbar.
    assertTrue(button.isEnabled());
    TestSupport.click(button);
    assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.snack_username_not_null)));
    ((EditText) a.findViewById(R.id.et_username)).setText("student");
    ((EditText) a.findViewById(R.id.et_password)).setText("        ");
    assertTrue(button.isEnabled());
    TestSupport.click(button);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.snack_password_not_null)));
  }

  @Test
  public void laterLaunchLogsInWithSavedAccountAndLoadsUser() throws Exception {
    // A saved Account with status 1 plus isLogin set to true is the state a good login leaves
    // behind, so MainActivity2 logs in on its own at launch.
    Account saved = new Account("student", "password123");
    saved.setStatus(1);
    Realm.getDefaultInstance().copyToRealmOrUpdate(saved);
    SPUtil.put(app, "isLogin", true);

    ActivityController<MainActivity2> c = Robolectric.buildActivity(MainActivity2.class).setup();
    try {
      // Two asynchronous results are awaited: the filled user preference and the debug log line
      // reporting that the push alias was registered.
      await(() -> !((String) SPUtil.get(app, "user", "")).isEmpty()
          && ShadowLog.getLogsForTag("debug").stream().anyMatch(l -> l.msg.equals("注册极光推送别名success!")));
      JsonObject user = new Gson().fromJson((String) SPUtil.get(app, "user", ""), JsonObject.class);
      assertEquals("u1001", user.get("id").getAsString());
      assertEquals("张同学", user.get("name").getAsString());
      assertTrue(UserPrefs.getInstance().getAccessToken().getAccessToken().length() > 0);
    } finally {
      // The activity's lifecycle is ended in finally, so it closes even when an assertion fails.
      c.pause().stop().destroy();
    }
  }
}
