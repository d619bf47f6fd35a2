/*
 * Single-method callback that takes no arguments and returns nothing, for signalling completion.
 */
package cn.evladex.live.gift;

public interface CompletionCallback {

    void onComplete();
}
