package cn.edu.pellazo.lcell.chineseculture.network.api;

import cn.edu.pellazo.lcell.chineseculture.entity.User;
import cn.edu.pellazo.lcell.chineseculture.entity.Version;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The logged-in user's information and the app's latest version.
 */
public interface PersonalService {

    @GET("users/me")
    Call<User> getUserInfo();

    /**
     * Latest release of app (e.g. "guoxue") for platform (e.g. "android").
     */
    @GET("app/version")
    Observable<Version> updateAPK(@Query("app") String app, @Query("platform") String platform);
}
