/*
 * Holds the header fields shared by requests and responses, with their JSON keys and defaults.
 * parseFromJson copies only the keys that are present, so absent ones keep their current values.
 * platId, deviceType and version are static, so parsing any response changes them for all
 * instances and for every later request that BaseRequest builds.
 */
package com.fentenix.payflow.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonParams extends BaseResponse {
	public static int platId = 10000;

	public int cmdId = 0;

	public static int deviceType = 100;

	public int osType = 1;

	public String terminalId = null;

	public String acId = "999";

	public static String version = "FENTENIX_3.3.2_Android";

	public String tokenId = "";

	public int retCode = -1;

	public String errMsg = "";

	public String country = "CHN";

	public String language = "CHS";

	public String currency = "RMB";

	public static String KEY_PLAT_ID = "PlatID";

	public static String KEY_CMD_ID = "CmdID";

	public static String KEY_DEVICE_TYPE = "DeviceType";

	public static String KEY_OS_TYPE = "OsType";

	public static String KEY_TERMINAL_ID = "TerminalID";

	public static String KEY_ACID = "ACID";

	public static String KEY_VERSION = "Version";

	public static String KEY_TOKEN_ID = "TokenID";

	public static String KEY_RET_CODE = "RetCode";

	public static String KEY_ERR_MSG = "ErrMsg";

	public static String KEY_COUNTRY = "Country";

	public static String KEY_LANG = "Lang";

	public static String KEY_CURRENCY = "Currency";

	@Override
	public final void parseFromJson(JSONObject jsonData) throws JSONException {
		// A null object leaves every field as it was.
		if (jsonData != null) {
			if (jsonData.has(KEY_PLAT_ID)) {
				// A value of another JSON type makes these casts throw ClassCastException, not
				// JSONException.
				platId = (Integer) jsonData.get(KEY_PLAT_ID);
			}
			if (jsonData.has(KEY_CMD_ID)) {
				cmdId = (Integer) jsonData.get(KEY_CMD_ID);
			}
			if (jsonData.has(KEY_DEVICE_TYPE)) {
				deviceType = (Integer) jsonData.get(KEY_DEVICE_TYPE);
			}
			if (jsonData.has(KEY_OS_TYPE)) {
				osType = (Integer) jsonData.get(KEY_OS_TYPE);
			}
			if (jsonData.has(KEY_TERMINAL_ID)) {
				terminalId = (String) jsonData.get(KEY_TERMINAL_ID);
			}
			if (jsonData.has(KEY_ACID)) {
				acId = (String) jsonData.get(KEY_ACID);
			}
			if (jsonData.has(KEY_VERSION)) {
				version = (String) jsonData.get(KEY_VERSION);
			}
			if (jsonData.has(KEY_TOKEN_ID)) {
				tokenId = (String) jsonData.get(KEY_TOKEN_ID);
			}
			if (jsonData.has(KEY_RET_CODE)) {
				retCode = (Integer) jsonData.get(KEY_RET_CODE);
			}
			if (jsonData.has(KEY_ERR_MSG)) {
				errMsg = (String) jsonData.get(KEY_ERR_MSG);
			}
			// Checked after ErrMsg, so when both keys are present ErrorMsg wins; getString also
			// turns a non-string value into text.
			if (jsonData.has("ErrorMsg")) {
				errMsg = jsonData.getString("ErrorMsg");
			}
		}
	}
}
