/*
 * A single-field PageActivity subclass: its one VerifyCode value is sent in a PageRequest under
 * the page id verifycode.
 */
package com.fentenix.fastpay.ui;

/**
 * Card payment page "verifycode": the SMS code sent to the card's mobile number.
 */
public class VerificationCodeActivity extends PageActivity {

    @Override
    String pageId() {
        return "verifycode";
    }

    @Override
    String pageTitle() {
        return "输入验证码";
    }

    @Override
    String[] elementNames() {
        return new String[] {"VerifyCode"};
    }

    @Override
    String[] hints() {
        return new String[] {"请输入短信验证码"};
    }
}
