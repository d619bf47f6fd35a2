/*
 * Reads the PageID string from a reply's Body object, with the header cmdId preset to 8803.
 */
package com.fentenix.protocol.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageIdResponse extends BaseResponse implements Serializable, Cloneable {
    public String pageId;

    public PageIdResponse() {
        super();
        this.header.cmdId = 8803;
    }

    @Override
    public final void parse(JSONObject object) {
        if(object != null && object.has("Body")) {
            try {
                JSONObject body = object.getJSONObject("Body");
                if(body != null) {
                    // A missing PageID throws JSONException, which is printed and leaves pageId
                    // null.
                    this.pageId = body.getString("PageID");
                }
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
