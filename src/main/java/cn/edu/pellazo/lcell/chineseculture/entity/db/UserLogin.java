package cn.edu.pellazo.lcell.chineseculture.entity.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The user name and password of one login attempt.
 */
public class UserLogin extends RealmObject {

    @PrimaryKey
    private String username;
    private String password;

    public UserLogin() {
    }

    public UserLogin(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
