package com.ralsaren.thirdpartylib.platforms;

/**
 * Per-platform link between result broadcasts and the registered callback.
 */
public interface ResultSink {
    /**
     * 错误处理
     *
     * @param method 方法名称
     * @param e      异常
     */
    void onError(String method, Exception e);

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    void setCallback(ShareCallback callback);

    /**
     * 注销
     */
    void unregister();
}
