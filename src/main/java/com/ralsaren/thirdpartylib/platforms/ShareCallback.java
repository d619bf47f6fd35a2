package com.ralsaren.thirdpartylib.platforms;

import com.ralsaren.thirdpartylib.model.ShareResult;

/**
 * Result listener; type is the request half of the broadcast MIME type, such as "login" or
 * "share".
 */
public interface ShareCallback {
    /**
     * 授权、分享成功之后回调
     *
     * @param type 类别（分为授权与分享）
     * @param data 授权、分享成功之后的数据
     */
    void onSuccess(String type, ShareResult data);

    /**
     * 授权、分享错误信息回调
     *
     * @param type 类别（分为授权、分享错误信息）
     * @param e    错误信息
     */
    void onError(String type, String e);

    /**
     * 取消操作回调
     *
     * @param type 类别（分为授权与分享）
     */
    void onCancel(String type);
}
