/*
 * Stand-in for the QQ open SDK (com.tencent.tauth): the app's callback for sign-in, profile and
 * share answers.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
