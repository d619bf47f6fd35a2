/*
 * A response whose body handling only logs the received json at debug level; it stores no body
 * fields.
 */
package com.fentenix.account.channel.ipay.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.utils.Logger;

import org.json.JSONObject;

public class LogResponse extends Response {
    private final String tag = LogResponse.class.getSimpleName();

    @Override
    public void bodyReadFrom(JSONObject json) {
        if(json != null){
            Logger.debug("json :" + json.toString());
        }
    }
}
