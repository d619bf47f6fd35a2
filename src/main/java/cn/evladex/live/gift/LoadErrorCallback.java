/*
 * Reports load progress as percent and total, and failures with message and exception.
 */
package cn.evladex.live.gift;

import cn.garratec.SmileException;

public interface LoadErrorCallback {

    void onProgress(int percent, long total);

    void onError(String message, SmileException exception);
}
