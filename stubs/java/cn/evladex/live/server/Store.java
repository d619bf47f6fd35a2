/*
 * Stands in for the app's back-end API server: the in-memory state and the endpoint handlers of
 * ApiServer (users and sessions, lives, follows, gifts and balances, contributions, guards, mutes
 * and kicks, products, orders, withdrawals, identity checks, feedback, reports, uploads, WeChat
 * and Weibo sign-in answers and the chat-room relay), seeded from stubs/catalogue.json.
 */
package cn.evladex.live.server;

import cn.evladex.live.server.ApiServer.ApiError;
import cn.evladex.live.server.ApiServer.Raw;
import cn.evladex.live.server.ApiServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Every handler is synchronized on the store, so the state needs no other lock; the chat poll
 * waits on the same monitor.
 */
final class Store {

    // ---- the starting catalogue ----
    private final JsonObject config;
    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    private final JsonArray products;
    private final JsonArray notices;
    private final JsonObject version;
    private final long flowerCost;
    private final long danmuCost;
    private final long shareReward;
    private final long fenPerCat;
    private final long levelBase;
    private final int maxLevel;

    // ---- state ----
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, Live> lives = new LinkedHashMap<>();
    /** anchor id -> (sender id -> cats sent) */
    private final Map<Integer, Map<Integer, Long>> contributions = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> weChatProfiles = new HashMap<>();
    private final Map<String, String> weChatTokens = new HashMap<>();
    private final Map<String, ImSession> imSessions = new HashMap<>();
    private final Map<Integer, ImSession> imByUser = new HashMap<>();
    private final Map<String, Set<Integer>> rooms = new HashMap<>();
    private int nextUserId = 100001;
    private int nextOrderId = 1;
    private int nextWithdrawalId = 1;
    private int nextFileId = 1;
    private int nextMessageId = 1;
    private boolean closed;

    static final class User {
        int id;
        String username;
        String password;
        String openId;
        String nickname = "";
        String avator = "";
        String cover = "";
        String birthday = "";
        String signature = "";
        String titleDesc = "";
        String deviceId;
        String platform;
        String version;
        String rongToken;
        int gender;
        int title;
        long balance;
        long sendCats;
        long acceptCats;
        /** cats received and not yet withdrawn */
        long incomeCats;
        long sendFlowers;
        long acceptFlowers;
        boolean vip;
        boolean locked;
        boolean streamBanned;
        final Set<Integer> follows = new LinkedHashSet<>();
        Verify verify;
    }

    /** Identity verification: status 0 none, 1 pending, 2 approved, 3 rejected, 4 revoked. */
    static final class Verify {
        String name;
        String phone;
        String idCard;
        String alipay;
        String pic;
        String error;
        int status;
    }

    /** The live room of one user; its id is the user's id. */
    static final class Live {
        final int id;
        String title = "";
        boolean hidden;
        boolean living;
        long startTime;
        String streamKey;
        int fake;
        final Set<Integer> viewers = new LinkedHashSet<>();
        final Set<Integer> guards = new LinkedHashSet<>();
        final Set<Integer> muted = new LinkedHashSet<>();
        final Set<Integer> kicked = new LinkedHashSet<>();
        final Set<Integer> sharers = new LinkedHashSet<>();

        Live(int id) {
            this.id = id;
        }
    }

    static final class Order {
        int id;
        int userId;
        String transactionId;
        long money;
        long cats;
        long attach;
        String platform;
        int type;
        /** 0 unpaid, 1 paid, 2 failed */
        int status;
        long createTime;
    }

    static final class Withdrawal {
        int id;
        int userId;
        long money;
        long cats;
        /** 1 pending, 2 paid out, 4 failed (cats refunded) */
        int status;
        long createTime;
    }

    static final class ImSession {
        final String id;
        final int userId;
        final Deque<JsonObject> queue = new ArrayDeque<>();
        boolean replaced;

