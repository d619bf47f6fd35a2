/*
 * Subclasses read their own fields from a reply object. parseFromJson passes any JSONException on
 * to its caller.
 */
package com.fentenix.payflow.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the pay-flow header types that are filled from a reply.
 */
public abstract class BaseResponse {

    public abstract void parseFromJson(JSONObject jsonData) throws JSONException;
}
