/*
 * Builds a fresh PayParams from an OrderTransid and copies only the transaction id into transId.
 * All other PayParams fields keep their defaults, and the OrderAPIModel field is not used in the
 * mapping.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.OrderTransid;
import cn.evladex.live.service.pay.PayParams;

import rx.functions.Func1;

public final class OrderTransactionMapper implements Func1 {
    final OrderAPIModel model;

    public OrderTransactionMapper(OrderAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        OrderTransid orderTransid = (OrderTransid) param;
        PayParams params = new PayParams();
        params.transId = orderTransid.getTransactionId();
        return params;
    }
}
