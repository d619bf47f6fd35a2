/*
 * Turns an account-API reply into a typed object. decodeJson makes the subclass reflectively and
 * reads RetCode and ErrMsg from the top level into its Header. It then passes the same whole JSON
 * to the subclass's bodyReadFrom.
 */
package com.fentenix.interfaces.network.framwork;

import com.fentenix.utils.Logger;

import org.json.JSONObject;

/**
 * Base of the account-API replies: the header (RetCode, ErrMsg at the top level of the reply),
 * then the body read by the subclass.
 */
public abstract class Response {

    /** The reply header. RetCode stays -1 when the reply has none. */
    public static class Header {
        /**
         * HttpReqTask also uses -1 in its error JSON for network failures, so decoding that JSON
         * yields the same code as a reply with no header.
         */
        public int RetCode = -1;
        public String ErrMsg = "";
    }

    protected Header mHeader = new Header();

    public abstract void bodyReadFrom(JSONObject json);

    public Header getmHeader() {
        return mHeader;
    }

    /**
     * Makes a clazz from the reply JSON. Returns null when json is null or clazz cannot be made.
     */
    public static Response decodeJson(Class<? extends Response> clazz, JSONObject json) {
        if (json == null) {
            return null;
        }
        Response response;
        try {
            // Each subclass needs an accessible no-argument constructor; without one, this returns
            // null.
            response = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            Logger.error("decodeJson " + clazz.getSimpleName() + ": " + e);
            return null;
        }
        // optInt turns a numeric string such as "0" into 0 and falls back to -1 when the key is
        // missing or not numeric.
        response.mHeader.RetCode = json.optInt("RetCode", -1);
        response.mHeader.ErrMsg = json.optString("ErrMsg", "");
        // Runs after the header is set, so bodyReadFrom can already read mHeader.
        response.bodyReadFrom(json);
        return response;
    }
}
