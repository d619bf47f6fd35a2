/*
 * Provides PageActivity with three fields. Names and hints are parallel arrays, so index 0 pairs
 * CardHolder with the first hint, and this order is the order the values are sent in.
 */
package com.fentenix.fastpay.ui;

/**
 * Card payment page "cardinfo": the card holder's name, id number and the card's mobile number.
 */
public class InputBankCarMoreInfoActivity extends PageActivity {

    @Override
    String pageId() {
        return "cardinfo";
    }

    @Override
    String pageTitle() {
        return "填写银行卡信息";
    }

    @Override
    String[] elementNames() {
        return new String[] {"CardHolder", "IdCardNo", "Mobile"};
    }

    @Override
    String[] hints() {
        return new String[] {"请输入持卡人姓名", "请输入身份证号", "请输入银行预留手机号"};
    }
}
