/*
 * Reports progress as a percent plus a total, with no failure method.
 */
package cn.evladex.live.gift;

public interface ProgressCallback {

    void onProgress(int percent, long total);
}
