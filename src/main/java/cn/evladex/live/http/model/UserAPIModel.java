/*
 * Wraps UserApi requests for user detail, sign-in, profile update, logout, follow toggling and the
 * user's contribution ranking. Most methods unwrap the response with ApiResultMap and then apply
 * RxFactory's schedulers. updateUser skips the unwrapping and emits the raw Result, which the
 * avatar and cover upload mappers in this package chain onto. File uploads bypass the service and
 * go straight to UpyunUploader.
 */
package cn.evladex.live.http.model;

import rx.Observable;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.bean.Rank;
import cn.evladex.live.bean.User;
import cn.evladex.live.http.APIModel;
import cn.evladex.live.http.UpyunUploader;
import cn.evladex.live.http.api.UserApi;
import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;
import cn.evladex.live.http.body.IdBody;
import cn.evladex.live.http.body.SignBody;
import cn.evladex.live.http.body.UpdateBody;
import cn.garratec.base.mvp.RxFactory;
import cn.garratec.util.Utils;

import com.ta.utdid2.device.UTDevice;

import java.io.File;

public class UserAPIModel extends APIModel<UserApi> {


    @Override
    protected Class<UserApi> getServiceClass() {
        return UserApi.class;
    }


    /**
     * 加载用户详情
     */
    public final Observable<User> loadUserDetail(String userId) {
        return getService().getUserDetail(userId)
                .map(new ApiResultMap<User>())
                .compose(RxFactory.<User>applySchedulers());
    }


    /**
     * 登录或注册，第三方登录需要传第三方openid
     */
    public final Observable<User> signIn(User user) {
        // The version name and device id come from the application context and are sent on both
        // sign-in paths.
        String versionName = Utils.getVersionName(LiveApplication.getContext());
        String deviceId = UTDevice.getUtdid(LiveApplication.getContext());
        SignBody body;
        // Third-party sign-in sends the openid in place of a username and password; both paths
        // send the platform string "android".
        if(user.isThirdParty()){
            body = new SignBody(user.getOpenId(), "android", versionName, deviceId);
        }else{
            body = new SignBody(user.getUsername(), user.getPassword(), "android", versionName, deviceId);
        }
        // Profile fields are copied onto the body on both paths, after the credentials have been
        // chosen.
        body.setNickname(user.getNickname());
        body.setGender(user.getGender());
        body.setAvator(user.getAvator());
        body.setBirthday(user.getBirthday());
        return getService().signin(body)
                .map(new ApiResultMap<User>())
                .compose(RxFactory.<User>applySchedulers());
    }


    /**
     * 修改用户信息
     */
    public final Observable<Result<Void>> updateUser(UpdateBody body) {
        // No ApiResultMap is applied here, so subscribers get the full Result<Void>.
        // AvatarUploadMapper and CoverUploadMapper then map that Result to the uploaded path.
        return getService().updateUser(body)
                .compose(RxFactory.<Result<Void>>applySchedulers());
    }


    /**
     * 登出
     */
    public final Observable<Void> logout() {
        return getService().logout()
                .map(new ApiResultMap<Void>())
                .compose(RxFactory.<Void>applySchedulers());
    }


    /**
     * 通过userId关注或取消关注用户
     */
    public final Observable<Void> setFollowState(String userId, boolean isActive) {
        Observable<Result<Void>> observable;
        // isActive true calls follow and false calls unfollow, both with the same IdBody; either
        // result is unwrapped to Void.
        IdBody body = new IdBody(userId);
        if (isActive) {
            //关注
            observable = getService().follow(body);
        } else {
            //取消关注
            observable = getService().unfollow(body);
        }
        return observable.map(new ApiResultMap<Void>())
                .compose(RxFactory.<Void>applySchedulers());
    }


    /**
     * 上传文件
     */
    public static Observable<String> uploadFile(File file, String path) {
        // Static and independent of the service. The null third argument is passed to
        // UpyunUploader unchanged, and no schedulers are applied here.
        return UpyunUploader.getInstance().uploadFile(file, path, null);
    }

    /**
     * 加载我的贡献榜
     */
    public final Observable<Data<Rank>> loadMyContributions(String userId, int page) {
        // The page size is fixed at 10, the same as loadContributions in LiveAPIModel.
        return getService().getMyContributions(userId, page, 10)
                .map(new ContributionMapper(this))
                .compose(RxFactory.<Data<Rank>>applySchedulers());
    }

}
