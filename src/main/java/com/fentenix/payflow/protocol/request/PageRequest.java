/*
 * Submits the values of a page as command 0x321: the Body holds the PageID and, when elements is
 * non-empty, an ElementList.
 */
package com.fentenix.payflow.protocol.request;

import android.text.TextUtils;

import com.fentenix.protocol.element.Element;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageRequest extends BaseRequest {
	String pageId;

	Element[] elements = null;

	@Override
	protected final JSONObject buildPayload(JSONObject requestInfo) {
		JSONObject payLoad = new JSONObject();
		try {
			payLoad.put("PageID", pageId);
			JSONArray list = new JSONArray();
			if (elements != null && elements.length != 0) {
				int len = elements.length;
				for (int j = 0; j < len; j++) {
					Element element = elements[j];
					// Elements with an empty name or value are skipped, so {a,1} and {b,""} give
					// ElementList [{Name:a,Value:1}].
					if (!TextUtils.isEmpty(element.name)
							&& !TextUtils.isEmpty(element.value)) {
						JSONObject elementData = new JSONObject();
						elementData.put("Name", element.name);
						elementData.put("Value", element.value);
						list.put(elementData);
					}
				}
				// A null or empty array leaves out ElementList entirely, while an array whose
				// elements are all skipped sends an empty list.
				payLoad.put("ElementList", list);
			}
			requestInfo.put(bodyKey, payLoad);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestInfo;
	}

	public PageRequest(String pageId, Element[] elements) {
		params.cmdId = 0x321;
		this.pageId = pageId;
		this.elements = elements;
	}
}
