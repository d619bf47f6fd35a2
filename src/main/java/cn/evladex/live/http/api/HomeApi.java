/*
 * Retrofit endpoints for the home screen. A tagged live list and a keyword search both call the
 * same live path and differ only in their query keys. Notices come from their own path.
 */
package cn.evladex.live.http.api;

import rx.Observable;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.Notice;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * The start argument is sent as the page query value, not as an item offset.
     */
    @GET("live")
    Observable<Result<Data<Live>>> getHomeList(@Query("tag") String tag, @Query("page") int start, @Query("limit") int pageSize);

    @GET("live")
    Observable<Result<Data<Live>>> search(@Query("q") String key, @Query("page") int page, @Query("limit") int pageSize);

    @GET("notice")
    Observable<Result<Data<Notice>>> getNotices();
}
