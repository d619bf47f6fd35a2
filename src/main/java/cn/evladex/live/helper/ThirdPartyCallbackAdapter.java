/*
 * Routes the platform library's callbacks to the listeners on a ThirdPartyLogin, using the type
 * string to choose between them: "login" events go to loginListener and "share" events go to
 * shareListener. Events of any other type, and events whose listener is null, are dropped. A
 * successful login becomes a TpInfo carrying the access token, openid, expiry and optional
 * profile.
 */
package cn.evladex.live.helper;

import cn.evladex.live.bean.ThirdUserInfo;
import cn.evladex.live.bean.TpInfo;

import com.ralsaren.thirdpartylib.platforms.ShareCallback;
import com.ralsaren.thirdpartylib.model.ShareResult;
import com.ralsaren.thirdpartylib.model.UserProfile;

final class ThirdPartyCallbackAdapter implements ShareCallback {

    /**
     * The listener fields are read at each callback, so listeners set after construction are still
     * used.
     */
    final ThirdPartyLogin thirdPartyLogin;

    ThirdPartyCallbackAdapter(ThirdPartyLogin thirdPartyLogin) {
        this.thirdPartyLogin = thirdPartyLogin;
    }

    @Override
    public final void onSuccess(String type, ShareResult shareResult) {
        // The listener is checked before the type, so a null loginListener falls through to the
        // share branch, which still requires type "share".
        if (thirdPartyLogin.loginListener != null && "login".equals(type)) {
            // thirdUserInfo stays null when the result has no profile, and TpInfo still gets the
            // token, openid and expiry.
            ThirdUserInfo thirdUserInfo = null;
            UserProfile userProfile = shareResult.profile;
            if (userProfile != null) {
                thirdUserInfo = new ThirdUserInfo();
                thirdUserInfo.setNickname(userProfile.nickname);
                thirdUserInfo.setGender(userProfile.gender);
                thirdUserInfo.setAvatorUrl(userProfile.avatarUrl);
            }

            TpInfo tpInfo = new TpInfo(shareResult.accessToken, shareResult.openId, shareResult.expiresIn, thirdUserInfo);
            thirdPartyLogin.loginListener.onSuccess(tpInfo);
        } else if (thirdPartyLogin.shareListener != null && "share".equals(type)) {
            // A successful share passes no data from the result to the listener.
            thirdPartyLogin.shareListener.onSuccess();
        }
    }

    @Override
    public final void onCancel(String type) {
        if (thirdPartyLogin.loginListener != null && "login".equals(type)) {
            thirdPartyLogin.loginListener.onCancel();
        } else if (thirdPartyLogin.shareListener != null && "share".equals(type)) {
            thirdPartyLogin.shareListener.onCancel();
        }
    }

    @Override
    public final void onError(String type, String message) {
        // The message is passed through unchanged.
        if (thirdPartyLogin.loginListener != null && "login".equals(type)) {
            thirdPartyLogin.loginListener.onError(message);
        } else if (thirdPartyLogin.shareListener != null && "share".equals(type)) {
            thirdPartyLogin.shareListener.onFailure(message);
        }
    }
}
