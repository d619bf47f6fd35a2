/*
 * Completes a QQ login once the profile request answers. The nickname and the first available
 * avatar URL from the profile JSON go into a UserProfile, which is attached to the ShareResult
 * built by QqAuthListener and broadcast as the login success. The activity is reached through that
 * QqAuthListener, and every callback ends by finishing it.
 */
package com.ralsaren.thirdpartylib.activity;

import com.ralsaren.thirdpartylib.model.ShareResult;
import com.ralsaren.thirdpartylib.model.UserProfile;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoListener implements IUiListener {

    final QqActivity.QqAuthListener authListener;
    final ShareResult shareInfo;


    UserInfoListener(QqActivity.QqAuthListener authListener, ShareResult shareInfo) {
        this.authListener = authListener;
        this.shareInfo = shareInfo;
    }


    @Override
    public final void onComplete(Object res) {
        try {
            JSONObject obj = new JSONObject(res.toString());
            final String NICKNAME = "nickname";
            // A missing nickname throws JSONException and ends in a login failure.
            String nickname  = obj.getString(NICKNAME);
            Integer gender;
            String avatarUrl = "";
            // the first avatar key present wins
            final String keys[] = {"figureurl_2", "figureurl_1", "figureurl"};

            // For example, with only figureurl_1 and figureurl present, figureurl_1 is used; with
            // none present, avatarUrl keeps its initial empty string.
            for (int i = 0; i < 3; i++) {
                String key = keys[i];
                if (obj.has(key)) {
                    avatarUrl = obj.getString(key);
                    break;
                }
            }
            // Gender is always UNKNOWN, because the response is not read for it.
            gender = UserProfile.UNKNOWN;

            UserProfile userInfo = new UserProfile();
            userInfo.nickname = nickname;
            userInfo.avatarUrl = avatarUrl;
            userInfo.gender = gender;
            shareInfo.profile = userInfo;

            authListener.getActivity().broadcastSuccess("login", shareInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            authListener.getActivity().broadcastFailure("login", e);
        } finally {
            authListener.getActivity().finish();
        }
    }


    @Override
    public final void onError(UiError uiError) {
        // Only one UiError field becomes the message here, unlike the three fields joined in
        // QqAuthListener.onError.
        Exception exception = new Exception(uiError.b);
        authListener.getActivity().broadcastFailure("login", exception);
        authListener.getActivity().finish();
    }


    @Override
    public final void onCancel() {
        authListener.getActivity().broadcastCancel("login");
        authListener.getActivity().finish();
    }

}
