/*
 * Binds APIModel to OrderApi as its service interface. No request methods are defined on this
 * model.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.http.APIModel;
import cn.evladex.live.http.api.OrderApi;

public class OrderAPIModel extends APIModel<OrderApi> {

    @Override
    protected final Class<OrderApi> getServiceClass() {
        return OrderApi.class;
    }


}
