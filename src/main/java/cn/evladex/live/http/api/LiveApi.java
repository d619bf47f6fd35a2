/*
 * Declares the Retrofit calls for a live room: starting and ending a broadcast, play addresses,
 * guards, follows, gifts, rankings, watch-time updates and chatroom moderation. Each call returns
 * an RxJava Observable of a Result. The payload is a bean, a paged Data list, a raw JsonElement,
 * or Void when only success matters. Several calls share one path template and differ only in HTTP
 * method. For example, live/{ID} is read by GET, removed by DELETE and updated by PUT.
 */
package cn.evladex.live.http.api;

import rx.Observable;

import cn.evladex.live.bean.Guard;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.Rank;
import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;
import cn.evladex.live.http.body.ChatBody;
import cn.evladex.live.http.body.FakeBody;
import cn.evladex.live.http.body.FocusBody;
import cn.evladex.live.http.body.GuardBody;
import cn.evladex.live.http.body.LiveBody;
import cn.evladex.live.http.body.SendBody;
import cn.evladex.live.http.body.UrlBody;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveApi {

    /**
     * 获取推流地址
     *
     * @param body
     * @return
     */
    @POST("live")
    Observable<Result<Live>> getPushUrl(@Body UrlBody body);

    /**
     * 获取播放地址
     *
     * @param liveId
     * @return
     */
    @GET("live/{ID}")
    Observable<Result<Live>> getPlayUrl(@Path("ID") String liveId);

    /**
     * 停止直播
     *
     * @param liveId
     * @return
     */
    @DELETE("live/{ID}")
    Observable<Result<Void>> quitLive(@Path("ID") String liveId);

    /**
     * 获取用户信息
     *
     * @param liveId
     * @param userId
     * @return
     */
    @GET("live/{liveId}/{userId}")
    Observable<Result<User>> getLiveUserDetail(@Path("liveId") String liveId, @Path("userId") String userId);

    /**
     * 分享直播
     *
     * @param body
     * @return
     */
    @POST("shareLive")
    Observable<Result<JsonElement>> shareLive(@Body LiveBody body);

    /**
     * 获取守护列表
     *
     * @param liveId
     * @return
     */
    @GET("live/guard")
    Observable<Result<Data<Guard>>> getGuards(@Query("liveId") String liveId);

    /**
     * 守护直播间
     *
     * @param body
     * @return
     */
    @POST("live/guard")
    Observable<Result<Void>> addGuard(@Body GuardBody body);

    /**
     * 取消守护直播间
     *
     * @param body
     * @return
     */
    @HTTP(method = "DELETE", path = "live/guard", hasBody = true)
    Observable<Result<Void>> removeGuard(@Body GuardBody body);

    /**
     * 关注主播
     *
     * @param body
     * @return
     */
    @POST("follow")
    Observable<Result<Void>> addFocus(@Body FocusBody body);

    /**
     * 取关主播
     *
     * @param body
     * @return
     */
    @POST("unfollow")
    Observable<Result<Void>> removeFocus(@Body FocusBody body);

    /**
     * 获取用户信息、余额等
     *
     * @param userId
     * @return
     */
    @GET("user/{userId}?balance=true")
    Observable<Result<JsonElement>> getUserBalance(@Path("userId") String userId);

    /**
     * 贡献榜
     *
     * @param f
     * @param p
     * @param pageSize
     * @return
     */
    @GET("contributions")
    Observable<Result<Data<Rank>>> getContributions(@Query("userId") String f, @Query("page") int p, @Query("limit") int pageSize);

    /**
     * 赠送礼物
     *
     * @param body
     * @return
     */
    @POST("sendGift")
    Observable<Result<Void>> sendGift(@Body SendBody body);

    /**
     * 赠送鲜花
     *
     * @param body
     * @return
     */
    @POST("sendFlower")
    Observable<Result<Void>> sendFlower(@Body SendBody body);

    /**
     * 赠送弹幕
     *
     * @return
     */
    @POST("danmu")
    Observable<Result<Void>> sendDanmu();

    /**
     * 前台设置直播状态
     *
     * @param body
     * @return
     */
    @POST("stopLive")
    Observable<Result<Void>> stopLive(@Body LiveBody body);

    /**
     * 更新观看时间
     *
     * @param liveId
     * @param u
     * @return
     */
    @PUT("live/{liveId}")
    Observable<Result<Void>> updateWatch(@Path("liveId") String liveId, @Body FakeBody u);

    /**
     * Posts the ChatBody to the forbidden path rather than the chatroom path used by addForbid,
     * and no matching removal call is declared here.
     */
    @POST("forbidden")
    Observable<Result<Void>> lock(@Body ChatBody body);

    /**
     * Kick and forbid each come as a pair: a POST adds the entry, and a DELETE on the same path
     * with the same ChatBody removes it.
     */
    @POST("chatroom/kick")
    Observable<Result<Void>> addKick(@Body ChatBody body);

    @POST("chatroom")
    Observable<Result<Void>> addForbid(@Body ChatBody body);

    /**
     * Retrofit's plain DELETE annotation rejects a request body, so the generic HTTP annotation
     * with hasBody set is needed to send the ChatBody.
     */
    @HTTP(method = "DELETE", path = "chatroom/kick", hasBody = true)
    Observable<Result<Void>> removeKick(@Body ChatBody body);

    @HTTP(method = "DELETE", path = "chatroom", hasBody = true)
    Observable<Result<Void>> removeForbid(@Body ChatBody body);

    /**
     * Like sendDanmu, this call takes no parameters, so the POST carries no body.
     */
    @POST("payDanmu")
    Observable<Result<Void>> payDanmu();
}
