/*
 * Binds APIModel to OtherApi as its service interface. No request methods are defined on this
 * model.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.http.APIModel;
import cn.evladex.live.http.api.OtherApi;

public class OtherAPIModel extends APIModel<OtherApi> {

    @Override
    protected final Class<OtherApi> getServiceClass() {
        return OtherApi.class;
    }

}
