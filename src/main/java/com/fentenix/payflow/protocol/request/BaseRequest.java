/*
 * Builds the wire body of a request. It fills a JSON object with the common header, lets a
 * subclass add its payload, then wraps the result as a data field, either encrypted with an
 * encryptkey alongside or as plain text. Any exception or error during building is printed, and
 * the method then returns null instead of throwing.
 */
package com.fentenix.payflow.protocol.request;

import com.fentenix.interfaces.Cryptor.ABSCryptor;
import com.fentenix.interfaces.Cryptor.Cryptor;
import com.fentenix.interfaces.Cryptor.RSAConfig;
import com.fentenix.payflow.protocol.CommonParams;
import com.fentenix.utils.AcidUtil;
import com.fentenix.utils.DeviceIdUtil;
import com.fentenix.utils.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
	private final String tag = BaseRequest.class.getSimpleName();
	
	protected CommonParams params;
	Cryptor cryptor;
	String bodyKey = "Body";

	public final String buildRequestBody() {
		String req = null;
		try {
			JSONObject requestInfo = new JSONObject();
			requestInfo.put(CommonParams.KEY_PLAT_ID, CommonParams.platId);
			requestInfo.put(CommonParams.KEY_CMD_ID, params.cmdId);
			requestInfo.put(CommonParams.KEY_DEVICE_TYPE,
					CommonParams.deviceType);
			requestInfo.put(CommonParams.KEY_OS_TYPE, params.osType);
			// TerminalID and ACID come from device utilities, not from params.terminalId or
			// params.acId.
			requestInfo.put(CommonParams.KEY_TERMINAL_ID,
					DeviceIdUtil.getDeviceId());
			requestInfo.put(CommonParams.KEY_ACID, AcidUtil.getAcid());
			requestInfo.put(CommonParams.KEY_VERSION, CommonParams.version);
			requestInfo.put(CommonParams.KEY_TOKEN_ID, params.tokenId);
			requestInfo.put(CommonParams.KEY_RET_CODE, params.retCode);
			requestInfo.put(CommonParams.KEY_ERR_MSG, params.errMsg);
			requestInfo.put(CommonParams.KEY_COUNTRY, params.country);
			requestInfo.put(CommonParams.KEY_LANG, params.language);
			requestInfo.put(CommonParams.KEY_CURRENCY, params.currency);
			// The hook may add fields or return another object; its return value is what gets
			// sent.
			requestInfo = this.buildPayload(requestInfo);
			String strReqinfo = requestInfo.toString();
			// the plain request carries the token and card data, so only the command is logged
			Logger.info("req:src cmd=" + params.cmdId);
			if (strReqinfo != null && strReqinfo.length() > 0) {
				if (cryptor != null) {
					Map<String, String> encry = cryptor
							.encrypt(strReqinfo);
					JSONObject json = new JSONObject();
					json.put("data", encry.get("AES_DATA"));
					// encryptkey joins the protocol version, the result of getPublicKeyNum(5) and
					// the RSA_DATA part from the cryptor, with no separator.
					json.put(
							"encryptkey",
							RSAConfig.instance().getProtocolVer()
									+ RSAConfig.instance().getPublicKeyNum(5)
									+ encry.get("RSA_DATA"));
					req = json.toString();
				} else {
					JSONObject json = new JSONObject();
					json.put("data", strReqinfo);
					req = json.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return req;
	}

	protected abstract JSONObject buildPayload(JSONObject requestInfo);

	/**
	 * Every request starts with fresh header defaults and a cryptor, so the plain branch runs only
	 * if a subclass clears cryptor.
	 */
	public BaseRequest() {
		this.params = new CommonParams();
		this.cryptor = new ABSCryptor();
	}

	public final void setTokenId(String tokenId) {
		params.tokenId = tokenId;
	}
}
