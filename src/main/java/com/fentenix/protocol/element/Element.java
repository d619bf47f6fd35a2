/*
 * Reads one name and value pair from a JSON object's Name and Value keys.
 */
package com.fentenix.protocol.element;

import com.fentenix.protocol.page.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Element extends JsonEntity {
    public String name;
    public String value;

    public Element() {
        super();
    }

    @Override
    public final void parse(JSONObject body) throws JSONException {
        // A null body or a missing key leaves the field unchanged, which is null on a fresh
        // instance.
        if(body != null) {
            if(body.has("Name")) {
                this.name = body.getString("Name");
            }

            if(body.has("Value")) {
                this.value = body.getString("Value");
            }
        }
    }
}
