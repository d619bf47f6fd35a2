/*
 * onNextStep carries a message and the id of the next page.
 */
package com.fentenix.payflow;

/**
 * Outcome of the order-query loop.
 */
public interface PayCallback {
    void showError(String msg);

    void onSuccess();

    void onNextStep(String msg, String pageId);

    void onCancel();
}
