package com.ralsaren.thirdpartylib.share;

import android.content.Context;
import android.content.Intent;

import com.ralsaren.thirdpartylib.model.ShareResult;

/**
 * 分享发送者，分发第三方分享action及其附属数据
 */
public final class ShareSender {

    private String intentAction;
    private Context context;
    private final IntentDispatcher dispatcher;

    private ShareSender(Context context, final String value) {
        // The action is "thirdparty." plus the target name, e.g. the default name gives
        // "thirdparty.default".
        this.intentAction = "thirdparty." + value;
        this.context = context;
        this.dispatcher = IntentDispatcher.getInstance(this.context);
    }

    public ShareSender(Context context, Class cls) {
        // cls must carry @ShareTarget at runtime; otherwise getAnnotation returns null and this
        // throws NullPointerException.
        this(context, ((ShareTarget) cls.getAnnotation(ShareTarget.class)).name());
    }

    /**
     * 分享成功，回调监听
     *
     * @param action 动作（login 或 share），用作intent类型的前半部分
     * @param result  分享结果，可为null
     */
    public final void notifySuccess(String action, ShareResult result) {
        Intent intent = buildIntent(action, "success");
        // A null result sends the intent without extra_output.
        if (result != null) {
            intent.putExtra("extra_output", result);
        }
        this.dispatcher.dispatch(intent);
    }

    /**
     * 分享取消，回调监听
     *
     * @param action 动作（login 或 share），用作intent类型的前半部分
     */
    public final void notifyCancel(String action) {
        this.dispatcher.dispatch(buildIntent(action, "cancel"));
    }

    /**
     * 分享失败，回调监听
     *
     * @param action 动作（login 或 share），用作intent类型的前半部分
     * @param e 失败原因
     */
    public final void notifyFailure(String action, Exception e) {
        Intent intent = buildIntent(action, "fail")
                .putExtra("extra_error", e);
        this.dispatcher.dispatch(intent);
    }

    private Intent buildIntent(String action, String status) {
        // The type is action/status, e.g. "login" and "success" give "login/success".
        String type = action + "/" + status;
        return new Intent(this.intentAction).setType(type);
    }
}
