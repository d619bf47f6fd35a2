/*
 * Implemented by callers of HttpReqTask.post. Each request ends in either onPostExeute or onError,
 * never both.
 */
package com.fentenix.network;

import org.json.JSONObject;

/**
 * Callback of the SDK's HTTP transports, called on the main thread: onPreExecute before the
 * request, then dismissPD and either onPostExeute with the reply or onError with an error JSON
 * ({"RetCode":…,"ErrMsg":…}).
 */
public interface IHttpReqTaskListener {
    void onPreExecute();

    void onPostExeute(JSONObject response);

    void onError(JSONObject response);

    void dismissPD();
}
