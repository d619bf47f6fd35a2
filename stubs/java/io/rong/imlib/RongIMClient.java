/*
 * Stands in for RongCloud IM's io.rong.imlib.RongIMClient, for the members the app calls. It is a
 * small working client of the chat-room relay of the API server replacement
 * (cn.evladex.live.server, paths im/*, at the app's api_base_url): connect with the IM token the
 * server issued at login, join and quit chat rooms, send a message (encode() bytes, base64) that
 * the server hands to the OTHER members of the room, and a long-poll that receives them, decodes
 * them through the registered message types and delivers them to the receive listener on the main
 * thread. Every callback runs on the main thread.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongIMClient {

    private static final String TAG = "RongIMClient";

    /** How long one poll waits on the server for messages, in ms. */
    private static final int POLL_WAIT = 20000;

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();

    static {
        TYPES.put("RC:TxtMsg", TextMessage.class);
        TYPES.put("RC:InfoNtf", InformationNotificationMessage.class);
    }

    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile ConnectionStatusListener statusListener;
    private static volatile String baseUrl = "http://127.0.0.1:8090/";

    /** Runs connect, join, quit and send one at a time, in call order. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rong-im");
        t.setDaemon(true);
        return t;
    });

    private volatile ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private volatile String token;
    private volatile String session;
    private volatile String userId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Takes the relay's address from the app's string resource api_base_url. */
    public static void init(Context context, String appKey) {
        int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
        if (id != 0) {
            String url = context.getString(id);
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
    }

    /** Maps the class's @MessageTag object name to it, so received messages decode to it. */
    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Connects with the IM token of the login answer (rongyunToken): onSuccess(userId), or
     * onTokenIncorrect for a token the server did not issue.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.token = token;
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        INSTANCE.worker.execute(() -> {
            try {
                final String id = INSTANCE.open(token);
                onMain(() -> callback.onSuccess(id));
            } catch (ImError e) {
                if (e.code == ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR.getValue()) {
                    INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    onMain(callback::onTokenIncorrect);
                } else {
                    INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    onMain(() -> callback.onError(ErrorCode.valueOf(e.code)));
                }
            }
        });
        return INSTANCE;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Joins the chat room; a user kicked from it gets KICKED_FROM_CHATROOM (23409). */
    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        roomCall("im/join", roomId, callback);
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        roomCall("im/quit", roomId, callback);
    }

    private void roomCall(final String path, final String roomId, final OperationCallback callback) {
        // A call made while the connect is still under way takes the session when its turn comes.
        final String atCall = session;
        worker.execute(() -> {
            String current = atCall != null ? atCall : session;
            try {
                if (current == null) {
                    throw new ImError(ErrorCode.RC_NET_CHANNEL_INVALID.getValue(), "Not connected.");
                }
                JSONObject body = new JSONObject();
                body.put("session", current);
                body.put("roomId", roomId);
                call("POST", path, body);
                onMain(callback::onSuccess);
            } catch (ImError e) {
                onMain(() -> callback.onError(ErrorCode.valueOf(e.code)));
            } catch (JSONException e) {
                onMain(() -> callback.onError(ErrorCode.UNKNOWN));
            }
        });
    }

    /**
     * Sends the message to its chat room, stamped with the connected user as sender. The server
     * hands it to the other members only; the sender learns the result from the callback
     * (FORBIDDEN_IN_CHATROOM 23408 when muted, KICKED_FROM_CHATROOM 23409 when kicked).
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final SendMessageCallback callback, final ResultCallback<Message> resultCallback) {
        message.setSenderUserId(userId);
        if (resultCallback != null) {
            onMain(() -> resultCallback.onSuccess(message));
        }
        // A call made while the connect is still under way takes the session when its turn comes.
        final String atCall = session;
        worker.execute(() -> {
            String current = atCall != null ? atCall : session;
            try {
                if (current == null) {
                    throw new ImError(ErrorCode.RC_NET_CHANNEL_INVALID.getValue(), "Not connected.");
                }
                JSONObject body = new JSONObject();
                body.put("session", current);
                body.put("roomId", message.getTargetId());
                body.put("objectName", message.getObjectName());
                body.put("content", Base64.encodeToString(message.getContent().encode(), Base64.NO_WRAP));
                final int messageId = call("POST", "im/send", body).getInt("messageId");
                onMain(() -> callback.onSuccess(messageId));
            } catch (ImError e) {
                onMain(() -> callback.onError(null, ErrorCode.valueOf(e.code)));
            } catch (JSONException e) {
                onMain(() -> callback.onError(null, ErrorCode.UNKNOWN));
            }
        });
    }

    /** Ends the connection (and with it the chat-room memberships). */
    public void disconnect() {
        final String current = session;
        session = null;
        token = null;
        if (current != null) {
            worker.execute(() -> {
                try {
                    JSONObject body = new JSONObject();
                    body.put("session", current);
                    call("POST", "im/disconnect", body);
                } catch (ImError | JSONException e) {
                    Log.w(TAG, "disconnect: " + e);
                }
            });
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        disconnect();
    }

    /** Opens a session with the token and starts its poll; answers the user id. */
    private String open(String imToken) throws ImError {
        try {
            JSONObject body = new JSONObject();
            body.put("token", imToken);
            JSONObject data = call("POST", "im/connect", body);
            userId = data.getString("userId");
            session = data.getString("session");
        } catch (JSONException e) {
            throw new ImError(ErrorCode.UNKNOWN.getValue(), e.toString());
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        final String polled = session;
        Thread poller = new Thread(() -> poll(polled), "rong-im-poll");
        poller.setDaemon(true);
        poller.start();
        return userId;
    }

    /**
     * Long-polls the session until it is closed or replaced. A lost server is reported as
     * NETWORK_UNAVAILABLE and retried; a session the server no longer knows is reopened with the
     * token, as the real client reconnects by itself.
     */
    private void poll(String polled) {
        while (polled.equals(session)) {
            try {
                JSONObject data = call("GET", "im/poll?session=" + URLEncoder.encode(polled, "UTF-8")
                        + "&wait=" + POLL_WAIT, null);
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED && polled.equals(session)) {
                    setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                deliver(data.getJSONArray("messages"));
                if ("KICKED_OFFLINE_BY_OTHER_CLIENT".equals(data.optString("status")) && polled.equals(session)) {
                    session = null;
                    setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                }
            } catch (ImError e) {
                if (!polled.equals(session)) {
                    return;
                }
                if (e.code == ErrorCode.RC_NET_CHANNEL_INVALID.getValue() && token != null) {
                    try {
                        open(token);
                        return;
                    } catch (ImError again) {
                        Log.w(TAG, "reconnect: " + again);
                    }
                }
                if (status != ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
                    setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ie) {
                    return;
                }
            } catch (JSONException | IOException e) {
                Log.w(TAG, "poll: " + e);
            }
        }
    }

    /** Decodes each message through its registered type and hands them to the listener in order. */
    private static void deliver(JSONArray messages) throws JSONException {
        final List<Message> received = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            Class<? extends MessageContent> type = TYPES.get(m.getString("objectName"));
            if (type == null) {
                Log.w(TAG, "unregistered message type " + m.getString("objectName"));
                continue;
            }
            MessageContent content;
            try {
                content = type.getConstructor(byte[].class).newInstance((Object) Base64.decode(m.getString("content"), Base64.DEFAULT));
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot decode " + type.getName() + ": " + e);
                continue;
            }
            Message message = Message.obtain(m.getString("roomId"), Conversation.ConversationType.CHATROOM, content);
            message.setSenderUserId(m.getString("senderUserId"));
            received.add(message);
        }
        if (!received.isEmpty()) {
            onMain(() -> {
                OnReceiveMessageListener listener = receiveListener;
                for (int i = 0; i < received.size() && listener != null; i++) {
                    listener.onReceived(received.get(i), received.size() - 1 - i);
                }
            });
        }
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        onMain(() -> {
            ConnectionStatusListener listener = statusListener;
            if (listener != null) {
                listener.onChanged(newStatus);
            }
        });
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** One relay request; answers the envelope's data, or throws its code (network: 30002). */
    private static JSONObject call(String method, String path, JSONObject body) throws ImError {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(POLL_WAIT + 15000);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            JSONObject result = answer.getJSONObject("result");
            if (result.getInt("code") != 0) {
                throw new ImError(result.getInt("code"), result.optString("message"));
            }
            JSONObject data = answer.optJSONObject("data");
            return data == null ? new JSONObject() : data;
        } catch (IOException | JSONException e) {
            throw new ImError(ErrorCode.RC_NET_UNAVAILABLE.getValue(), String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** An error code of the relay. */
    private static final class ImError extends Exception {
        final int code;

        ImError(int code, String message) {
            super(code + " " + message);
            this.code = code;
        }
    }

    public interface OnReceiveMessageListener {
        /** left = how many of the messages received together still follow this one. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(31004, "Token incorrect.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum ErrorCode {
        UNKNOWN(-1, "Unknown error."),
        NOT_IN_CHATROOM(23406, "Not in chat room."),
        FORBIDDEN_IN_CHATROOM(23408, "Forbidden in chat room."),
        KICKED_FROM_CHATROOM(23409, "Kicked from chat room."),
        RC_NET_CHANNEL_INVALID(30001, "Not connected."),
        RC_NET_UNAVAILABLE(30002, "Network is unavailable."),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token incorrect.");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.value == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /**
     * The message id comes to onSuccess; the app's callback takes it as an Object, hence the
     * Object type argument.
     */
    public abstract static class SendMessageCallback extends ResultCallback<Object> {
        @Override
        public final void onError(ErrorCode errorCode) {
            onError(null, errorCode);
        }

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