        ImSession(String id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    Store(JsonObject catalogue) {
        config = catalogue.getAsJsonObject("config");
        for (JsonElement g : catalogue.getAsJsonArray("gifts")) {
            gifts.put(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject());
            String effect = str(g.getAsJsonObject(), "imgEffect");
            if (effect != null && effect.startsWith("files/") && effect.endsWith(".gif")) {
                files.put(effect.substring("files/".length()), effectGif());
            }
            servePicture(str(g.getAsJsonObject(), "img"), new Ellipse2D.Float(0, 0, 96, 96), gifts.size() / 6f);
        }
        products = catalogue.getAsJsonArray("products");
        notices = catalogue.getAsJsonArray("notices");
        for (int i = 0; i < notices.size(); i++) {
            JsonObject n = notices.get(i).getAsJsonObject();
            servePicture(str(n, "img"), new Rectangle(720, 240), 0.55f + i / 6f);
            String link = str(n, "link");
            if (link != null && link.startsWith("files/") && link.endsWith(".html")) {
                files.put(link.substring("files/".length()), ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + str(n, "title") + "</title></head><body><h1>" + str(n, "title") + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
        // The picture of a share that has none (the app's share_image_url setting).
        files.put("share.png", placeholderPng(new Rectangle(200, 200), Color.GRAY));
        version = catalogue.getAsJsonObject("version");
        JsonObject rules = catalogue.getAsJsonObject("rules");
        flowerCost = rules.get("flowerCost").getAsLong();
        danmuCost = rules.get("danmuCost").getAsLong();
        shareReward = rules.get("shareReward").getAsLong();
        fenPerCat = rules.get("incomeFenPerCat").getAsLong();
        levelBase = rules.get("levelBase").getAsLong();
        maxLevel = rules.get("maxLevel").getAsInt();
        files.put(apkPath(), buildApk());
    }

    /**
     * Reads the catalogue from the given file, else from the class path
     * (cn/evladex/live/server/catalogue.json or catalogue.json), else from stubs/catalogue.json
     * under the working directory.
     */
    static JsonObject loadCatalogue(String path) throws IOException {
        if (path != null) {
            return parse(Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8));
        }
        InputStream in = Store.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            in = Store.class.getResourceAsStream("/catalogue.json");
        }
        if (in != null) {
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Path file = Paths.get("stubs", "catalogue.json");
        if (Files.exists(file)) {
            return parse(Files.newBufferedReader(file, StandardCharsets.UTF_8));
        }
        throw new IOException("catalogue.json not found on the class path nor at " + file.toAbsolutePath());
    }

    private static JsonObject parse(Reader reader) throws IOException {
        try (Reader r = reader) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    synchronized void close() {
        closed = true;
        notifyAll();
    }

    // =============================== users and sessions ===============================

    synchronized JsonElement signup(Req r) {
        JsonObject b = r.body();
        String openId = str(b, "openId");
        String username = str(b, "username");
        User u = new User();
        if (!empty(openId)) {
            if (byOpenId(openId) != null) {
                throw new ApiError(1005, "该账号已注册");
            }
            u.openId = openId;
        } else {
            String password = str(b, "password");
            if (empty(username) || empty(password)) {
                throw new ApiError(1004, "请输入用户名和密码");
            }
            if (byUsername(username) != null) {
                throw new ApiError(1005, "用户名已被注册");
            }
            u.username = username;
            u.password = password;
        }
        u.id = nextUserId++;
        u.nickname = or(str(b, "nickname"), empty(username) ? "用户" + u.id : username);
        u.gender = intOr(b, 0, "gender");
        u.avator = or(str(b, "avator"), "");
        u.birthday = or(str(b, "birthday"), "");
        u.rongToken = newToken();
        device(u, b);
        users.put(u.id, u);
        return loggedIn(u, newSession(u), r);
    }

    /** Password login (username), third-party login (openId: 1001 when unknown) or token login. */
    synchronized JsonElement login(Req r) {
        JsonObject b = r.body();
        String username = str(b, "username");
        String openId = str(b, "openId");
        String token = str(b, "token");
        User u;
        String session;
        if (!empty(username)) {
            u = byUsername(username);
            if (u == null || !u.password.equals(str(b, "password"))) {
                throw new ApiError(1002, "用户名或密码错误");
            }
            session = null;
        } else if (!empty(openId)) {
            u = byOpenId(openId);
            if (u == null) {
                throw new ApiError(1001, "该账号尚未注册");
            }
            session = null;
        } else if (!empty(token)) {
            Integer id = sessions.get(token);
            if (id == null) {
                throw new ApiError(1000, "登录已失效，请重新登录");
            }
            u = users.get(id);
            session = token;
        } else {
            throw new ApiError(1004, "请输入用户名和密码");
        }
        if (u.locked) {
            throw new ApiError(1003, "账号已被封停");
        }
        device(u, b);
        return loggedIn(u, session == null ? newSession(u) : session, r);
    }

    synchronized JsonElement logout(Req r) {
        if (r.token != null) {
            sessions.remove(r.token);
        }
        return null;
    }

    /** GET user?balance=true | ?income=true | ?verify=true, or the caller's own profile. */
    synchronized JsonElement ownAccount(Req r) {
        User me = me(r);
        JsonObject j = new JsonObject();
        if (r.query.containsKey("balance")) {
            j.addProperty("balance", me.balance);
        } else if (r.query.containsKey("income")) {
            j.addProperty("cats", me.incomeCats);
            j.addProperty("money", me.incomeCats * fenPerCat);
        } else if (r.query.containsKey("verify")) {
            Verify v = me.verify;
            j.addProperty("status", v == null ? 0 : v.status);
            if (v != null) {
                j.addProperty("name", v.name);
                j.addProperty("phone", v.phone);
                j.addProperty("id", v.idCard);
                j.addProperty("alipay", v.alipay);
                j.addProperty("pic", v.pic);
                j.addProperty("error", v.error);
            }
        } else {
            return userJson(me, me, r);
        }
        return j;
    }

    /** PUT user: a partial profile update (UpdateBody) or an identity submission (VerifyBody). */
    synchronized JsonElement updateUser(Req r) {
        User me = me(r);
        JsonObject b = r.body();
        if (has(b, "name", "phone", "id", "alipay", "creditPic")) {
            if (me.verify != null && me.verify.status == 2) {
                throw new ApiError(1007, "身份认证已通过");
            }
            Verify v = new Verify();
            v.name = str(b, "name");
            v.phone = str(b, "phone");
            v.idCard = str(b, "id");
            v.alipay = str(b, "alipay");
            v.pic = str(b, "creditPic");
            if (empty(v.name) || empty(v.phone) || empty(v.idCard) || empty(v.pic)) {
                throw new ApiError(1004, "认证信息不完整");
            }
            v.status = 1;
            me.verify = v;
            return null;
        }
        if (b.has("nickname")) {
            if (empty(str(b, "nickname"))) {
                throw new ApiError(1004, "昵称不能为空");
            }
            me.nickname = str(b, "nickname");
        }
        me.signature = or(str(b, "signature"), me.signature);
        me.birthday = or(str(b, "birthday"), me.birthday);
        me.avator = or(str(b, "avator"), me.avator);
        me.cover = or(str(b, "cover"), me.cover);
        me.gender = intOr(b, me.gender, "gender");
        return null;
    }

    /** GET user/{id}; with ?balance=true only for the caller's own id (the room balance). */
    synchronized JsonElement userDetail(Req r) {
        User target = user(Integer.parseInt(r.arg(1)));
        if (r.query.containsKey("balance")) {
            User me = me(r);
            if (me != target) {
                throw new ApiError(1007, "没有权限");
            }
            JsonObject j = userJson(me, me, r);
            j.addProperty("balance", me.balance);
            return j;
        }
        return userJson(target, meOrNull(r), r);
    }

    /** POST follow / unfollow, with FocusBody (int) or IdBody (string) user id. */
    synchronized JsonElement follow(Req r, boolean on) {
        User me = me(r);
        User target = user(intOf(r.body(), "userId"));
        if (target == me) {
            throw new ApiError(1004, "不能关注自己");
        }
        if (on) {
            me.follows.add(target.id);
        } else {
            me.follows.remove(target.id);
        }
        return null;
    }

    /** GET followers (users I follow) or fans (users following me). */
    synchronized JsonElement relations(Req r, boolean following) {
        User me = me(r);
        List<JsonElement> items = new ArrayList<>();
        if (following) {
            for (Integer id : me.follows) {
                items.add(userJson(users.get(id), me, r));
            }
        } else {
            for (User u : users.values()) {
                if (u.follows.contains(me.id)) {
                    items.add(userJson(u, me, r));
                }
            }
        }
        return page(items, r, 0);
    }

    // =============================== lives ===============================

    /** GET live?tag=hot|new|follow or live?q=keyword (users found, each as its room); hot and new leave hidden lives out. */
    synchronized JsonElement liveList(Req r) {
        User viewer = meOrNull(r);
        String q = r.query.get("q");
        String tag = or(r.query.get("tag"), "hot");
        List<Live> found = new ArrayList<>();
        List<JsonElement> items = new ArrayList<>();
        if (q != null) {
            String key = q.trim().toLowerCase();
            for (User u : users.values()) {
                if (!key.isEmpty() && (u.nickname.toLowerCase().contains(key) || String.valueOf(u.id).equals(key))) {
                    items.add(liveJson(lives.get(u.id), u, viewer, r, ""));
                }
            }
            return page(items, r, 0);
        }
        if (tag.equals("follow")) {
            for (Integer id : me(r).follows) {
                if (lives.containsKey(id)) {
                    found.add(lives.get(id));
                }
            }
            found.sort(Comparator.comparing((Live l) -> !l.living).thenComparing(l -> -l.startTime));
        } else {
            for (Live l : lives.values()) {
                if (l.living && !l.hidden) {
                    found.add(l);
                }
            }
            if (tag.equals("new")) {
                found.sort(Comparator.comparing(l -> -l.startTime));
            } else {
                found.sort(Comparator.comparing((Live l) -> -watch(l)).thenComparing(l -> -l.startTime));
            }
        }
        for (Live l : found) {
            items.add(liveJson(l, users.get(l.id), viewer, r, ""));
        }
        return page(items, r, 0);
    }

    /** POST live: opens the caller's room and answers its push URL (2007 banned, 2001-2004 identity). */
    synchronized JsonElement startLive(Req r) {
        User me = me(r);
        if (me.streamBanned) {
            throw new ApiError(2007, "直播权限已被禁止");
        }
        Verify v = me.verify;
        switch (v == null ? 0 : v.status) {
            case 0:
                throw new ApiError(2001, "请先进行身份认证");
            case 1:
                throw new ApiError(2002, "身份认证审核中");
            case 3:
                throw new ApiError(2003, or(v.error, ""));
            case 4:
                throw new ApiError(2004, or(v.error, "身份认证已失效，请联系客服"));
            default:
                break;
        }
        Live l = lives.computeIfAbsent(me.id, Live::new);
        if (!l.living) {
            l.living = true;
            l.startTime = now();
            l.streamKey = newToken();
            l.fake = 0;
            l.viewers.clear();
            l.muted.clear();
            l.kicked.clear();
            l.sharers.clear();
        }
        JsonObject b = r.body();
        l.title = or(str(b, "title"), "");
        Boolean hidden = boolOf(b, "hidden");
        l.hidden = hidden != null && hidden;
        return liveJson(l, me, me, r, "rtmp://" + r.hostName() + ":1935/live/" + l.id + "?key=" + l.streamKey);
    }

    /**
     * GET live/{id}: a viewer enters; the play URL is empty when the room is not live. The watch
     * count answered is the one before this viewer came in: the app adds its own join itself.
     */
    synchronized JsonElement enterLive(Req r) {
        User host = user(Integer.parseInt(r.arg(1)));
        Live l = lives.get(host.id);
        User viewer = meOrNull(r);
        String rtmp = l != null && l.living ? "rtmp://" + r.hostName() + ":1935/live/" + l.id : "";
        JsonObject j = liveJson(l, host, viewer, r, rtmp);
        if (l != null && l.living && viewer != null && viewer != host) {
            l.viewers.add(viewer.id);
        }
        return j;
    }

    /** DELETE live/{id}: the host stops the live, a viewer leaves it. */
    synchronized JsonElement quitLive(Req r) {
        User me = me(r);
        Live l = lives.get(Integer.parseInt(r.arg(1)));
        if (l != null) {
            if (l.id == me.id) {
                stop(l);
            } else {
                l.viewers.remove(me.id);
            }
        }
        return null;
    }

    /** PUT live/{id} with FakeBody: the host adds n to the room's shown viewer count. */
    synchronized JsonElement fakeWatch(Req r) {
        User me = me(r);
        Live l = lives.get(Integer.parseInt(r.arg(1)));
        if (l == null || l.id != me.id) {
            throw new ApiError(1007, "没有权限");
        }
        if (!l.living) {
            throw new ApiError(2006, "直播已结束");
        }
        l.fake += Math.max(0, intOr(r.body(), 0, "count"));
        return null;
    }

    /**
     * GET live/{liveId}/{userId}: the user card in a room. isGuard is what the card's buttons hang
     * on: for the room's host whether the user manages the room (make or remove a manager), for
     * anyone else whether the caller manages it (kick and mute).
     */
    synchronized JsonElement roomUser(Req r) {
        Live l = lives.get(Integer.parseInt(r.arg(1)));
        User target = user(Integer.parseInt(r.arg(2)));
        User me = meOrNull(r);
        JsonObject j = userJson(target, me, r);
        User asker = me == null || l == null || me.id == l.id ? target : me;
        j.addProperty("isGuard", l != null && l.guards.contains(asker.id));
        return j;
    }

    /** POST shareLive: the first share of a live by a user earns the share reward. */
    synchronized JsonElement shareLive(Req r) {
        User me = me(r);
        Live l = lives.get(intOf(r.body(), "liveId"));
        if (l == null || !l.living) {
            throw new ApiError(2006, "直播已结束");
        }
        long cats = l.sharers.add(me.id) ? shareReward : 0;
        me.balance += cats;
        JsonObject j = new JsonObject();
        j.addProperty("cats", cats);
        return j;
    }

    synchronized JsonElement guards(Req r) {
        String liveId = r.query.get("liveId");
        Live l = liveId == null ? null : lives.get(Integer.parseInt(liveId));
        List<JsonElement> items = new ArrayList<>();
        if (l != null) {
            for (Integer id : l.guards) {
                User u = users.get(id);
                JsonObject j = new JsonObject();
                j.addProperty("userId", String.valueOf(u.id));
                j.addProperty("nickname", u.nickname);
                j.addProperty("avator", abs(r, u.avator));
                items.add(j);
            }
        }
        return page(items, r, 0);
    }

    synchronized JsonElement addGuard(Req r) {
        Object[] p = hostAndTarget(r);
        User target = (User) p[1];
        if (target.title == 3) {
            throw new ApiError(1007, "官方人员不能设为管理员");
        }
        ((Live) p[0]).guards.add(target.id);
        return null;
    }

    synchronized JsonElement removeGuard(Req r) {
        Object[] p = hostAndTarget(r);
        ((Live) p[0]).guards.remove(((User) p[1]).id);
        return null;
    }

    /** GuardBody{liveId, userId} of the caller's own room. */
    private Object[] hostAndTarget(Req r) {
        User me = me(r);
        Integer liveId = intOf(r.body(), "liveId");
        if (liveId == null || liveId != me.id) {
            throw new ApiError(1007, "只有主播可以设置管理员");
        }
        User target = user(intOf(r.body(), "userId"));
        return new Object[]{lives.computeIfAbsent(me.id, Live::new), target};
    }

    /** POST/DELETE chatroom (mute) and chatroom/kick, by the host, a room manager or staff. */
    synchronized JsonElement roomBlock(Req r, boolean kick, boolean on) {
        User me = me(r);
        User host = user(intOf(r.body(), "liveId"));
        User target = user(intOf(r.body(), "userId"));
        Live l = lives.computeIfAbsent(host.id, Live::new);
        if (me != host && !l.guards.contains(me.id) && me.title != 3) {
            throw new ApiError(1007, "没有权限");
        }
        if (target == host || target.title == 3) {
            throw new ApiError(1007, "不能对该用户进行此操作");
        }
        Set<Integer> set = kick ? l.kicked : l.muted;
        if (on) {
            set.add(target.id);
        } else {
            set.remove(target.id);
        }
        // A kicked user stays a member until leaving, so the room's kick message still reaches
        // it; from then on it can neither send nor join again.
        if (kick && on) {
            l.viewers.remove(target.id);
        }
        return null;
    }

    /** POST stopLive: staff stop the anchor's live and ban the account from streaming. */
    synchronized JsonElement banStream(Req r) {
        staff(r);
        User anchor = user(intOf(r.body(), "liveId"));
        anchor.streamBanned = true;
        Live l = lives.get(anchor.id);
        if (l != null) {
            stop(l);
        }
        return null;
    }

    /** POST forbidden: staff lock the account (login answers 1003 from then on). */
    synchronized JsonElement lockAccount(Req r) {
        staff(r);
        User target = user(intOf(r.body(), "userId"));
        if (target.title == 3) {
            throw new ApiError(1007, "不能对该用户进行此操作");
        }
        target.locked = true;
        Live l = lives.get(target.id);
        if (l != null) {
            stop(l);
        }
        return null;
    }

    private void stop(Live l) {
        l.living = false;
        l.viewers.clear();
        l.fake = 0;
    }

    // =============================== gifts and balances ===============================

    synchronized JsonElement sendGift(Req r) {
        User me = me(r);
        JsonObject b = r.body();
        User anchor = user(intOf(b, "userId"));
        JsonObject gift = gifts.get(str(b, "giftId"));
        if (gift == null) {
            throw new ApiError(1006, "礼物不存在");
        }
        int count = intOr(b, 1, "count");
        if (count < 1) {
            throw new ApiError(1004, "数量错误");
        }
        long cats = spend(me, gift.get("value").getAsLong() * count);
        me.sendCats += cats;
        anchor.acceptCats += cats;
        anchor.incomeCats += cats;
        contributions.computeIfAbsent(anchor.id, k -> new HashMap<>()).merge(me.id, cats, Long::sum);
        return null;
    }

    synchronized JsonElement sendFlower(Req r) {
        User me = me(r);
        User anchor = user(intOf(r.body(), "userId"));
        int count = Math.max(1, intOr(r.body(), 1, "count"));
        spend(me, flowerCost * count);
        me.sendFlowers += count;
        anchor.acceptFlowers += count;
        return null;
    }

    synchronized JsonElement payDanmu(Req r) {
        spend(me(r), danmuCost);
        return null;
    }

    private long spend(User u, long cats) {
        if (u.balance < cats) {
            throw new ApiError(2005, "余额不足");
        }
        u.balance -= cats;
        return cats;
    }

    /** GET contributions?userId= (a room's senders) or ?flag=accept|send (the caller's). */
    synchronized JsonElement contributions(Req r) {
        Map<Integer, Long> sums = new HashMap<>();
        String anchorId = r.query.get("userId");
        if (anchorId != null) {
            sums.putAll(contributions.getOrDefault(user(Integer.parseInt(anchorId)).id, new HashMap<>()));
        } else if ("send".equals(r.query.get("flag"))) {
            User me = me(r);
            for (Map.Entry<Integer, Map<Integer, Long>> e : contributions.entrySet()) {
                if (e.getValue().containsKey(me.id)) {
                    sums.put(e.getKey(), e.getValue().get(me.id));
                }
            }
        } else {
            sums.putAll(contributions.getOrDefault(me(r).id, new HashMap<>()));
        }
        List<Map.Entry<Integer, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, c) -> Long.compare(c.getValue(), a.getValue()));
        List<JsonElement> items = new ArrayList<>();
        long total = 0;
        for (Map.Entry<Integer, Long> e : sorted) {
            User u = users.get(e.getKey());
            JsonObject j = new JsonObject();
            j.addProperty("userId", String.valueOf(u.id));
            j.addProperty("nickname", u.nickname);
            j.addProperty("avator", abs(r, u.avator));
            j.addProperty("userLevel", level(u.sendCats));
            j.addProperty("cats", e.getValue());
            items.add(j);
            total += e.getValue();
        }
        return page(items, r, total);
    }

    // =============================== products, orders, withdrawals ===============================

    synchronized JsonElement products(Req r) {
        List<JsonElement> items = new ArrayList<>();
        products.forEach(items::add);
        return page(items, r, 0);
    }

    /** POST order: an unpaid order for one product; it credits only once admin/pay reports it paid. */
    synchronized JsonElement createOrder(Req r) {
        User me = me(r);
        JsonObject b = r.body();
        long money = longOf(b, "money");
        long cats = longOf(b, "cats");
        long attach = longOf(b, "attach");
        boolean known = false;
        for (JsonElement p : products) {
            JsonObject o = p.getAsJsonObject();
            known |= o.get("money").getAsLong() == money && o.get("cats").getAsLong() == cats
                    && o.get("attach").getAsLong() == attach;
        }
        if (!known) {
            throw new ApiError(1006, "商品不存在");
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = me.id;
        o.money = money;
        o.cats = cats;
        o.attach = attach;
        o.platform = or(str(b, "platform"), "android");
        o.createTime = now();
        o.transactionId = String.format("%d%06d", o.createTime, o.id);
        orders.add(o);
        JsonObject j = new JsonObject();
        j.addProperty("transactionId", o.transactionId);
        return j;
    }

    synchronized JsonElement orders(Req r) {
        User me = me(r);
        List<JsonElement> items = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId == me.id) {
                JsonObject j = new JsonObject();
                j.addProperty("transactionId", o.transactionId);
                j.addProperty("type", o.type);
                j.addProperty("createTime", o.createTime);
                j.addProperty("status", o.status);
                j.addProperty("cats", o.cats);
                j.addProperty("attach", o.attach);
                j.addProperty("money", o.money);
                items.add(j);
            }
        }
        return page(items, r, 0);
    }

    /** GET withdrawal[?status=]: the caller's withdrawals; total = money not failed, in fen. */
    synchronized JsonElement withdrawals(Req r) {
        User me = me(r);
        String status = r.query.get("status");
        List<JsonElement> items = new ArrayList<>();
        long total = 0;
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = withdrawals.get(i);
            if (w.userId != me.id) {
                continue;
            }
            if (w.status != 4) {
                total += w.money;
            }
            if (status == null || status.equals(String.valueOf(w.status))) {
                JsonObject j = new JsonObject();
                j.addProperty("id", w.id);
                j.addProperty("money", w.money);
                j.addProperty("createTime", w.createTime);
                j.addProperty("status", w.status);
                items.add(j);
            }
        }
        return page(items, r, total);
    }

