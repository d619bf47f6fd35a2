/*
 * Supplies the live room's data operations as RxJava Observables: HTTP calls through LiveAPIModel
 * with a result mapper per endpoint, local database access through DbSource, and chat messages
 * built as ChatMessage and sent by the sender classes given to Observable.create. getSenderInfo
 * and getReplyInfo turn the logged-in user from SessionManager into role and level extras for
 * these messages. startLive, saveOperation and sendOperationMessage return an Observable.error
 * with SmileException code 1000 when no user is logged in. The text, danmu, reply, other and
 * operation senders apply RxFactory.applySchedulers themselves, while the HTTP calls,
 * sendGiftMessage and sendDanmuInternal leave threading to the caller.
 */
package cn.evladex.live.ui.live;

import android.content.ContentValues;

import rx.Observable;

import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.Operation;
import cn.evladex.live.bean.User;
import cn.evladex.live.bean.db.DbSource;
import cn.evladex.live.bean.db.GiftListQuery;
import cn.evladex.live.bean.db.GiftQuery;
import cn.evladex.live.bean.db.OperationInsert;
import cn.evladex.live.bean.db.OperationQuery;
import cn.evladex.live.http.body.FakeBody;
import cn.evladex.live.http.body.SendBody;
import cn.evladex.live.http.body.UrlBody;
import cn.evladex.live.http.model.BalanceMapper;
import cn.evladex.live.http.model.DanmuPayMapper;
import cn.evladex.live.http.model.FlowerResultMapper;
import cn.evladex.live.http.model.GiftResultMapper;
import cn.evladex.live.http.model.LiveAPIModel;
import cn.evladex.live.http.model.PlayUrlMapper;
import cn.evladex.live.http.model.PushUrlMapper;
import cn.evladex.live.http.model.QuitResultMapper;
import cn.evladex.live.http.model.WatchResultMapper;
import cn.evladex.live.im.message.ChatMessage;
import cn.evladex.live.manager.SessionManager;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.RxFactory;

