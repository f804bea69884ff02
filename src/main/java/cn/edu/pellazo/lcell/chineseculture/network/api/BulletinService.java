package cn.edu.pellazo.lcell.chineseculture.network.api;

import cn.edu.pellazo.lcell.chineseculture.entity.BulletinPage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 公告: the notices shown on the home screen, newest first, pages from 1.
 */
public interface BulletinService {

    @GET("bulletins")
    Call<BulletinPage> getBulletinList(@Query("page") int page, @Query("size") int size, @Query("type") String type);
}
