/*
 * Reads a page reply's Body: the PageID, an ElementList parsed into Element objects, and an
 * ElementNameList copied as strings. Each key is optional, and elements and elementNames stay null
 * when their key is absent. The header cmdId is preset to 8801.
 */
package com.fentenix.protocol.response;

import java.io.Serializable;
import java.util.ArrayList;

import com.fentenix.protocol.page.JsonEntity;
import com.fentenix.protocol.element.Element;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageResponse extends BaseResponse implements Serializable, Cloneable {
    public String pageId;
    public Element[] elements;
    public ArrayList elementNames;

    public PageResponse() {
        super();
        this.elements = null;
        this.elementNames = null;
        this.header.cmdId = 8801;
    }

    @Override
    public final void parse(JSONObject object) {
        if(object != null && object.has("Body")) {
            try {
                JSONObject body = object.getJSONObject("Body");
                if(body != null) {
                    if(body.has("PageID")) {
                        this.pageId = body.getString("PageID");
                    }

                    if(body.has("ElementList")) {
                        this.elements = (Element[])JsonEntity.parseList(Element.class, "ElementList", body);
                    }

                    if(body.has("ElementNameList")) {
                        JSONArray names = body.getJSONArray("ElementNameList");
                        this.elementNames = new ArrayList();
                        int i = 0;
                        while(i < names.length()) {
                            // toString turns each entry into text, so a number 5 becomes "5" and a
                            // JSON null becomes "null".
                            this.elementNames.add(names.get(i).toString());
                            ++i;
                        }

                    }
                }
            }
            catch(JSONException e) {
                // A JSONException part way through leaves the fields read before it already set.
                e.printStackTrace();
            }
        }
    }
}
