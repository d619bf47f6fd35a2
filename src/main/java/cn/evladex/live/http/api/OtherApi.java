/*
 * Retrofit calls for app-level services. Configuration and version checks are fetched by platform
 * and version codes, and feedback and user reports are posted as bodies.
 */
package cn.evladex.live.http.api;

import rx.Observable;

import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.bean.Version;
import cn.evladex.live.http.base.Result;
import cn.evladex.live.http.body.FeedbackBody;
import cn.evladex.live.http.body.ReportBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The query keys differ between calls: getConfigs sends cv and gv, while checkVersion sends its cv
 * argument under the vercode key.
 */
public interface OtherApi {
    /**
     * 获取配置文件
     *
     * @param device
     * @param cv
     * @return
     */
    @GET("config")
    Observable<Result<ConfigInfo>> getConfigs(@Query("platform") String device, @Query("cv") int cv, @Query("gv") int gv);

    /**
     * 用户反馈
     *
     * @param body
     * @return
     */
    @POST("feedback")
    Observable<Result<Void>> feedback(@Body FeedbackBody body);

    /**
     * 举报用户
     *
     * @param body
     * @return
     */
    @POST("report")
    Observable<Result<Void>> report(@Body ReportBody body);

    /**
     * 检查版本
     *
     * @param device
     * @param cv
     * @return
     */
    @GET("version")
    Observable<Result<Version>> checkVersion(@Query("platform") String device, @Query("vercode") int cv);

}
