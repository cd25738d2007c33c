/*
 * Declares Retrofit calls that fetch wallpaper, gif, frame and video-status lists. Each call sends
 * a key header and returns an untyped Object body, so the caller must parse it.
 */
package com.ad.newjanmastami.Rest;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * builds this interface.
     */
    @GET("wallpaper.php")
    Call<Object> getWallpaperList(
            @Header("key") String key
    );

    @GET("gif.php")
    Call<Object> getGifList(
            @Header("key") String key
    );

    @GET("frame.php")
    Call<Object> getFrameList(
            @Header("key") String key
    );

    @FormUrlEncoded
    @POST("videostatus.php")
    Call<Object> getVideoList(
            @Header("key") String key,
            @Field("category") String category
    );

}
