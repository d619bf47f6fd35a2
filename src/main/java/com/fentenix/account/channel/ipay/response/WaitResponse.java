/*
 * Reads the Wait string from a response's Body into the public wait field, logging the raw json
 * first. The field stays null when json, Body or Wait is missing. A JSONException from reading the
 * body is printed and swallowed rather than thrown to the caller.
 */
package com.fentenix.account.channel.ipay.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitResponse extends Response {

    private final String tag = WaitResponse.class.getSimpleName();
    public String wait;


    @Override
    public void bodyReadFrom(JSONObject json) {
        if(json != null){
            Logger.debug("json :" + json.toString());
        }
        try {
            JSONObject body = null;
            if (json != null && json.has("Body")) {
                if((body = json.getJSONObject("Body")) != null) {
                    if (body.has("Wait")) {
                        wait = body.getString("Wait");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
