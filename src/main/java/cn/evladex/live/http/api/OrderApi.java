/*
 * Retrofit calls for buying and payouts: listing products, creating a recharge order, and paging
 * through withdrawal and recharge records. Each call returns an RxJava Observable of a Result.
 */
package cn.evladex.live.http.api;

import rx.Observable;

import cn.evladex.live.bean.DrawalApply;
import cn.evladex.live.bean.OrderTransid;
import cn.evladex.live.bean.Pay;
import cn.evladex.live.bean.PayRecord;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;
import cn.evladex.live.http.body.RechargeBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    @GET("product")
    Observable<Result<Data<Pay>>> getProducts();

    @POST("order")
    Observable<Result<OrderTransid>> recharge(@Body RechargeBody body);

    /**
     * The two getDrawalList overloads call the same path. This one adds a status filter, while the
     * overload below leaves status out of the query entirely.
     */
    @GET("withdrawal")
    Observable<Result<Data<DrawalApply>>> getDrawalList(@Query("status") int state, @Query("page") int page, @Query("limit") int pageSize);

    @GET("withdrawal")
    Observable<Result<Data<DrawalApply>>> getDrawalList(@Query("page") int page, @Query("limit") int pageSize);

    @GET("order")
    Observable<Result<Data<PayRecord>>> getRechargeList(@Query("page") int page, @Query("limit") int pageSize);

}
