/*
 * Keeps one OAuth-style token record as a Realm object, keyed by id so that a client token and a
 * user access token can sit side by side as separate rows. Getters and setters expose each field,
 * with two pairs for access_token. getTokenType turns the stored type into one with a leading
 * capital, and newInstance copies every field into a new object.
 */
package cn.edu.pellazo.lcell.chineseculture.account;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 认证授权Token实体类
 */
public class AccessTokenEntity extends RealmObject {

  /**
   * client_token  appSecret、appClient换来的token
   * access_token  用户登陆后获得的token
   */
  private String access_token;
  private String token_type;
  private int    expires_in;
  private String refresh_token;
  private String scope;
  private String client_id;
  private String client_secret;

  /**
   * Primary key of the row; UserPrefs saves under the ids "access_token" and "client_token", so a
   * save with an id already present replaces that row instead of adding a second one.
   */
  @PrimaryKey
  private String id;

  public String getAccessToken() {
    return this.access_token;
  }

  public void setAccessToken(String access_token) {
    this.access_token = access_token;
  }

  /**
   * Returns "" when no type is stored; otherwise it capitalises the first letter and writes the
   * result back to the field, e.g. "bearer" becomes "Bearer", so later reads and copies see the
   * capitalised form.
   */
  public String getTokenType() {
    if (this.token_type == null) {
      return "";
    } else if (!(Character.isUpperCase(token_type.charAt(0)))) {
      // 首字母大写
      token_type = Character.toString(token_type.charAt(0)).toUpperCase() + token_type.substring(1);
    }
    return this.token_type;
  }

  public void setTokenType(String token_type) {
    this.token_type = token_type;
  }

  public int getExpiry() {
    return expires_in;
  }

  public void setExpiry(int expires_in) {
    this.expires_in = expires_in;
  }

  public String getRefreshToken() {
    return this.refresh_token;
  }

  public void setRefreshToken(String refresh_token) {
    this.refresh_token = refresh_token;
  }

  public String getScope() {
    return this.scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public String getClientID() {
    return client_id;
  }

  public void setClientID(String client_id) {
    this.client_id = client_id;
  }

  public String getClientSecret() {
    return client_secret;
  }

  public void setClientSecret(String client_secret) {
    this.client_secret = client_secret;
  }

  public String getAccess_token() {
    return access_token;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * 复制当前数据到一个新的AccessToken对象
   * 
   * @return 新AccessToken对象
   */
  protected AccessTokenEntity newInstance() {
    // Builds the copy with the constructor, so it is not attached to any Realm and can be cached
    // and read apart from the stored row; all eight fields are copied, id included.
    AccessTokenEntity newItem = new AccessTokenEntity();
    newItem.setId(this.id);
    newItem.setAccess_token(this.access_token);
    newItem.setClientID(this.client_id);
    newItem.setClientSecret(this.client_secret);
    // Copies the field as it is, so the copy keeps a lower-case type unless getTokenType already
    // ran on the source.
    newItem.setTokenType(this.token_type);
    newItem.setExpiry(this.expires_in);
    newItem.setRefreshToken(this.refresh_token);
    newItem.setScope(this.scope);
    return newItem;
  }

  @Override
  public String toString() {
    return "AccessTokenEntity{" + "access_token='" + access_token + '\'' + ", token_type='"
        + token_type + '\'' + ", expires_in=" + expires_in + ", refresh_token='" + refresh_token
        + '\'' + ", scope='" + scope + '\'' + ", client_id='" + client_id + '\'' + ", client_secret='"
        + client_secret + '\'' + '}';
  }
}
