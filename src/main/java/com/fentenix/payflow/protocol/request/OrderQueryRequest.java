/*
 * Order-status query with command ID 0x323; it sends only the common header and adds no Body.
 */
package com.fentenix.payflow.protocol.request;

import org.json.JSONObject;

public final class OrderQueryRequest extends BaseRequest {
	public OrderQueryRequest() {
		params.cmdId = 0x323;
	}

	@Override
	protected final JSONObject buildPayload(JSONObject requestInfo) {
		return requestInfo;
	}
}
