/*
 * Wraps one platform from the third-party library for login or sharing. create maps an operation
 * code to a platform name and builds that platform with a config shared by all instances. The
 * constructor registers a ThirdPartyCallbackAdapter, so results reach whichever LoginListener or
 * ShareListener the caller has set on the public fields. Callers set a listener before starting
 * the platform action and call logout to release the platform.
 */
package cn.evladex.live.helper;

import android.content.Context;

import cn.evladex.live.bean.TpInfo;

import com.ralsaren.thirdpartylib.Platform;
import com.ralsaren.thirdpartylib.PlatformConfig;
import com.ralsaren.thirdpartylib.PlatformFactory;

/**
 * Int: Third party shared
 */
public final class ThirdPartyLogin {

    /**
     * Built once in the static block from a map keyed by platform name, plus secret entries for
     * "WECHAT" and "WECHATMOMENTS". Every created platform receives this same config.
     */
    private static final PlatformConfig appConfig;

    static {
        PlatformConfig.Builder builder = new PlatformConfig.Builder();
        builder.values.put("QQ", "YOUR_QQ_APP_ID");
        builder.values.put("QZONE", "YOUR_QQ_APP_ID");
        builder.values.put("SINA", "YOUR_SINA_APP_KEY");
        builder.values.put("WECHAT", "YOUR_WECHAT_APP_ID");
        builder.values.put("WECHATMOMENTS", "YOUR_WECHAT_APP_ID");
        builder.values.put("WECHAT-SECRET", "YOUR_WECHAT_APP_SECRET");
        builder.values.put("WECHATMOMENTS-SECRET", "YOUR_WECHAT_APP_SECRET");
        appConfig = new PlatformConfig(builder.values);
    }

    public static ThirdPartyLogin create(Context context, int operation) {
        Platform thirdParty = null;
        // Codes: 1 "QQ", 2 "WECHAT", 3 "SINA", 4 "QZONE", 5 "WECHATMOMENTS". Any other code leaves
        // thirdParty null, and the constructor's setCallback call then throws
        // NullPointerException.
        switch (operation) {
            case 1:
                thirdParty = PlatformFactory.create(context, "QQ", appConfig);
                break;
            case 2:
                thirdParty = PlatformFactory.create(context, "WECHAT", appConfig);
                break;
            case 3:
                thirdParty = PlatformFactory.create(context, "SINA", appConfig);
                break;
            case 4:
                thirdParty = PlatformFactory.create(context, "QZONE", appConfig);
                break;
            case 5:
                thirdParty = PlatformFactory.create(context, "WECHATMOMENTS", appConfig);
                break;
        }

        return new ThirdPartyLogin(thirdParty);
    }

    public final Platform platform;
    public LoginListener loginListener;
    public ShareListener shareListener;

    private ThirdPartyLogin(Platform platform) {
        this.platform = platform;
        // Passing this lets the adapter read the listener fields when each callback arrives.
        this.platform.setCallback(new ThirdPartyCallbackAdapter(this));
    }

    public final void logout() {
        // Releases the platform (its receiver and callback): LoginActivity.onDestroy calls this for
        // each helper, and starts a sign-in through platform.login() itself.
        platform.logout();
    }

    public interface LoginListener {
        void onCancel();

        void onSuccess(TpInfo user);

        void onError(String msg);
    }

    public interface ShareListener {
        void onCancel();

        void onSuccess();

        void onFailure(String msg);
    }
}
