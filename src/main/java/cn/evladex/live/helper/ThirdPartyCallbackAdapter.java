package cn.evladex.live.helper;

import cn.evladex.live.bean.ThirdUserInfo;
import cn.evladex.live.bean.TpInfo;

import com.ralsaren.thirdpartylib.platforms.ShareCallback;
import com.ralsaren.thirdpartylib.model.ShareResult;
import com.ralsaren.thirdpartylib.model.UserProfile;

/**
 * Dispatches platform results by action string: "login" goes to loginListener and "share" to
 * shareListener. Other actions, or a missing listener, are ignored.
 */
final class ThirdPartyCallbackAdapter implements ShareCallback {

    final ThirdPartyLogin thirdPartyLogin;

    ThirdPartyCallbackAdapter(ThirdPartyLogin thirdPartyLogin) {
        this.thirdPartyLogin = thirdPartyLogin;
    }

    @Override
    public final void onSuccess(String str, ShareResult shareResult) {
        if (thirdPartyLogin.loginListener != null && "login".equals(str)) {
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
        } else if (thirdPartyLogin.shareListener != null && "share".equals(str)) {
            thirdPartyLogin.shareListener.onSuccess();
        }
    }

    @Override
    public final void onCancel(String str) {
        if (thirdPartyLogin.loginListener != null && "login".equals(str)) {
            thirdPartyLogin.loginListener.onCancel();
        } else if (thirdPartyLogin.shareListener != null && "share".equals(str)) {
            thirdPartyLogin.shareListener.onCancel();
        }
    }

    @Override
    public final void onError(String str, String str2) {
        // str2 is passed through unchanged as the error message.
        if (thirdPartyLogin.loginListener != null && "login".equals(str)) {
            thirdPartyLogin.loginListener.onError(str2);
        } else if (thirdPartyLogin.shareListener != null && "share".equals(str)) {
            thirdPartyLogin.shareListener.onFailure(str2);
        }
    }
}
