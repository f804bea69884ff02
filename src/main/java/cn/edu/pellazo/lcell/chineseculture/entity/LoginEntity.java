package cn.edu.pellazo.lcell.chineseculture.entity;

import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;

/**
 * Answer of the third-party sign-in: the user's token on this platform.
 */
public class LoginEntity {

    private AccessTokenEntity us_token;

    public AccessTokenEntity getUs_token() {
        return us_token;
    }
}
