/*
 * Sends the SDK's JSON requests over HttpURLConnection and reports back on the main thread.
 * userRegister, userLogin and sendSmsCode build bodies, and all of them go through post. post
 * queues onPreExecute on the main thread and hands the network work to a cached pool of daemon
 * threads. send does the POST, reads the reply and posts either onPostExeute or, through
 * deliverError, onError, each preceded by dismissPD in the same runnable. One shared instance owns
 * the handler and executor for the life of the process.
 */
package com.fentenix.interfaces.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.AppContext;
import com.fentenix.interfaces.network.framwork.ABSIO;
import com.fentenix.interfaces.network.protocol.request.LoginReq;
import com.fentenix.interfaces.network.protocol.request.RegisterReq;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.ui.resource.ResourceStrings;
import com.fentenix.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP transport of the SDK. Each request is a JSON POST to a path under AppContext.serverUrl, sent
 * off the main thread; the listener is called on the main thread with the reply JSON, or with an
 * error JSON {"RetCode":…,"ErrMsg":…} when the request fails or the reply is not HTTP 200 JSON.
 */
public final class HttpReqTask {
    private static HttpReqTask instance;

    /**
     * Bound to the main looper, so every listener call lands on the UI thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes threads on demand and reuses idle ones, so concurrent requests never
     * queue behind each other. Daemon threads do not keep the process's JVM alive at exit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "fentenix-http");
            t.setDaemon(true);
            return t;
        }
    });

    private HttpReqTask() {
    }

    public static synchronized HttpReqTask getInstance() {
        if (instance == null) {
            instance = new HttpReqTask();
        }
        return instance;
    }

    /** Registers a new cashier account. */
    public void userRegister(RegisterReq req, IHttpReqTaskListener listener) {
        // The fields of req become JSON keys through ABSIO, and null fields are omitted.
        post("account/register", ABSIO.encodeSchema(req).toString(), listener);
    }

    /** Logs in to a cashier account. */
    public void userLogin(LoginReq req, IHttpReqTaskListener listener) {
        post("account/login", ABSIO.encodeSchema(req).toString(), listener);
    }

    /** Asks the server to send an SMS code to the mobile number. */
    public void sendSmsCode(String mobile, IHttpReqTaskListener listener) {
        JSONObject body = new JSONObject();
        try {
            // put only throws for a null key or a non-finite number, so the body is always sent. A
            // null mobile leaves the key out.
            body.put("Mobile", mobile);
        } catch (JSONException e) {
            Logger.error("sms body: " + e);
        }
        post("account/smscode", body.toString(), listener);
    }

    /**
     * Sends body to the path under the server address. A null body is not sent: the listener gets
     * the error JSON at once.
     */
    public void post(final String path, final String body, final IHttpReqTaskListener listener) {
        // onPreExecute is posted rather than called, so it runs on a later main-loop pass. Because
        // results go through the same handler, it is always queued ahead of them.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPreExecute();
            }
        });
        // A null body comes from a request whose body could not be built. The network is not
        // touched, and the listener still gets dismissPD and onError with RetCode -1.
        if (body == null) {
            deliverError(listener, -1);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(path, body, listener);
            }
        });
    }

    private void send(String path, String body, final IHttpReqTaskListener listener) {
        HttpURLConnection conn = null;
        try {
            // serverUrl is joined by plain concatenation, so it must end with "/". For example, a
            // base ending in "/api/" gives ".../api/account/login".
            conn = (HttpURLConnection) new URL(AppContext.serverUrl + path).openConnection();
            // Connecting waits at most 15 s and each read at most 30 s. A timeout is an
            // IOException, so it ends in onError with RetCode -1.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            // setDoOutput lets the request carry a body, and getOutputStream then opens the
            // connection.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            // getResponseCode sends the request and reads the status line. Any code but 200,
            // including 201 or 204, becomes an error whose RetCode is that status, so 201 gives
            // RetCode 201.
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                Logger.error(path + ": HTTP " + status);
                deliverError(listener, status);
                return;
            }
            InputStream in = conn.getInputStream();
            final JSONObject reply;
            try {
                // A reply body that is not a JSON object, such as an array or an HTML page, throws
                // JSONException and ends in onError with RetCode -1.
                reply = new JSONObject(readAll(in));
            } finally {
                in.close();
            }
            // dismissPD runs before onPostExeute, so the progress UI is closed before the listener
            // acts on the reply.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.dismissPD();
                    listener.onPostExeute(reply);
                }
            });
        } catch (IOException | JSONException e) {
            Logger.error(path + ": " + e);
            // Network failures and unreadable replies both collapse into RetCode -1, so callers
            // cannot tell them apart by code.
            deliverError(listener, -1);
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Builds the error JSON described by the listener interface. ErrMsg comes from the app string
     * ipay_network_error, or is "" when no context is set or the app lacks that string.
     */
    private void deliverError(final IHttpReqTaskListener listener, int retCode) {
        final JSONObject error = new JSONObject();
        try {
            error.put("RetCode", retCode);
            Context context = AppContext.getInstance().context;
            error.put("ErrMsg", context == null ? "" : ResourceStrings.getString(context, "ipay_network_error"));
        } catch (JSONException e) {
            Logger.error("error body: " + e);
        }
        // error is fully filled before it is posted and is not changed afterwards, so the main
        // thread reads a complete object.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.dismissPD();
                listener.onError(error);
            }
        });
    }

    /**
     * Reads to the end of the stream in 4 KB chunks and decodes only once at the end, so a
     * multi-byte UTF-8 character split across two chunks still decodes correctly.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
