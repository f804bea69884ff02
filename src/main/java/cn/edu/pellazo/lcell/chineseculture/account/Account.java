package cn.edu.pellazo.lcell.chineseculture.account;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A saved login. status is 1 for the logged-in account and 0 after logout; one row per username.
 */
public class Account extends RealmObject {
  @PrimaryKey
  private String username;
  private String password;
  private int status;

  public Account() {
  }

  public Account(String username, String password) {
    this.username = username;
    this.password = password;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
