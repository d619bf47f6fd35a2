/*
 * The single-field page of the card flow: one element, CardNo, and one hint, kept at the same
 * length as PageActivity requires.
 */
package com.fentenix.fastpay.ui;

/**
 * Card payment page "cardno": the bank card number.
 */
public class InputBankCarNoActivity extends PageActivity {

    @Override
    String pageId() {
        return "cardno";
    }

    @Override
    String pageTitle() {
        return "输入银行卡号";
    }

    @Override
    String[] elementNames() {
        return new String[] {"CardNo"};
    }

    @Override
    String[] hints() {
        return new String[] {"请输入银行卡号"};
    }
}
