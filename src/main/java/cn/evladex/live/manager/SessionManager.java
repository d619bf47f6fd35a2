/*
 * Lazily created singleton holding the current User, loaded from the preferences on the first
 * getUser and written back as Gson JSON on every setUser. getUser, setUser and their preference
 * writes share the instance lock, and clearSession takes the same lock to drop the user and both
 * stored entries before it disconnects the chat client. The various save and get names all route
 * to getUser and setUser.
 */
package cn.evladex.live.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.ui.login.LoginActivity;

import com.google.gson.Gson;

/**
 * Holds the logged-in user. The user is kept as JSON in the preferences (key "user"), so the
 * session and its liveToken survive a restart; its IM token goes under "rong_token".
 */
public final class SessionManager {

    private static SessionManager instance;

    private User user;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * The logged-in user, or null.
     */
    public synchronized User getUser() {
        if (user == null) {
            String json = PreferenceHelper.getInstance().getString("user");
            if (!TextUtils.isEmpty(json)) {
                // Only a non-empty stored string is parsed. With nothing stored, user stays null
                // and the preferences are read again on the next call.
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public User getCurrentUser() {
        return getUser();
    }

    /**
     * Stores the user and persists it, with its IM token. The same user refreshed from the server
     * comes without tokens: it keeps the session's.
     */
    public synchronized void setUser(User user) {
        User current = getUser();
        // User.equals decides whether this is the same user. When it is and the incoming token is
        // empty, both tokens are copied over, so getToken keeps returning the session's token. A
        // null user throws NullPointerException here.
        if (TextUtils.isEmpty(user.getToken()) && user.equals(current)) {
            user.setToken(current.getToken());
            user.setRongToken(current.getRongToken());
        }
        this.user = user;
        PreferenceHelper.getInstance().put("user", new Gson().toJson(user));
        // An empty IM token leaves any earlier "rong_token" entry in place.
        if (!TextUtils.isEmpty(user.getRongToken())) {
            PreferenceHelper.getInstance().put("rong_token", user.getRongToken());
        }
    }

    public void saveUser(User user) {
        setUser(user);
    }

    public void setCurrentUser(User user) {
        setUser(user);
    }

    public void saveCurrentUser(User user) {
        setUser(user);
    }

    /**
     * The liveToken of the logged-in user, or null.
     */
    public String getToken() {
        User current = getUser();
        return current != null ? current.getToken() : null;
    }

    /**
     * Ends the session and opens the login screen.
     */
    public static void logout(Context context) {
        clearSession();
        clearSession(context);
    }

    /**
     * Forgets the user and its tokens, and disconnects the IM.
     */
    public static void clearSession() {
        SessionManager manager = getInstance();
        synchronized (manager) {
            manager.user = null;
            PreferenceHelper.getInstance().remove("user");
            PreferenceHelper.getInstance().remove("rong_token");
        }
        // Called after the lock is released, so the disconnect never runs while holding the
        // session monitor.
        ChatManager.disconnect();
    }

    /**
     * Opens the login screen in a new task, closing every screen of the session.
     */
    public static void clearSession(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
