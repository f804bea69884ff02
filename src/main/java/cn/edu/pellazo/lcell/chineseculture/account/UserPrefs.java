/*
 * Process-wide cache in front of Realm for the signed-in account, the user access token and the
 * client token. Each getter returns its field and, only while that is null, queries the default
 * Realm and keeps a detached copy. Save methods set the field and write the row in a transaction
 * under a fixed id. getToken prefers the user token over the client token, and logout sets status
 * 0 on every stored signed-in account and clears the cached one.
 */
package cn.edu.pellazo.lcell.chineseculture.account;

import cn.edu.pellazo.lcell.chineseculture.entity.LoginEntity;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserPrefs {
  private AccessTokenEntity accessToken;
  private AccessTokenEntity clientToken;
  private Account account;
  private static UserPrefs  singleton;

  private UserPrefs() {
  }

  /**
   * @return 用户首选项实例化对象
   */
  public static UserPrefs getInstance() {
    if (singleton == null) {
      synchronized (UserPrefs.class) {
        if (singleton == null) {
          singleton = new UserPrefs();
        }
      }
    }

    return singleton;
  }

  /*************************************************************************************************
   * getter and setter
   ************************************************************************************************/

  public AccessTokenEntity getAccessToken() {
    // A cached token hides later changes to the stored row until setAccessToken or saveAccessToken
    // replaces it; when no row has id "access_token" this returns null and the next call queries
    // again.
    if (accessToken == null) {
      Realm realm = Realm.getDefaultInstance();
      AccessTokenEntity accessTokenEntity =
          realm.where(AccessTokenEntity.class).equalTo("id", "access_token").findFirst();
      if (accessTokenEntity != null) {
        accessToken = accessTokenEntity.newInstance();
      }
    }
    return accessToken;
  }

  public void saveAccessToken(AccessTokenEntity accessToken) {
    this.accessToken = accessToken;
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    // Giving every saved user token the same id makes copyToRealmOrUpdate overwrite one row rather
    // than add rows; the caller's own object, with this id set, becomes the cached value.
    accessToken.setId("access_token");
    realm.copyToRealmOrUpdate(accessToken);
    realm.commitTransaction();
  }

  public void setAccessToken(AccessTokenEntity accessToken) {
    this.accessToken = accessToken;
  }

  /**
   * Saves the sign-in SDK's user token as the access token. A copy is stored, so the caller may
   * still save the same entity as the client token.
   */
  public void saveLoginEntity(LoginEntity loginEntity) {
    saveAccessToken(loginEntity.getUs_token().newInstance());
  }

  public AccessTokenEntity getClientToken() {
    if (clientToken == null) {
      Realm realm = Realm.getDefaultInstance();
      AccessTokenEntity accessTokenEntity =
          realm.where(AccessTokenEntity.class).equalTo("id", "client_token").findFirst();
      if (accessTokenEntity != null) {
        clientToken = accessTokenEntity.newInstance();
      }
    }
    return clientToken;
  }

  public void saveClientToken(AccessTokenEntity clientToken) {
    this.clientToken = clientToken;
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    // Same single-row rule as for the user token, under the id "client_token".
    clientToken.setId("client_token");
    realm.copyToRealmOrUpdate(clientToken);
    realm.commitTransaction();
  }

  public void setClientToken(AccessTokenEntity clientToken) {
    this.clientToken = clientToken;
  }

  public Account getAccount() {
    // An account counts as signed in when its status is 1; the first such row is copied into a new
    // Account with status 1 and cached.
    if (account == null) {
      Realm realm = Realm.getDefaultInstance();
      Account account = realm.where(Account.class)
                             .equalTo("status", 1)
                             .findFirst();
      if (account != null) {
        this.account = new Account(account.getUsername(), account.getPassword());
        this.account.setStatus(1);
      }
    }
    return account;
  }

  /**
   * A null account is ignored. The cache is not set here, so while it is still null the next
   * getAccount finds this account through its status of 1.
   */
  public void login(Account account) {
    if (account != null) {
      account.setStatus(1);
      saveAccount(account);
    }
  }

  public void logout() {
    if (account != null) {
      account.setStatus(0);
      saveAccount(account);
    }

    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();

    // Clearing every row with status 1 also signs out accounts that were never loaded into the
    // cache.
    RealmResults<Account> accounts = realm.where(Account.class)
                                          .equalTo("status", 1)
                                          .findAll();
    for (int i = 0; i < accounts.size(); i++) {
      Account account = accounts.get(i);
      account.setStatus(0);
    }
    realm.copyToRealmOrUpdate(accounts);

    realm.commitTransaction();
    // With the cache cleared, the next getAccount queries Realm again and finds nothing until
    // login runs.
    account = null;
  }

  private void saveAccount(Account account) {
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    realm.copyToRealmOrUpdate(account);
    realm.commitTransaction();
  }

  /**
   * Falls back to the client token when no user token is stored, so callers still get a token
   * before sign-in; null only when neither exists.
   */
  public AccessTokenEntity getToken() {
    AccessTokenEntity token = getAccessToken();
    if (token == null) {
      token = getClientToken();
    }
    return token;
  }
}
