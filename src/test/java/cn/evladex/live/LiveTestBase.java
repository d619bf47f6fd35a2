/*
 * Provides the shared base for the app's Robolectric tests. It starts the in-JVM API server once,
 * puts back the state that outlives a test, and offers helpers that drive the app's screens and
 * act as other users against the server. A test usually sets up users or anchors with api() calls,
 * launches or logs in through the app, and then uses waitFor to idle the main looper until network
 * answers arrive. The static USERS, STREAMERS and SUBSCRIPTIONS collections gather what a test
 * creates so that endLeftovers can undo it. The Rx hook that fills SUBSCRIPTIONS is installed in
 * startAsFreshInstall, so it only sees subscriptions made after that runs.
 */
package cn.evladex.live;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ksy.recordlib.service.core.KSYStreamer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.http.APIModel;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.server.ApiServer;
import cn.evladex.live.ui.live.LiveMediaPlayerActivity;
import cn.evladex.live.ui.login.LoginActivity;
import cn.evladex.live.ui.main.MainActivity;
import cn.evladex.live.ui.main.SplashActivity;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Observable;
import rx.Subscription;

import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app under Robolectric against the API server replacement, started in this JVM on the
 * port that the app's api_base_url setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LiveTestBase {

    /**
     * Set again before every test from the string resource. api() prepends it, so the server
     * helpers only work once startServer has run.
     */
    protected static String baseUrl;

    @Before
    public void startServer() throws Exception {
        baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // One server for the whole JVM, whichever Robolectric sandbox loads this class.
        if (System.getProperties().get("live.api.server") == null) {
            // Kept in the system properties because they are shared by every classloader in the
            // JVM, while a static field would exist once per sandbox. The server listens on the
            // port parsed from the base URL, so the app's requests reach it unchanged.
            System.getProperties().put("live.api.server", ApiServer.start(Uri.parse(baseUrl).getPort()));
        }
    }

    /**
     * The app's next request of that method to that path fails, as with the network down (the hooks
     * are reset after the test).
     */
    public static void failNextRequest(String method, String path) {
        // Makes the failure one-shot: only the first matching subscribe flips it, and later
        // matching requests go through to the server.
        AtomicBoolean failed = new AtomicBoolean();
        // Replaces any earlier start hook and runs for every Observable subscribed. endLeftovers
        // resets it through RxJavaHooks.reset.
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> {
            // Matches Retrofit's body observables by class name, so every other observable passes
            // through unchanged.
            if (onSubscribe.getClass().getName().equals("retrofit2.adapter.rxjava.BodyOnSubscribe")) {
                // Reads the Retrofit call that the observable wraps, through its private fields,
                // to get the OkHttp request without executing it.
                Request request = ReflectionHelpers.<retrofit2.Call<?>>getField(
                        ReflectionHelpers.getField(onSubscribe, "upstream"), "originalCall").request();
                // The suffix must follow a slash, so path "live" matches an encoded path ending in
                // "/live" but not one ending in "/olive". compareAndSet comes last so that
                // requests that don't match never use up the failure.
                if (request.method().equals(method) && request.url().encodedPath().endsWith("/" + path)
                        && failed.compareAndSet(false, true)) {
                    // The replacement errors at once with a ConnectException, so the app takes its
                    // network-error path and nothing reaches the server.
                    return (Observable.OnSubscribe<Object>) subscriber -> subscriber.onError(new ConnectException("网络不可用"));
                }
            }
            return onSubscribe;
        });
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time (15 s), not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs the answers already posted. The condition is checked before the
            // deadline, so a condition that already holds never times out.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline has passed and the condition still doesn't hold.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep lets background threads, such as OkHttp's, make progress between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the manifest's launcher and follows the screens it opens; returns the last one. */
    public static Activity launch() {
        // setup() takes the splash screen through create, start, resume and visible before its
        // started screens are followed.
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Follows the activities that activity started, one after the other; returns the last one. */
    public static Activity follow(Activity activity) {
        // Idling first lets startActivity calls the activity posted be recorded.
        shadowOf(getMainLooper()).idle();
        // Robolectric records started intents instead of launching them. The loop starts each one,
        // and each may start another (e.g. splash, then login), until none is left. If nothing was
        // started, the given activity is answered.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            activity = start(next);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return activity;
    }

    /** Starts the activity an intent names, created, started, resumed and visible. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed on, so the new activity sees its extras in getIntent().
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the shown TextViews (buttons and edit fields included) under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree. Recursion starts at the root,
        // so every ancestor has been checked too.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped. A parent's text comes before its children's, in depth-first
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        // Starts at the decor view, so it covers everything in the window, not just the content
        // view.
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Calls the API server directly, as another user or the back office would: method, path,
     * JSON body (or null) and session token (or null). Returns the envelope.
     */
    public static JsonObject api(String method, String path, String json, String token) throws Exception {
        // The path is joined to baseUrl as it is, so callers pass it without a leading slash, as
        // every caller here does.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            // The session goes in a header named "token", the liveToken that tokenOf reads.
            c.setRequestProperty("token", token);
        }
        if (json != null) {
            // setDoOutput must come before getOutputStream. The body is sent as UTF-8.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection.getInputStream throws for error statuses (400 and above), so such
        // answers end in an exception rather than an envelope.
        try (InputStream in = c.getInputStream()) {
            // The answer must be a JSON object; any other JSON makes getAsJsonObject throw.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ clean-up shared by every test

    /** The password of the users that newUser signs up. */
    public static final String PASSWORD = "secret1";

    /** The users this test signed up (newUser); their lives end after it. */
    private static final List<JsonObject> USERS = new ArrayList<>();
    /** The streamers of this test's anchors (newAnchor), by user id; they stop after it. */
    private static final Map<String, KSYStreamer> STREAMERS = new HashMap<>();
    /**
     * The Rx subscriptions the app made in this test; they end after it, as its screens' would at
     * destroy (a room's timers would else post to the main looper of every later test).
     */
    private static final List<Subscription> SUBSCRIPTIONS = Collections.synchronizedList(new ArrayList<>());

    /**
     * Each test starts as a fresh install. What outlives Robolectric's reset in this JVM is set
     * back: the session singleton, the config kept in memory, and ButterKnife's tap switch (a test
     * that ends right after a tap leaves it off, as its re-enable post never runs).
     */
    @Before
    public void startAsFreshInstall() {
        SessionManager.clearSession();
        ReflectionHelpers.setStaticField(ConfigManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigManager.class, "cache", null);
        // Nulling ConfigManager's instance and cache makes the next use rebuild them, as on a
        // first start.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Sees the subscription each subscribe returns and collects it for endLeftovers.
        // RxJavaHooks.reset removes the hook after every test, so it is installed again here each
        // time.
        RxJavaHooks.setOnObservableReturn(subscription -> {
            SUBSCRIPTIONS.add(subscription);
            return subscription;
        });
    }

    /**
     * The app's requests and picture loads still on their way are answered here, so that no answer
     * reaches the next test (Glide's engine would keep a load whose answer the main looper's reset
     * dropped as running for the rest of the JVM, and every later load of that picture would join
     * it); the lives of the test's users end, so that the lists of later tests stay short; the
     * screens it left leave the event bus, which outlives the test in this JVM, as destroyed ones
     * would, and their Rx subscriptions end; the Rx schedulers a test replaced are the real ones
     * again.
     */
    @After
    public void endLeftovers() throws Exception {
        // Read by reflection from APIModel. It is null when the app made no request in this test,
        // and then there is nothing to wait for.
        OkHttpClient client = ReflectionHelpers.getStaticField(APIModel.class, "client");
        if (client != null) {
            // Waits until OkHttp has no call in flight.
            waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            // A call can finish before its answer is posted to the main looper. The sleep and idle
            // let that answer arrive within this test.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        // Glide's singleton is null if no picture was loaded. Otherwise, wait until its engine's
        // map of running loads is empty.
        Glide glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        if (glide != null) {
            Map<?, ?> jobs = ReflectionHelpers.getField(ReflectionHelpers.getField(glide, "engine"), "jobs");
            waitFor(jobs::isEmpty);
        }
        // Copied and cleared first, so that USERS is already empty if a delete throws; the
        // remaining users are then never ended.
        List<JsonObject> users = new ArrayList<>(USERS);
        USERS.clear();
        for (JsonObject user : users) {
            // Ends the user's live with the user's own token.
            api("DELETE", "live/" + idOf(user), null, tokenOf(user));
        }
        // Stops the streamers that newAnchor started.
        for (KSYStreamer streamer : STREAMERS.values()) {
            streamer.onDestroy();
        }
        STREAMERS.clear();
        EventBus bus = EventBus.getDefault();
        // Reads EventBus's private map of registered subscribers. The keys are copied because
        // unregister removes entries from it.
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            bus.unregister(subscriber);
        }
        List<Subscription> subscriptions;
        // Copies and clears under the synchronized list's lock, so a subscription added from
        // another thread can't slip in between the copy and the clear.
        synchronized (SUBSCRIPTIONS) {
            subscriptions = new ArrayList<>(SUBSCRIPTIONS);
            SUBSCRIPTIONS.clear();
        }
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        // Removes every hook: the request failure, the subscription collector and any scheduler a
        // test replaced.
        RxJavaHooks.reset();
    }

    /**
     * Runs the services the app started, as the system would (Robolectric only records them), e.g.
     * the application's config update; answers their intents, in the order they were started.
     */
    @SuppressWarnings("unchecked")
    public static List<Intent> runStartedServices() {
        List<Intent> run = new ArrayList<>();
        Intent intent;
        // Loops until no recorded start is left, so services started while others run are handled
        // in the same call.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            // An IntentService gets handleIntent, which runs its work synchronously. Any other
            // service gets onStartCommand with flags 0 and start id 1.
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent();
            } else {
                Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
            }
            run.add(intent);
        }
        return run;
    }

    // ------------------------------------------------------------------ users on the server

    /** Signs a user up on the server; answers its login data (id, liveToken, rongyunToken, nickname). */
    public static JsonObject newUser(String name) throws Exception {
        // Signs up with the shared PASSWORD and no token.
        JsonObject answer = api("POST", "signup", "{\"username\":\"" + name + "\",\"password\":\"" + PASSWORD + "\"}", null);
        // The assertion message is the whole envelope, so a refused signup shows the server's
        // reason.
        assertTrue(answer.toString(), answer.get("data").isJsonObject());
        JsonObject user = answer.getAsJsonObject("data");
        // Recorded so that endLeftovers ends this user's live after the test.
        USERS.add(user);
        return user;
    }

    public static String idOf(JsonObject user) {
        return user.get("id").getAsString();
    }

    public static String tokenOf(JsonObject user) {
        // The liveToken is the session token that api() sends for this user.
        return user.get("liveToken").getAsString();
    }

    /** Submits an identity check for the user (status pending). */
    public static void submitVerification(JsonObject user) throws Exception {
        // Every user gets the same fixed identity data. The request only makes it pending;
        // newVerifiedUser approves it.
        api("PUT", "user", "{\"name\":\"张三\",\"phone\":\"13800000000\",\"id\":\"110101199001011234\","
                + "\"alipay\":\"a@b.c\",\"creditPic\":\"files/x.png\"}", tokenOf(user));
    }

    /** A new user whose identity the back office approved. */
    public static JsonObject newVerifiedUser(String name) throws Exception {
        JsonObject user = newUser(name);
        submitVerification(user);
        // Sent without a token, as the back office would. The user id goes in as a bare JSON
        // value.
        api("POST", "admin/verify", "{\"userId\":" + idOf(user) + ",\"status\":2}", null);
        return user;
    }

    /**
     * A new approved user, broadcasting: POST live, and its phone's streamer streams to the push
     * URL answered; both end after the test.
     */
    public static JsonObject newAnchor(String name) throws Exception {
        JsonObject user = newVerifiedUser(name);
        JsonObject live = api("POST", "live", "{\"title\":\"晚上好\"}", tokenOf(user));
        // Result code 0 means the live was created; sendIm expects the same code.
        assertEquals(live.toString(), 0, live.getAsJsonObject("result").get("code").getAsInt());
        KSYStreamer streamer = new KSYStreamer(RuntimeEnvironment.getApplication());
        // The push URL is the "rtmp" field of the answer's data.
        streamer.updateUrl(live.getAsJsonObject("data").get("rtmp").getAsString());
        streamer.startStream();
        // Keyed by user id for streamerOf and for the stop in endLeftovers.
        STREAMERS.put(idOf(user), streamer);
        return user;
    }

    /** The streamer that newAnchor started for the anchor's live. */
    public static KSYStreamer streamerOf(JsonObject anchor) {
        // null for a user that newAnchor didn't create in this test.
        return STREAMERS.get(idOf(anchor));
    }

    /** Gives the user 60 cats: an order for the cheapest product, paid (back office). */
    public static void buyCats(JsonObject user) throws Exception {
        // Creates an order for 600 money and 60 cats, then reads its transactionId.
        String order = api("POST", "order", "{\"money\":600,\"cats\":60,\"attach\":0,\"platform\":\"android\"}", tokenOf(user))
                .getAsJsonObject("data").get("transactionId").getAsString();
        // The back office marks that order paid, without a token.
        api("POST", "admin/pay", "{\"transactionId\":\"" + order + "\"}", null);
    }

    /** Signs a user up and stores its session, as an earlier login would have. */
    public static User storedSession(String name) throws Exception {
        // Gson maps the signup's login data onto User's fields. setUser then stores it as the
        // app's session.
        User user = new Gson().fromJson(newUser(name), User.class);
        SessionManager.getInstance().setUser(user);
        return user;
    }

    // ------------------------------------------------------------------ the app's screens

    /** Types the account and password into the login screen and taps its login button. */
    public static void submitLogin(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // performClick runs the button's handler at once, but the login answer arrives later, so
        // callers must wait for it.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Starts the app, which opens the login screen, and logs in there as name; answers the main screen. */
    public static MainActivity login(String name) {
        // Expects a fresh install, where the launcher ends on the login screen.
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        submitLogin(login, name, PASSWORD);
        // The login screen finishes itself once the server has answered, so waiting for that means
        // the login went through.
        waitFor(login::isFinishing);
        // Follows the screen that login started, which must be the main screen.
        Activity main = follow(login);
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    /** Taps the main screen's bottom tab (0 home, 1 broadcast, 2 me). */
    public static void tab(Activity main, int position) {
        ((MainActivity) main).mTableView.getChildAt(position).performClick();
        // Idling runs what the tap posted, such as a fragment change.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * From the app's start: the config update the application started saves the gifts, the viewer
     * (signed up here) logs in and opens the anchor's live from the main screen.
     */
    public static LiveMediaPlayerActivity enterRoom(String viewer, JsonObject anchor) throws Exception {
        // Signs the viewer up on the server; the app logs in with that name later.
        newUser(viewer);
        // Robolectric only records the config service the application started; running it saves
        // the gifts.
        runStartedServices();
        // Waits until the gift_v preference is above 0, the sign used here that the gifts are
        // saved.
        waitFor(() -> PreferenceHelper.getInstance().getInt("gift_v") > 0);
        return openLive(login(viewer), anchor);
    }

    /** Opens the anchor's live from the list on the main screen that shows it. */
    public static LiveMediaPlayerActivity openLive(Activity main, JsonObject anchor) {
        // One-element arrays because the lambda can only capture effectively final locals; the
        // search writes its answers into them.
        AbsListView[] list = new AbsListView[1];
        int[] at = new int[1];
        // Retried because the list fills only after the server answers.
        waitFor(() -> (list[0] = liveList(main.getWindow().getDecorView(), idOf(anchor), at)) != null);
        // Clicks by position with no item view; the list's item click listener gets null for it.
        list[0].performItemClick(null, at[0], 0);
        Activity room = follow(main);
        assertEquals(LiveMediaPlayerActivity.class, room.getClass());
        return (LiveMediaPlayerActivity) room;
    }

    /** The shown list holding the live of liveId; its position goes to at[0]. */
    private static AbsListView liveList(View view, String liveId, int[] at) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // Only Live items count; others, such as headers, are skipped. The anchor's live
                // is found by the anchor's user id.
                if (item instanceof Live && liveId.equals(((Live) item).liveId)) {
                    at[0] = i;
                    return list;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = liveList(((ViewGroup) view).getChildAt(i), liveId, at);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown TextView under view whose text (or hint) is text, or null. */
    public static TextView viewWithText(View view, String text) {
        // A null hint becomes the string "null" through String.valueOf, so it only matches the
        // text "null".
        return viewOfType(view, TextView.class, v -> text.equals(v.getText().toString()) || text.equals(String.valueOf(v.getHint())));
    }

    /** Taps the shown view under root whose text is text. */
    public static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        // On failure, the message lists every shown text under root.
        assertTrue("no " + text + " in " + texts(root), view != null);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The first shown view of the type under view, depth first, or null. */
    public static <T extends View> T viewOfType(View view, Class<T> type) {
        return viewOfType(view, type, v -> true);
    }

    /** The first shown view of the type under view that matches, depth first, or null. */
    public static <T extends View> T viewOfType(View view, Class<T> type, Predicate<T> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A view is tested before its children, so a matching ViewGroup wins over matches inside
        // it.
        if (type.isInstance(view) && match.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = viewOfType(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, if it still shows; else null. */
    public static Dialog shownDialog() {
        // Only the latest dialog is checked; an earlier one still showing behind a dismissed later
        // one is not found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A finger drag over the view, in its middle, from one height to another. */
    public static void drag(View view, float fromY, float toY) {
        shadowOf(getMainLooper()).idle();
        // The gesture is a down, ten moves 10 ms apart and an up at 120 ms, all at the view's
        // horizontal middle. For example, from 500 to 100, the fifth move is at 500 + (100 - 500)
        // * 5 / 10 = 300, at t + 50.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ IM relay, as other users' clients

    /** Connects the user to the IM relay and joins the room; answers the IM session. */
    public static String joinIm(JsonObject user, String roomId) throws Exception {
        // Connects with the user's rongyunToken from the login data. The server answers an IM
        // session string.
        String session = api("POST", "im/connect", "{\"token\":\"" + user.get("rongyunToken").getAsString() + "\"}", null)
                .getAsJsonObject("data").get("session").getAsString();
        // Joins the room under that session; the room id is the anchor's id in the tests shown.
        api("POST", "im/join", "{\"session\":\"" + session + "\",\"roomId\":\"" + roomId + "\"}", null);
        return session;
    }

    /** Sends the message to the room as the user, as the user's client would. */
    public static void sendIm(String session, JsonObject user, String roomId, MessageContent content) throws Exception {
        assertEquals(0, trySendIm(session, user, roomId, content).getAsJsonObject("result").get("code").getAsInt());
    }

    /**
     * As sendIm, but answers the server's reply instead of asserting success: for the sends that
     * the room refuses.
     */
    public static JsonObject trySendIm(String session, JsonObject user, String roomId, MessageContent content) throws Exception {
        // Sender info is only set when missing, with the user's id and nickname and an empty
        // portrait, so receivers see who sent it.
        if (content.getUserInfo() == null) {
            content.setUserInfo(new UserInfo(idOf(user), user.get("nickname").getAsString(), Uri.EMPTY));
        }
        JsonObject body = new JsonObject();
        body.addProperty("session", session);
        body.addProperty("roomId", roomId);
        // The object name is read from the content class's MessageTag annotation.
        body.addProperty("objectName", content.getClass().getAnnotation(MessageTag.class).value());
        // The message is the content's own encoding, as Base64 without line breaks.
        body.addProperty("content", Base64.encodeToString(content.encode(), Base64.NO_WRAP));
        return api("POST", "im/send", body.toString(), null);
    }

    /** A chat text as the app writes it, with its extra. */
    public static TextMessage chatText(String content, boolean danmu) {
        TextMessage text = TextMessage.obtain(content);
        // The extra is JSON with the danmu flag and a user level of "1".
        text.setExtra("{\"isDanmu\":" + danmu + ",\"uLevel\":\"1\"}");
        return text;
    }

    /**
     * Keyed by IM session. It is never cleared, so each call answers everything polled for that
     * session so far in this JVM.
     */
    private static final Map<String, StringBuilder> RECEIVED = new HashMap<>();

    /** What the IM session has received so far, one "objectName content-json" line per message. */
    public static String receivedIm(String session) {
        try {
            // Polls with wait=0.
            JsonObject data = api("GET", "im/poll?session=" + session + "&wait=0", null, null).getAsJsonObject("data");
            StringBuilder all = RECEIVED.computeIfAbsent(session, k -> new StringBuilder());
            for (JsonElement m : data.getAsJsonArray("messages")) {
                JsonObject o = m.getAsJsonObject();
                // Each line is the object name, a space and the content decoded from Base64 as
                // UTF-8, e.g. a line starting "RC:OtherMsg {".
                all.append(o.get("objectName").getAsString()).append(' ')
                        .append(new String(Base64.decode(o.get("content").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8))
                        .append('\n');
            }
            return all.toString();
        } catch (Exception e) {
            // Checked exceptions are wrapped so that receivedIm can be called inside the lambdas
            // passed to waitFor.
            throw new RuntimeException(e);
        }
    }
}
