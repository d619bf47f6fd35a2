package cn.evladex.live.http.api;

import rx.Observable;

import cn.evladex.live.bean.Balance;
import cn.evladex.live.bean.IDVerify;
import cn.evladex.live.bean.Income;
import cn.evladex.live.bean.Rank;
import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;
import cn.evladex.live.http.body.IdBody;
import cn.evladex.live.http.body.SignBody;
import cn.evladex.live.http.body.TpBody;
import cn.evladex.live.http.body.UpdateBody;
import cn.evladex.live.http.body.UserBody;
import cn.evladex.live.http.body.VerifyBody;
import cn.evladex.live.http.body.WithDrawalBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several methods share a path and differ only in the body: login, loginByToken and the TpBody
 * login overload all post to login, and updateUser and submitVerifyInfo both PUT user. The
 * balance, income and verify flags are fixed in the path, so each of those methods always sends
 * its flag. follow and unfollow use the same paths as addFocus and removeFocus in LiveApi, but
 * send IdBody. getMyContributions sends its userId argument as the flag query, while
 * LiveApi.getContributions sends it as userId.
 */
public interface UserApi {

    /**
     * 注册
     *
     * @param body
     * @return
     */
    @POST("signup")
    Observable<Result<User>> signin(@Body SignBody body);

    /**
     * 登录
     *
     * @param body
     * @return
     */
    @POST("login")
    Observable<Result<User>> login(@Body UserBody body);

    /**
     * 登录
     *
     * @param body
     * @return
     */
    @POST("login")
    Observable<Result<User>> loginByToken(@Body UserBody body);

    /**
     * 三方登录
     *
     * @param body
     * @return
     */
    @POST("login")
    Observable<Result<User>> login(@Body TpBody body);

    /**
     * 登出
     *
     * @return
     */
    @POST("logout")
    Observable<Result<Void>> logout();

    /**
     * 获取余额
     *
     * @return
     */
    @GET("user?balance=true")
    Observable<Result<Balance>> getBalance();

    /**
     * 获取收益
     *
     * @return
     */
    @GET("user?income=true")
    Observable<Result<Income>> getIncome();

    /**
     * 获取关注列表
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("followers")
    Observable<Result<Data<User>>> getFocus(@Query("page") int currentPage, @Query("limit") int pageSize);


    /**
     * 关注
     *
     * @param body
     * @return
     */
    @POST("follow")
    Observable<Result<Void>> follow(@Body IdBody body);

    /**
     * 取关
     *
     * @param body
     * @return
     */
    @POST("unfollow")
    Observable<Result<Void>> unfollow(@Body IdBody body);

    /**
     * 获取粉丝列表
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("fans")
    Observable<Result<Data<User>>> getFans(@Query("page") int currentPage, @Query("limit") int pageSize);

    /**
     * 更新用户
     *
     * @param body
     * @return
     */
    @PUT("user")
    Observable<Result<Void>> updateUser(@Body UpdateBody body);

    /**
     * 根据用户Id获取信息
     *
     * @param userId
     * @return
     */
    @GET("user/{userId}")
    Observable<Result<User>> getUserDetail(@Path("userId") String userId);

    /**
     * 排行
     *
     * @param userId
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("contributions")
    Observable<Result<Data<Rank>>> getMyContributions(@Query("flag") String userId, @Query("page") int currentPage, @Query("limit") int pageSize);

    /**
     * 申请实名信息
     *
     * @param body
     * @return
     */
    @PUT("user")
    Observable<Result<Void>> submitVerifyInfo(@Body VerifyBody body);

    /**
     * 获取实名信息
     *
     * @return
     */
    @GET("user?verify=true")
    Observable<Result<IDVerify>> getVerifyInfo();

    /**
     * 申请提现
     *
     * @param body
     * @return
     */
    @POST("withdrawal")
    Observable<Result<Void>> withdrawal(@Body WithDrawalBody body);
}
