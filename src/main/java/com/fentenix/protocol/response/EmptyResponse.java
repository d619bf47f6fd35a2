/*
 * A response with no body fields, so only the header is filled, with cmdId preset to 8802.
 */
package com.fentenix.protocol.response;

import java.io.Serializable;

import org.json.JSONObject;

public class EmptyResponse extends BaseResponse implements Serializable, Cloneable {
    public EmptyResponse() {
        super();
        this.header.cmdId = 8802;
    }

    @Override
    public final void parse(JSONObject object) {
    }
}