    /** POST withdrawal: money in fen out of the caller's income; needs approved identity. */
    synchronized JsonElement withdraw(Req r) {
        User me = me(r);
        if (me.verify == null || me.verify.status != 2) {
            throw new ApiError(1007, "请先完成身份认证");
        }
        long money = longOf(r.body(), "money");
        if (money <= 0) {
            throw new ApiError(1004, "提现金额错误");
        }
        long cats = (money + fenPerCat - 1) / fenPerCat;
        if (cats > me.incomeCats) {
            throw new ApiError(2005, "可提现金额不足");
        }
        me.incomeCats -= cats;
        Withdrawal w = new Withdrawal();
        w.id = nextWithdrawalId++;
        w.userId = me.id;
        w.money = money;
        w.cats = cats;
        w.status = 1;
        w.createTime = now();
        withdrawals.add(w);
        return null;
    }

    // =============================== config, notices, version, feedback ===============================

    /** GET config?cv=&gv=: the config part when cv is older, the gift list when gv is older. */
    synchronized JsonElement config(Req r) {
        int cv = queryInt(r, "cv");
        int gv = queryInt(r, "gv");
        JsonObject j = new JsonObject();
        if (cv < config.get("ConfigVersion").getAsInt()) {
            for (Map.Entry<String, JsonElement> e : config.entrySet()) {
                if (!e.getKey().equals("GiftVersion")) {
                    j.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        if (gv < config.get("GiftVersion").getAsInt()) {
            j.add("GiftVersion", config.get("GiftVersion"));
            JsonArray list = new JsonArray();
            for (JsonObject g : gifts.values()) {
                JsonObject copy = g.deepCopy();
                copy.addProperty("img", abs(r, str(g, "img")));
                copy.addProperty("imgEffect", abs(r, str(g, "imgEffect")));
                list.add(copy);
            }
            j.add("Gift", list);
        }
        return j;
    }

    synchronized JsonElement notices(Req r) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement n : notices) {
            JsonObject copy = n.getAsJsonObject().deepCopy();
            copy.addProperty("img", abs(r, str(copy, "img")));
            copy.addProperty("link", abs(r, str(copy, "link")));
            items.add(copy);
        }
        return page(items, r, 0);
    }

    /** GET version?vercode=: the newer version with its APK, or null when vercode is current. */
    synchronized JsonElement version(Req r) {
        int vercode = queryInt(r, "vercode");
        if (vercode >= version.get("versionCode").getAsInt()) {
            return null;
        }
        JsonObject j = new JsonObject();
        j.addProperty("version", str(version, "version"));
        j.addProperty("updateLog", str(version, "updateLog"));
        j.addProperty("isForce", vercode < version.get("minVersionCode").getAsInt());
        j.addProperty("apkSize", files.get(apkPath()).length);
        j.addProperty("apkUrl", r.baseUrl + "files/" + apkPath());
        return j;
    }

    synchronized JsonElement feedback(Req r) {
        JsonObject b = r.body();
        if (empty(str(b, "content"))) {
            throw new ApiError(1004, "请输入反馈内容");
        }
        JsonObject j = new JsonObject();
        User me = meOrNull(r);
        j.addProperty("userId", me == null ? null : me.id);
        j.addProperty("contact", str(b, "contact"));
        j.addProperty("content", str(b, "content"));
        j.addProperty("time", now());
        feedbacks.add(j);
        return null;
    }

    synchronized JsonElement report(Req r) {
        JsonObject b = r.body();
        User me = me(r);
        Live l = lives.get(intOf(b, "liveId"));
        if (l == null) {
            throw new ApiError(1006, "直播间不存在");
        }
        JsonObject j = new JsonObject();
        j.addProperty("userId", me.id);
        j.addProperty("liveId", l.id);
        j.addProperty("reason", str(b, "reason"));
        j.addProperty("time", now());
        reports.add(j);
        return null;
    }

    // =============================== uploads ===============================

    /** POST upload (multipart: "path", "file"): stores the file, answers its URL on this server. */
    synchronized JsonElement upload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int at = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || at < 0) {
            throw new ApiError(1004, "请使用 multipart 上传");
        }
        String boundary = ct.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String path = null;
        String fileName = null;
        byte[] content = null;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(r.bytes, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < r.bytes.length && r.bytes[start] == '-' && r.bytes[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(r.bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.bytes, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(r.bytes, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(r.bytes, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = headerParam(headers, "name");
            String file = headerParam(headers, "filename");
            if (file != null) {
                fileName = file;
                content = value;
            } else if ("path".equals(name)) {
                path = new String(value, StandardCharsets.UTF_8);
            }
            pos = next;
        }
        if (content == null) {
            throw new ApiError(1004, "没有文件");
        }
        String key = safe(or(path, "upload")) + "/" + nextFileId++ + "-" + safe(or(fileName, "file"));
        files.put(key, content);
        return new JsonPrimitive(r.baseUrl + "files/" + key);
    }

    /**
     * GET files/...: an uploaded file, or one made when the catalogue loaded (gift pictures and
     * effects, notice pictures and pages, the share picture, the update APK).
     */
    synchronized Object file(Req r) {
        byte[] bytes = files.get(r.arg(1));
        if (bytes == null) {
            return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String type = URLConnection.guessContentTypeFromName(r.arg(1));
        if (r.arg(1).endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        return new Raw(200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int k = 0; k < pattern.length; k++) {
                if (data[i + k] != pattern[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String safe(String s) {
        String cleaned = s.replaceAll("[^A-Za-z0-9._-]", "_");
        return cleaned.isEmpty() || cleaned.startsWith(".") ? "_" + cleaned : cleaned;
    }

    private String apkPath() {
        return "apk/" + safe(str(version, "apkName"));
    }

    /**
     * A gift's effect animation: a 1x1 GIF of two frames (red, then blue) of 100 ms each, looping.
     */
    private static byte[] effectGif() {
        int[] bytes = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0,
            0xFF, 0, 0, 0, 0, 0xFF,
            0x21, 0xFF, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
            0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0,
            0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 0x01, 0,
            0x3B};
        byte[] gif = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            gif[i] = (byte) bytes[i];
        }
        return gif;
    }

    /** Serves a catalogue picture (files/….png) as a placeholder: the shape, in the hue given. */
    private void servePicture(String path, Shape shape, float hue) {
        if (path != null && path.startsWith("files/") && path.endsWith(".png")) {
            files.put(path.substring("files/".length()), placeholderPng(shape, Color.getHSBColor(hue, 0.7f, 0.9f)));
        }
    }

    /** A PNG as large as the shape's bounds, holding the shape filled with the colour. */
    private static byte[] placeholderPng(Shape shape, Color color) {
        Rectangle size = shape.getBounds();
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setColor(color);
            g.fill(shape);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The update package: a zip (as every APK is) naming the version it stands for. */
    private byte[] buildApk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((str(version, "version") + " (" + version.get("versionCode") + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // =============================== WeChat and Weibo sign-in answers ===============================

    /**
     * GET sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code. The code's
     * part before the first "." names the WeChat account, so one account always gets one openid
     * per app id; a profile is made for it on first sight.
     */
    synchronized Object weChatToken(Req r) {
        // The secret query parameter is never read, so any app secret passes here, unlike WeChat,
        // which answers an error when the secret does not match the app id.
        String appId = r.query.get("appid");
        String code = r.query.get("code");
        if (empty(appId)) {
            return Raw.json(weChatError(40013, "invalid appid"));
        }
        if (empty(code) || !"authorization_code".equals(r.query.get("grant_type"))) {
            return Raw.json(weChatError(40029, "invalid code"));
        }
        // The same code can be sent any number of times, and each time it gets the same openid and
        // a new token. WeChat accepts an authorization code only once and answers an error when it
        // is used again.
        String openId = "o" + sha1(appId + ":" + code.split("\\.")[0]).substring(0, 27);
        if (!weChatProfiles.containsKey(openId)) {
            JsonObject p = new JsonObject();
            p.addProperty("openid", openId);
            p.addProperty("nickname", "微信用户" + openId.substring(openId.length() - 4));
            p.addProperty("sex", Character.digit(openId.charAt(1), 16) % 2 + 1);
            p.addProperty("province", "");
            p.addProperty("city", "");
            p.addProperty("country", "CN");
            p.addProperty("headimgurl", "");
            p.add("privilege", new JsonArray());
            weChatProfiles.put(openId, p);
        }
        String token = newToken();
        // The token is kept for as long as the store lives. weChatUser accepts it at any later
        // time even though expires_in says 7200 seconds, whereas WeChat stops accepting an access
        // token once it expires.
        weChatTokens.put(token, openId);
        JsonObject j = new JsonObject();
        j.addProperty("access_token", token);
        j.addProperty("expires_in", 7200);
        j.addProperty("refresh_token", newToken());
        j.addProperty("openid", openId);
        j.addProperty("scope", "snsapi_userinfo");
        return Raw.json(j);
    }

    /** GET sns/userinfo?access_token=&openid=: the profile behind a token it issued. */
    synchronized Object weChatUser(Req r) {
        String openId = weChatTokens.get(or(r.query.get("access_token"), ""));
        if (openId == null || !openId.equals(r.query.get("openid"))) {
            return Raw.json(weChatError(40001, "invalid credential, access_token is invalid or not latest"));
        }
        return Raw.json(weChatProfiles.get(openId));
    }

    /**
     * GET 2/users/show.json?uid=&access_token= (Weibo's users/show, for the Weibo sign-in
     * stand-in): the profile of a numeric uid, made from the uid, so one uid always has one
     * profile; without a token or uid, Weibo's error answer with HTTP 400.
     */
    synchronized Object weiboUser(Req r) {
        String uid = or(r.query.get("uid"), "");
        // Any non-empty access_token is accepted without being matched to a sign-in, unlike Weibo,
        // which answers an error for a token it did not issue or one that has expired.
        if (empty(r.query.get("access_token")) || !uid.matches("\\d+")) {
            JsonObject e = new JsonObject();
            e.addProperty("error", "invalid_access_token");
            e.addProperty("error_code", 21332);
            e.addProperty("request", "/2/users/show.json");
            return new Raw(400, "application/json; charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject j = new JsonObject();
        j.addProperty("id", Long.parseLong(uid));
        j.addProperty("idstr", uid);
        j.addProperty("screen_name", "微博用户" + uid.substring(Math.max(0, uid.length() - 4)));
        j.addProperty("gender", (uid.charAt(uid.length() - 1) - '0') % 2 == 0 ? "f" : "m");
        j.addProperty("profile_image_url", "");
        j.addProperty("avatar_large", "");
        j.addProperty("avatar_hd", "");
        return Raw.json(j);
    }

    private static JsonObject weChatError(int code, String message) {
        JsonObject j = new JsonObject();
        j.addProperty("errcode", code);
        j.addProperty("errmsg", message);
        return j;
    }

    // =============================== chat-room relay ===============================

    /** POST im/connect {token}: the IM token issued at login; a newer connection replaces an older one. */
    synchronized JsonElement imConnect(Req r) {
        String token = str(r.body(), "token");
        User u = null;
        for (User c : users.values()) {
            if (c.rongToken.equals(token)) {
                u = c;
            }
        }
        if (u == null) {
            throw new ApiError(31004, "Token incorrect.");
        }
        ImSession old = imByUser.get(u.id);
        if (old != null) {
            old.replaced = true;
            notifyAll();
        }
        ImSession s = new ImSession(newToken(), u.id);
        imSessions.put(s.id, s);
        imByUser.put(u.id, s);
        JsonObject j = new JsonObject();
        j.addProperty("userId", String.valueOf(u.id));
        j.addProperty("session", s.id);
        return j;
    }

    synchronized JsonElement imDisconnect(Req r) {
        ImSession s = imSessions.remove(str(r.body(), "session"));
        if (s != null && imByUser.get(s.userId) == s) {
            imByUser.remove(s.userId);
            for (Set<Integer> members : rooms.values()) {
                members.remove(s.userId);
            }
            notifyAll();
        }
        return null;
    }

    /** POST im/join {session, roomId}: 23409 for a user kicked from the room. */
    synchronized JsonElement imJoin(Req r) {
        ImSession s = imSession(r);
        String roomId = str(r.body(), "roomId");
        if (kicked(roomId, s.userId)) {
            throw new ApiError(23409, "Kicked from chat room.");
        }
        rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(s.userId);
        return null;
    }

    synchronized JsonElement imQuit(Req r) {
        ImSession s = imSession(r);
        Set<Integer> members = rooms.get(str(r.body(), "roomId"));
        if (members != null) {
            members.remove(s.userId);
        }
        return null;
    }

    /**
     * POST im/send {session, roomId, objectName, content (base64 of encode())}: queued for every
     * other member of the room. 23409 kicked, 23408 muted, 23406 not in the room.
     */
    synchronized JsonElement imSend(Req r) {
        ImSession s = imSession(r);
        JsonObject b = r.body();
        String roomId = str(b, "roomId");
        if (kicked(roomId, s.userId)) {
            throw new ApiError(23409, "Kicked from chat room.");
        }
        Set<Integer> members = rooms.get(roomId);
        if (members == null || !members.contains(s.userId)) {
            throw new ApiError(23406, "Not in chat room.");
        }
        Live l = roomLive(roomId);
        if (l != null && l.muted.contains(s.userId)) {
            throw new ApiError(23408, "Forbidden in chat room.");
        }
        JsonObject m = new JsonObject();
        m.addProperty("messageId", nextMessageId++);
        m.addProperty("roomId", roomId);
        m.addProperty("senderUserId", String.valueOf(s.userId));
        m.addProperty("objectName", str(b, "objectName"));
        m.addProperty("content", str(b, "content"));
        m.addProperty("sentTime", System.currentTimeMillis());
        for (Integer member : members) {
            ImSession to = imByUser.get(member);
            if (member != s.userId && to != null) {
                to.queue.add(m);
            }
        }
        notifyAll();
        JsonObject j = new JsonObject();
        j.addProperty("messageId", m.get("messageId").getAsInt());
        return j;
    }

    /**
     * GET im/poll?session=&wait=ms: waits (at most 30 s) for messages, answers them with the
     * connection status (KICKED_OFFLINE_BY_OTHER_CLIENT once another connection replaced it).
     */
    synchronized JsonElement imPoll(Req r) {
        ImSession s = imSessions.get(r.query.get("session"));
        if (s == null) {
            throw new ApiError(30001, "Not connected.");
        }
        long deadline = System.currentTimeMillis() + Math.min(30000, Math.max(0, queryInt(r, "wait")));
        try {
            for (long left; s.queue.isEmpty() && !s.replaced && !closed
                    && (left = deadline - System.currentTimeMillis()) > 0; ) {
                wait(left);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        JsonArray messages = new JsonArray();
        while (!s.queue.isEmpty()) {
            messages.add(s.queue.poll());
        }
        if (s.replaced) {
            imSessions.remove(s.id);
        }
        JsonObject j = new JsonObject();
        j.addProperty("status", s.replaced ? "KICKED_OFFLINE_BY_OTHER_CLIENT" : "CONNECTED");
        j.add("messages", messages);
        return j;
    }

    private ImSession imSession(Req r) {
        ImSession s = imSessions.get(str(r.body(), "session"));
        if (s == null || s.replaced) {
            throw new ApiError(30001, "Not connected.");
        }
        return s;
    }

    private Live roomLive(String roomId) {
        return roomId != null && roomId.matches("\\d{1,9}") ? lives.get(Integer.parseInt(roomId)) : null;
    }

    private boolean kicked(String roomId, int userId) {
        Live l = roomLive(roomId);
        return l != null && l.kicked.contains(userId);
    }

    // =============================== back office ===============================

    /** POST admin/pay {transactionId, status: 1 paid (default) or 2 failed, type: channel}. */
    synchronized JsonElement adminPay(Req r) {
        JsonObject b = r.body();
        String id = str(b, "transactionId");
        for (Order o : orders) {
            if (o.transactionId.equals(id)) {
                if (o.status != 0) {
                    throw new ApiError(1004, "订单已处理");
                }
                o.status = intOr(b, 1, "status");
                o.type = intOr(b, 0, "type");
                if (o.status == 1) {
                    User u = users.get(o.userId);
                    u.balance += o.cats + o.attach;
                    u.vip = true;
                }
                return null;
            }
        }
        throw new ApiError(1006, "订单不存在");
    }

    /** POST admin/verify {userId, status: 2 approve, 3 reject, 4 revoke, error: reason}. */
    synchronized JsonElement adminVerify(Req r) {
        JsonObject b = r.body();
        User u = user(intOf(b, "userId"));
        if (u.verify == null) {
            throw new ApiError(1006, "未提交认证");
        }
        u.verify.status = intOr(b, u.verify.status, "status");
        u.verify.error = str(b, "error");
        return null;
    }

    /** POST admin/withdrawal {id, status: 2 paid out, 4 failed (the cats go back)}. */
    synchronized JsonElement adminWithdrawal(Req r) {
        JsonObject b = r.body();
        int id = intOr(b, 0, "id");
        for (Withdrawal w : withdrawals) {
            if (w.id == id) {
                if (w.status != 1) {
                    throw new ApiError(1004, "提现已处理");
                }
                w.status = intOr(b, w.status, "status");
                if (w.status == 4) {
                    users.get(w.userId).incomeCats += w.cats;
                }
                return null;
            }
        }
        throw new ApiError(1006, "提现不存在");
    }

    /** POST admin/config {key: value, …}: the operators set config keys (e.g. WithDrawalValidMoneys). */
    synchronized JsonElement adminConfig(Req r) {
        for (Map.Entry<String, JsonElement> e : r.body().entrySet()) {
            config.add(e.getKey(), e.getValue());
        }
        return null;
    }

    /** POST admin/user {userId, title, titleDesc, locked, streamBanned}: staff titles and bans. */
    synchronized JsonElement adminUser(Req r) {
        JsonObject b = r.body();
        User u = user(intOf(b, "userId"));
        u.title = intOr(b, u.title, "title");
        u.titleDesc = or(str(b, "titleDesc"), u.titleDesc);
        Boolean locked = boolOf(b, "locked");
        Boolean banned = boolOf(b, "streamBanned");
        u.locked = locked == null ? u.locked : locked;
        u.streamBanned = banned == null ? u.streamBanned : banned;
        return userJson(u, null, r);
    }

    // =============================== shapes ===============================

    private JsonObject loggedIn(User u, String session, Req r) {
        JsonObject j = userJson(u, u, r);
        j.addProperty("liveToken", session);
        j.addProperty("rongyunToken", u.rongToken);
        return j;
    }

    /** User bean keys; isFollow is the viewer's follow of u. */
    private JsonObject userJson(User u, User viewer, Req r) {
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(u.id));
        j.addProperty("nickname", u.nickname);
        j.addProperty("avator", abs(r, u.avator));
        j.addProperty("cover", abs(r, u.cover));
        j.addProperty("gender", u.gender);
        j.addProperty("birthday", u.birthday);
        j.addProperty("signature", u.signature);
        j.addProperty("title", u.title);
        j.addProperty("titleDesc", u.titleDesc);
        j.addProperty("follows", u.follows.size());
        j.addProperty("fans", fans(u));
        j.addProperty("sendFlowers", u.sendFlowers);
        j.addProperty("acceptFlowers", u.acceptFlowers);
        j.addProperty("sendCats", u.sendCats);
        j.addProperty("acceptCats", u.acceptCats);
        j.addProperty("isVIP", u.vip);
        j.addProperty("isGuard", false);
        j.addProperty("isFollow", viewer != null && viewer.follows.contains(u.id));
        levels(j, "user", u.sendCats);
        levels(j, "live", u.acceptCats);
        if (viewer == u) {
            j.addProperty("username", u.username);
            j.addProperty("openId", u.openId);
        }
        return j;
    }

    /** Live bean keys; the room's id is its host's id. */
    private JsonObject liveJson(Live l, User host, User viewer, Req r, String rtmp) {
        JsonObject j = new JsonObject();
        j.addProperty("liveId", String.valueOf(host.id));
        j.addProperty("title", l == null ? "" : l.title);
        j.addProperty("nickname", host.nickname);
        j.addProperty("avator", abs(r, host.avator));
        j.addProperty("userId", String.valueOf(host.id));
        j.addProperty("isLiving", l != null && l.living ? 1 : 0);
        j.addProperty("lastLiveTime", l == null ? 0 : l.startTime);
        j.addProperty("rtmp", rtmp);
        j.addProperty("isGuard", l != null && viewer != null && l.guards.contains(viewer.id));
        j.addProperty("isFollow", viewer != null && viewer.follows.contains(host.id));
        j.addProperty("isVIP", host.vip);
        j.addProperty("gender", host.gender);
        j.addProperty("userLevel", level(host.sendCats));
        j.addProperty("liveLevel", level(host.acceptCats));
        j.addProperty("acceptCats", host.acceptCats);
        j.addProperty("userTitle", host.title);
        j.addProperty("watch", l == null ? 0 : watch(l));
        return j;
    }

    private static int watch(Live l) {
        return l.living ? l.viewers.size() + l.fake : 0;
    }

    private int fans(User u) {
        int n = 0;
        for (User c : users.values()) {
            n += c.follows.contains(u.id) ? 1 : 0;
        }
        return n;
    }

    /** Level L needs levelBase*(L-1)^2 cats; adds {p}Level, next{P}LevelCats, {p}LevelRatio. */
    private void levels(JsonObject j, String prefix, long cats) {
        int level = level(cats);
        long from = need(level);
        long to = need(Math.min(level + 1, maxLevel));
        String cap = Character.toUpperCase(prefix.charAt(0)) + prefix.substring(1);
        j.addProperty(prefix + "Level", level);
        j.addProperty("next" + cap + "LevelCats", Math.max(0, to - cats));
        j.addProperty(prefix + "LevelRatio", to > from ? (int) ((cats - from) * 100 / (to - from)) : 100);
    }

    private int level(long cats) {
        int level = 1;
        while (level < maxLevel && cats >= need(level + 1)) {
            level++;
        }
        return level;
    }

    private long need(int level) {
        return levelBase * (level - 1L) * (level - 1L);
    }

    /** Data: {count: all items, total, results: the page}; pages start at 1. */
    private static JsonObject page(List<JsonElement> items, Req r, long total) {
        int limit = r.query.containsKey("limit") ? Math.max(1, queryInt(r, "limit")) : Math.max(1, items.size());
        int page = r.query.containsKey("page") ? Math.max(1, queryInt(r, "page")) : 1;
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            results.add(items.get(i));
        }
        JsonObject j = new JsonObject();
        j.addProperty("count", items.size());
        j.addProperty("total", total);
        j.add("results", results);
        return j;
    }

    // =============================== lookups and helpers ===============================

    private User me(Req r) {
        User u = meOrNull(r);
        if (u == null) {
            throw new ApiError(1000, "请先登录");
        }
        if (u.locked) {
            throw new ApiError(1003, "账号已被封停");
        }
        return u;
    }

    private User meOrNull(Req r) {
        Integer id = r.token == null ? null : sessions.get(r.token);
        return id == null ? null : users.get(id);
    }

    private void staff(Req r) {
        if (me(r).title != 3) {
            throw new ApiError(1007, "没有权限");
        }
    }

    private User user(Integer id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new ApiError(1006, "用户不存在");
        }
        return u;
    }

    private User byUsername(String username) {
        for (User u : users.values()) {
            if (username.equals(u.username)) {
                return u;
            }
        }
        return null;
    }

    private User byOpenId(String openId) {
        for (User u : users.values()) {
            if (openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    private String newSession(User u) {
        String token = newToken();
        sessions.put(token, u.id);
        return token;
    }

    private static void device(User u, JsonObject b) {
        u.deviceId = or(str(b, "deviceId"), u.deviceId);
        u.platform = or(str(b, "platform"), u.platform);
        u.version = or(str(b, "version"), u.version);
    }

    private static String abs(Req r, String url) {
        if (empty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url == null ? "" : url;
        }
        return r.baseUrl + url.replaceFirst("^/+", "");
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String or(String s, String fallback) {
        return empty(s) ? fallback : s;
    }

    private static boolean has(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                return true;
            }
        }
        return false;
    }

    /** The first of the keys present, as text (numbers too). */
    private static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    /** The first of the keys present, as an int (numbers or numeric text); 1004 when malformed. */
    private static Integer intOf(JsonObject o, String... keys) {
        String s = str(o, keys);
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new ApiError(1004, "参数错误：" + keys[0]);
        }
    }

    private static int intOr(JsonObject o, int fallback, String... keys) {
        Integer v = intOf(o, keys);
        return v == null ? fallback : v;
    }

    private static long longOf(JsonObject o, String... keys) {
        String s = str(o, keys);
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new ApiError(1004, "参数错误：" + keys[0]);
        }
    }

    private static Boolean boolOf(JsonObject o, String... keys) {
        String s = str(o, keys);
        return s == null ? null : Boolean.valueOf(s.equals("true") || s.equals("1"));
    }

    private static int queryInt(Req r, String key) {
        try {
            return (int) Double.parseDouble(or(r.query.get(key), "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(1004, "参数错误：" + key);
        }
    }
}
