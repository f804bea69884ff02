/*
 * Tests UserPrefs and AccessTokenEntity: which token getToken prefers, how logout changes stored
 * accounts, whether saved tokens outlive the UserPrefs instance, and how the token type is
 * capitalised. Each test starts from TestSupport.reset, which nulls the UserPrefs singleton field
 * so the next getInstance builds a new instance.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.account.Account;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;

import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

  @Before
  public void setUp() {
    TestSupport.reset();
  }

  /**
   * Builds an entity that carries only the access token string, with every other field left at its
   * default.
   */
  private static AccessTokenEntity token(String value) {
    AccessTokenEntity t = new AccessTokenEntity();
    t.setAccessToken(value);
    return t;
  }

  @Test
  public void userTokenWinsOverClientToken() {
    // A test starts with no token saved, so getToken gives null before anything is stored.
    assertNull(UserPrefs.getInstance().getToken());
    UserPrefs.getInstance().saveClientToken(token("client"));
    assertEquals("client", UserPrefs.getInstance().getToken().getAccessToken());
    // The client token is still saved here, so getting "user" back shows that the user token is
    // preferred over the client token.
    UserPrefs.getInstance().saveAccessToken(token("user"));
    assertEquals("user", UserPrefs.getInstance().getToken().getAccessToken());
  }

  @Test
  public void logoutResetsEveryAccount() {
    // Both accounts are marked status 1 and written outside a transaction, which the Realm stub's
    // copyToRealmOrUpdate allows.
    for (String name : new String[] {"student", "teacher"}) {
      Account a = new Account(name, "secret123");
      a.setStatus(1);
      Realm.getDefaultInstance().copyToRealmOrUpdate(a);
    }
    // With both accounts at status 1, getAccount is expected to return the first one stored,
    // "student".
    assertEquals("student", UserPrefs.getInstance().getAccount().getUsername());
    UserPrefs.getInstance().logout();
    Realm realm = Realm.getDefaultInstance();
    // Logout keeps both rows and sets each one to status 0 rather than deleting it, and afterwards
    // getAccount gives null.
    assertTrue(realm.where(Account.class).equalTo("status", 1).findAll().isEmpty());
    assertEquals(2, realm.where(Account.class).equalTo("status", 0).findAll().size());
    assertNull(UserPrefs.getInstance().getAccount());
  }

  @Test
  public void tokensSurviveANewUserPrefs() throws Exception {
    UserPrefs.getInstance().saveAccessToken(token("user"));
    UserPrefs.getInstance().saveClientToken(token("client"));
    // Reset replaces the singleton, so the tokens read back must come from storage that outlives
    // the instance, not from its fields.
    TestSupport.reset(); // a new UserPrefs
    assertEquals("user", UserPrefs.getInstance().getAccessToken().getAccessToken());
    assertEquals("client", UserPrefs.getInstance().getClientToken().getAccessToken());
  }

  @Test
  public void tokenTypeIsCapitalised() {
    // A new entity reports "" rather than null as its type.
    AccessTokenEntity t = new AccessTokenEntity();
    assertEquals("", t.getTokenType());
    t.setTokenType("bearer");
    assertEquals("Bearer", t.getTokenType());
    // Gson serialises fields, so the JSON check shows the stored field itself holds "Bearer", not
    // just the getter's result.
    assertTrue(new Gson().toJson(t).contains("\"token_type\":\"Bearer\""));
    t.setTokenType("MAC");
    // An all-capitals value stays unchanged, so only the first letter is raised and the rest is
    // not lowercased.
    assertEquals("MAC", t.getTokenType());
  }
}
