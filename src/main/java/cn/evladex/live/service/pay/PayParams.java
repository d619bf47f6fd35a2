/*
 * Plain value holder. The Pay constructor copies money, cats and attach and sets platform to
 * android, but leaves transId, which startPay reads, for the caller to fill.
 */
package cn.evladex.live.service.pay;

import cn.evladex.live.bean.Pay;

public final class PayParams {
    public long money;
    public long cats;
    public long attach;
    public String platform;
    public String transId;

    public PayParams(Pay pay) {
        this.money = pay.getMoney();
        cats = pay.getCats();
        attach = pay.getAttach();
        platform = "android";
    }

    public PayParams() {
    }
}
