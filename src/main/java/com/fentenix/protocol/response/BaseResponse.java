/*
 * Builds typed responses: create instantiates the given subclass, fills its CommonParams header
 * from the JSON, then lets the subclass parse the rest.
 */
package com.fentenix.protocol.response;

import com.fentenix.payflow.protocol.CommonParams;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
    protected CommonParams header;

    public BaseResponse() {
        this.header = new CommonParams();
    }

    public abstract void parse(JSONObject object);

    public final CommonParams getHeader() {
        return this.header;
    }

    /**
     * Returns null for a null object or for a class without an accessible no-argument constructor.
     * Parse failures are only printed, and the partly filled response is still returned.
     */
    public static BaseResponse create(Class clazz, JSONObject object) {
        BaseResponse response = null;

        if(object != null) {
            // A class that cannot be instantiated yields null without logging
            try {
                response = (BaseResponse)clazz.newInstance();
            }
            catch(IllegalAccessException | InstantiationException e) {
                return null;
            }

            try {
                // The header is parsed before the body, so a header failure skips the subclass
                // parse.
                response.header.parseFromJson(object);
                response.parse(object);
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            catch(Error e) {
                e.printStackTrace();
            }
        }

        return response;
    }
}
