/*
 * Reads the Body of a cashier info response into public fields for user, account info, order, pay
 * types, view and open-platform data, each decoded by ABSIO only when its key appears. It logs the
 * raw json and the Body before decoding. Sections missing from Body stay null. A JSONException is
 * swallowed after its stack trace is printed, so a failure partway through keeps the sections
 * already decoded.
 */
package com.fentenix.account.channel.ipay.response;

import com.fentenix.interfaces.network.framwork.ABSIO;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Open_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.User_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;
import com.fentenix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierInfoResponse extends Response {

	private final String tag = CashierInfoResponse.class.getSimpleName();
	public static String USER_KEY = "User";
	public static String ACCOUNT_INFO_KEY = "AccountInfo";
	public User_Schema user;
	public Account_Schema accountInfo;
	public Order_Schema order;

	public Paytype_Schema[] payTypes;
	/**
	 * 返回界面的view
	 */
	public View_Schema view;
	/**
	 * 开放平台信息
	 */
	public Open_Schema open;

	@Override
	public void bodyReadFrom(JSONObject json) {
		if (json != null) {
			Logger.debug("json :" + json.toString());
		}
		try {
			JSONObject body = null;
			// With a null json or no Body key, nothing is decoded and all fields keep their
			// previous values, which are null on a new object.
			if (json != null && json.has("Body")) {
				body = json.getJSONObject("Body");
				Logger.debug("body :" + body.toString());
				if (body.has(USER_KEY)) {
					user = (User_Schema) ABSIO
							.decodeSchema(User_Schema.class,
									body.getJSONObject(USER_KEY));
				}
				if (body.has(ACCOUNT_INFO_KEY)) {
					accountInfo = (Account_Schema) ABSIO
							.decodeSchema(Account_Schema.class,
									body.getJSONObject(ACCOUNT_INFO_KEY));
				}

				if (body.has("OrderInfo")) {
					order = (Order_Schema) ABSIO.decodeSchema(Order_Schema.class,
							body.getJSONObject("OrderInfo"));
				}
				if (body.has("RechrTypeList")) {
					// RechrTypeList goes through the array decoder, which is given the key name
					// and Body instead of a child object.
					payTypes = (Paytype_Schema[])ABSIO.decodeSchemaArray(Paytype_Schema.class, "RechrTypeList", body);

				}
				if(body.has("View")) {
					view  = (View_Schema)ABSIO.decodeSchema(
							View_Schema.class,
							body.getJSONObject("View"));
				}
				if(body.has("Open")) {
					open = (Open_Schema)ABSIO.decodeSchema(
							Open_Schema.class, body.getJSONObject("Open"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