import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveModel implements LiveContract.Model {
    /**
     * Sends a custom danmu, with isCustom set to true, through sendDanmuInternal on the given
     * model; no schedulers are applied here.
     */
    static Observable sendCustomDanmu(LiveModel model, String content, Live live, boolean isGuard) {
        return model.sendDanmuInternal(true, content, live, isGuard);
    }

    // extras describing the current user's role and level as the sender
    static Map<String, String> getSenderInfo(Live live, boolean isGuard) {
        // Later checks overwrite uType, so streamer "1" beats title 3 "3", which beats guard "2";
        // a guard whose id equals live.userId gets "1".
        Map<String, String> map = new HashMap<>();
        User user = SessionManager.getInstance().getCurrentUser();
        String userId = live.userId;
        // With no logged-in user the map is empty; a user who matches none of the checks gets only
        // uLevel.
        if (user != null) {
            if (isGuard) {
                map.put("uType", "2");
            }
            if (user.getTitle() == 3) {
                map.put("uType", "3");
            }
            if (user.getId().equals(userId)) {
                map.put("uType", "1");
            }
            map.put("uLevel", String.valueOf(user.getUserLevel()));
        }
        return map;
    }

    // extras describing the role and level of the user being replied to
    static Map<String, String> getReplyInfo(User user, Live live, boolean isGuard) {
        Map<String, String> map = new HashMap<>();
        String userId = live.userId;
        // A null user gives an empty map, and replying to the streamer, whose id equals
        // live.userId, gives replyUType "1".
        if (user != null) {
            // Same priority as getSenderInfo, written under the reply keys. isGuard comes from
            // the caller, not from the replied-to user.
            if (isGuard) {
                map.put("replyUType", "2");
            }
            if (user.getTitle() == 3) {
                map.put("replyUType", "3");
            }
            if (user.getId().equals(userId)) {
                map.put("replyUType", "1");
            }
            map.put("replyLevel", String.valueOf(user.getUserLevel()));
        }
        return map;
    }

    static Message createMessage(boolean isCustom, String content, Live live, boolean isGuard) {
        // Builds a ChatMessage from the flags, text and live, then converts it to a Rong IM
        // Message.
        return new ChatMessage(isCustom, isGuard, content, live).toMessage();
    }

    @Override
    public final Observable<Live> startLive(boolean checkP2P, String cover) {
        LiveAPIModel model = new LiveAPIModel();
        User user = SessionManager.getInstance().getCurrentUser();
        // Without a logged-in user the error is returned and no push url request is made;
        // otherwise handleResult wraps the PushUrlMapper result.
        return user != null
                ? LiveAPIModel.handleResult(model.getApi().getPushUrl(new UrlBody(checkP2P, cover))
                .map(new PushUrlMapper(model, cover, user)))
                : Observable.error(new SmileException(1000, "用户未登录"));
    }

    @Override
    public final Observable<Integer> queryBalance(String userId) {
        LiveAPIModel model = new LiveAPIModel();
        // The balance request result goes through BalanceMapper and handleResult before the
        // Integer reaches the caller.
        return LiveAPIModel.handleResult(model.getApi().getUserBalance(userId).map(new BalanceMapper(model)));
    }

    @Override
    public final Observable<List<Gift>> loadGiftList() {
        // Reads the gift list from the local database through GiftListQuery, passing an empty
        // ContentValues.
        DbSource source = DbSource.with(new GiftQuery());
        ContentValues values = new ContentValues();
        return DbSource.execute(new GiftListQuery(source, values));
    }

    @Override
    public final Observable<Live> fetchLive(Live target) {
        LiveAPIModel model = new LiveAPIModel();
        // The play url is fetched by liveId, and LiveInfoMerger then combines the result with the
        // target Live passed in.
        return LiveAPIModel.handleResult(model.getApi().getPlayUrl(target.liveId).map(new PlayUrlMapper(model)))
                .map(new LiveInfoMerger(this, target));
    }

    @Override
    public final Observable<Void> setFocus(boolean follow, String userId) {
        return new LiveAPIModel().setFocus(follow, userId);
    }

    @Override
    public final Observable<Void> follow(String userId) {
        return new LiveAPIModel().addFocus(userId);
    }

    @Override
    public final Observable<Void> sendFlower(String userId) {
        LiveAPIModel model = new LiveAPIModel();
        // userId is parsed before any Observable exists, so a non-numeric id throws
        // NumberFormatException to the caller instead of reaching onError; the count is always 1.
        return model.getApi().sendFlower(new SendBody(Integer.parseInt(userId), 1))
                .map(new FlowerResultMapper(model));
    }

    @Override
    public final Observable<Void> sendTextMessage(String content, String userId, Live live,
                                     boolean isGuard) {
        // The TextMessageSender runs when subscribed, and the returned Observable already has the
        // schedulers applied.
        return Observable.create(new TextMessageSender(this, live, content, userId, isGuard))
                .compose(RxFactory.<Void>applySchedulers());
    }

    @Override
    public final Observable<Void> saveOperation(String liveId) {
        final User user = SessionManager.getInstance().getCurrentUser();
        // Stores one type 1 operation for this user and liveId, stamped with the current time;
        // InsertResultLogger turns the insert result into the Void stream.
        if (user != null) {
            Operation item = new Operation();
            item.setTime(System.currentTimeMillis());
            item.setUid(user.getId());
            item.setType(1);
            item.setLiveId(liveId);
            DbSource source = DbSource.with(new OperationQuery());
            return DbSource.execute(new OperationInsert(source, item))
                    .map(new InsertResultLogger(this));
        } else {
            return Observable.error(new SmileException(1000, "用户未登录"));
        }
    }

    @Override
    public final Observable<Void> updateWatch(String liveId, int count) {
        LiveAPIModel model = new LiveAPIModel();
        // The count is sent inside a FakeBody, and WatchResultMapper maps the response to Void.
        return model.getApi().updateWatch(liveId, new FakeBody(count)).map(new WatchResultMapper(model));
    }

    @Override
    public final Observable<Message> sendGiftMessage(Gift gift, Live live,
                                        boolean isGuard) {
        // Emits the sent Message so the caller can check it, as onGiftSent does; no schedulers are
        // applied here.
        return Observable.create(new GiftMessageSender(this, live, gift, isGuard));
    }

    @Override
    public final Observable<Void> sendGiftToUser(String userId, Gift gift) {
        LiveAPIModel model = new LiveAPIModel();
        // Both ids must parse as ints and totalCount is the quantity; userId "1024", giftId "7"
        // and totalCount 10 become SendBody(1024, 7, 10).
        return model.getApi()
                .sendGift(new SendBody(Integer.parseInt(userId), Integer.parseInt(gift.getGiftId()),
                        gift.getTotalCount())).map(new GiftResultMapper(model));
    }

    @Override
    public final Observable<Void> sendDanmu(boolean isDanmu, String content, Live live,
                                        boolean isGuard) {
        // For a danmu, the danmu is paid for first and then sent through CustomDanmuFunc.
        // Otherwise a non-custom danmu is sent directly.
        if (isDanmu) {
            LiveAPIModel model = new LiveAPIModel();
            // concatMap starts the send only after the payment emits, so a failed payment means no
            // danmu is sent.
            return model.getApi().payDanmu().map(new DanmuPayMapper(model))
                    .concatMap(new CustomDanmuFunc(this, content, live, isGuard))
                    .compose(RxFactory.<Void>applySchedulers());
        } else {
            return sendDanmuInternal(false, content, live, isGuard)
                    .compose(RxFactory.<Void>applySchedulers());
        }
    }

    final Observable<Void> sendDanmuInternal(boolean isCustom, String content, Live live, boolean isGuard) {
        // Returns the raw sender Observable; the callers add schedulers where they need them.
        return Observable.create(new CustomMessageSender(this, isCustom, content, live, isGuard));
    }

    @Override
    public final Observable<Void> sendReplyMessage(String content, User user, Live live, boolean isGuard) {
        // Replies go through ReplyMessageSender with the replied-to user, and the schedulers are
        // already applied.
        return Observable.create(new ReplyMessageSender(this, live, user, content, isGuard))
                .compose(RxFactory.<Void>applySchedulers());
    }

    @Override
    public final Observable<Void> sendOtherMessage(String content, int type, Live live) {
        // Used for room notices such as the "join" message sent after joining the chat room.
        return Observable.create(new OtherMessageSender(this, live, content, type))
                .compose(RxFactory.<Void>applySchedulers());
    }

    @Override
    public final Observable<Void> sendOperationMessage(String content, User user, Live live) {
        User currentUser = SessionManager.getInstance().getCurrentUser();
        // Only the presence of a logged-in user is checked; the target user passed in is handed to
        // the sender unchanged.
        if (currentUser != null) {
            return Observable.create(new OperationMessageSender(this, live, content, user))
                    .compose(RxFactory.<Void>applySchedulers());
        } else {
            return Observable.error(new SmileException(1000, "用户未登录"));
        }
    }

    @Override
    public final Observable<Void> leaveLive(String liveId) {
        LiveAPIModel model = new LiveAPIModel();
        // The quit request result is mapped to Void by QuitResultMapper; no schedulers are applied
        // here.
        return model.getApi().quitLive(liveId).map(new QuitResultMapper(model));
    }
}
