package cn.edu.pellazo.lcell.chineseculture.network.api;

import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.entity.LoginEntity;
import cn.edu.pellazo.lcell.chineseculture.entity.User;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * OAuth token requests (on the token server) and signing in (on the API server).
 */
public interface LoginService {

    /**
     * Password grant: the user's token.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenEntity> getNewAccessToken(@Field("username") String username, @Field("password") String password,
                                              @Field("grant_type") String grantType);

    /**
     * client_credentials grant: the app's own (guest) token.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenEntity> getOfflineToken(@Field("grant_type") String grantType);

    /**
     * The user of the token the request carries.
     */
    @GET("users/me")
    Call<User> login();

    /**
     * Third-party sign-in with what its server answered.
     */
    @POST("sign-in")
    Call<LoginEntity> signIn(@Body Map map);
}
