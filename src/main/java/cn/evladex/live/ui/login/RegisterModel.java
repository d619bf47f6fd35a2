/*
 * Concrete register model that tells the base model to build its service from the UserApi
 * interface.
 */
package cn.evladex.live.ui.login;

import cn.evladex.live.http.api.UserApi;

public class RegisterModel extends RegisterContract.Model {

    @Override
    public final Class<UserApi> getServiceClass() {
        return UserApi.class;
    }
}
