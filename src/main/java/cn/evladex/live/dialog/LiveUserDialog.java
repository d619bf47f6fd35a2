/*
 * Shows the card of a user tapped in a live room and runs the room actions on that user. The
 * constructor binds the views, sizes the window, picks a role from the current user, the live
 * owner and the target, and starts the detail request. setupManagerActions, setupKickLockActions,
 * setupGuardButton and setFollowState put Integer or Boolean tags on the action buttons. onClick
 * dispatches on the view id together with those tags, so a tagged button does nothing until its
 * setup method has run. Every request goes into one CompositeSubscription, which dismiss
 * unsubscribes, so callbacks stop once the dialog closes.
 */
package cn.evladex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.http.body.ChatBody;
import cn.evladex.live.http.body.GuardBody;
import cn.evladex.live.http.body.LiveBody;
import cn.evladex.live.http.model.LiveAPIModel;
import cn.evladex.live.http.model.LiveCloseNullMapper;
import cn.evladex.live.http.model.LiveSilenceNullMapper;
import cn.evladex.live.http.model.LiveUserMapper;
import cn.evladex.live.http.model.KickResultMapper;
import cn.evladex.live.http.model.ForbidResultMapper;
import cn.garratec.SmileException;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.util.SLog;
import cn.garratec.util.Utils;

/**
 * 用户详情dialog
 */
public final class LiveUserDialog extends Dialog implements View.OnClickListener {
    /**
     * Role codes kept in currentState, which stays 0 until the constructor picks one. They are
     * instance fields, so callbacks compare against dialog.STATE_* values.
     */
    public int STATE_ANCHOR = 3;
    public int STATE_HOST_VIEWING_OTHER = 4;
    public int STATE_SELF = 1;
    public int STATE_TARGET_IS_SELF = 2;
    public int STATE_UNKNOWN = -1;
    public int STATE_VIEWER = 5;
    TextView acceptNumText;
    LinearLayout acceptsLayout;
    /**
     * The live this card belongs to. Its userId decides the role, and its liveId is sent with
     * every request.
     */
    Live live;
    ImageView lockView;
    LinearLayout sendsLayout;
    Button visitButton;
    /**
     * May be null; the chat branch of onClick then only dismisses.
     */
    UserActionListener listener;
    TextView fansNumText;
    Button focusButton;
    TextView focusNumText;
    LinearLayout bottomLayout;
    Button chatButton;
    ImageView headImage;
    TextView sendNumText;
    ProgressBar levelProgress;
    ImageView forbidView;
    TextView userIdText;
    ImageView vipImage;
    TextView usernameText;
    TextView titleDescText;
    TextView signatureText;
    ImageView kickView;
    /**
     * Gets the chat button click with the loaded user. That user is still null if the detail
     * request has not finished.
     */
    public interface UserActionListener {
        void onUserAction(View view, User user);
    }

    /**
     * Picks the viewing role from who is logged in, who owns the live and who was tapped, then
     * requests the tapped user's detail. The action buttons are only set up once that detail
     * arrives.
     */
    public LiveUserDialog(Context context, Live live, String userId, UserActionListener listener) {
        super(context, R.style.Dialog_Theme);
        // Kept because the loading dialogs in onClick are opened on this context rather than on
        // getContext().
        this.context = context;
        this.listener = listener;
        this.live = live;

        // live has to be non-null here, since its userId is read at once.
        liveOwnerId = live.userId;
        targetUserId = userId;
        // 获取自己是否已经登陆
        currentUser = SessionManager.getInstance().getCurrentUser();
        // requestWindowFeature has to run before setContentView; Android throws once the content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_user);
        operationLayout = (RelativeLayout) findViewById(R.id.rl_operation);
        kickView = (ImageView) findViewById(R.id.iv_kick);
        forbidView = (ImageView) findViewById(R.id.iv_forbid);
        lockView = (ImageView) findViewById(R.id.iv_lock);

        userIdText = (TextView) findViewById(R.id.tv_user_id);
        usernameText = (TextView) findViewById(R.id.tv_username);
        titleDescText = (TextView) findViewById(R.id.tv_title_desc);

        levelProgress = (ProgressBar) findViewById(R.id.progress_level);
        experienceText = (TextView) findViewById(R.id.tv_experience);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        focusButton = (Button) findViewById(R.id.sb_focus);
        acceptsLayout = (LinearLayout) findViewById(R.id.ll_accepts);
        sendsLayout = (LinearLayout) findViewById(R.id.ll_sends);
        acceptNumText = (TextView) findViewById(R.id.tv_accept_num);
        sendNumText = (TextView) findViewById(R.id.tv_send_num);
        fansNumText = (TextView) findViewById(R.id.tv_fans_num);
        focusNumText = (TextView) findViewById(R.id.tv_focus_num);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        chatButton = (Button) findViewById(R.id.btn_chat);
        visitButton = (Button) findViewById(R.id.btn_visit);
        headImage = (ImageView) findViewById(R.id.iv_head);

        vipImage = (ImageView) findViewById(R.id.iv_vip);

        // All six views share onClick, which tells them apart by view id.
        kickView.setOnClickListener(this);
        forbidView.setOnClickListener(this);
        lockView.setOnClickListener(this);
        focusButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        visitButton.setOnClickListener(this);

        // Centered, 320dp wide, with wrap-content height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
        // A touch outside the card cancels it, and that ends in the dismiss below.
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(Utils.dip2px(getContext(), 320F), WindowManager.LayoutParams.WRAP_CONTENT);
        // Role table. The current user owns the live and tapped self: STATE_SELF. Owns it and
        // tapped someone else: STATE_HOST_VIEWING_OTHER. Tapped the owner: STATE_ANCHOR. Tapped
        // self in someone else's live: STATE_TARGET_IS_SELF. Anything else: STATE_VIEWER. With no
        // logged-in user the role is STATE_UNKNOWN.
        if(currentUser == null || live == null) {
            SLog.e(" target or live is null ");
            currentState = STATE_UNKNOWN;
        } else {
            // Example: current user 7 in a live owned by 7 tapping user 9 gives
            // STATE_HOST_VIEWING_OTHER. User 9 in that live tapping 7 gives STATE_ANCHOR, and user
            // 9 tapping 9 gives STATE_TARGET_IS_SELF.
            if(currentUser.getId().equals(liveOwnerId)) {
                if(currentUser.getId().equals(userId)) {
                    // 点击自己
                    levelProgress.setVisibility(View.VISIBLE);
                    titleDescText.setVisibility(View.VISIBLE);
                    experienceText.setVisibility(View.VISIBLE);
                    focusButton.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    currentState = STATE_SELF;
                } else {
                    // visitButton keeps its layout visibility here; setupGuardButton is what shows
                    // it.
                    levelProgress.setVisibility(View.GONE);
                    titleDescText.setVisibility(View.GONE);
                    experienceText.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    currentState = STATE_HOST_VIEWING_OTHER;
                }
            } else if(liveOwnerId.equals(userId)) {
                // The owner's card, seen by a viewer, shows the level details and the bottom row
                // but not the guard button.
                levelProgress.setVisibility(View.VISIBLE);
                titleDescText.setVisibility(View.VISIBLE);
                experienceText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                visitButton.setVisibility(View.GONE);
                currentState = STATE_ANCHOR;
            } else {
                levelProgress.setVisibility(View.GONE);
                titleDescText.setVisibility(View.GONE);
                experienceText.setVisibility(View.GONE);
                
                // As with STATE_SELF, the follow button and bottom row are hidden, but the level
                // details stay hidden too.
                if(currentUser.getId().equals(userId)) {
                	bottomLayout.setVisibility(View.GONE);
                	focusButton.setVisibility(View.GONE);
                    currentState = STATE_TARGET_IS_SELF;
                } else {
                	 // Another viewer's card keeps the bottom row but hides the guard button, as
                	 // the anchor's card does.
                	 bottomLayout.setVisibility(View.VISIBLE);
                     visitButton.setVisibility(View.GONE);
                     currentState = STATE_VIEWER;
                }
            }
        }
        // Logs the chosen code, for example 4 for a host viewing someone else.
        SLog.i("cur state：" + currentState);
        // The detail is requested for the tapped userId in this live for every role, STATE_UNKNOWN
        // included.
        LiveAPIModel liveapimodel = new LiveAPIModel();
        // The result goes to UserDetailLoadedAction and errors to UserQueryErrorAction. No loading
        // dialog is shown for this request.
        subscription.add(LiveAPIModel.applySchedulers(liveapimodel.getService().getLiveUserDetail(live.liveId, userId).map(new LiveUserMapper(liveapimodel))).subscribe(new UserDetailLoadedAction(this), new UserQueryErrorAction(this)));
    }

    /**
     * Used when the target is a guard, or when the host views a non-guard. Title 3 hides the
     * operation row and the guard button. Any other title, or none, offers kick (tag 4) and forbid
     * (tag 5).
     */
    final void setupManagerActions() {
        // user has to be non-null here. It is the tapped user's loaded detail, not currentUser.
        Integer title = user.getTitle();
        if(title == null || title.intValue() != 3) {
            operationLayout.setVisibility(View.VISIBLE);
            // Tags 4 and 5 lead onClick to addKick and addForbid, both of which send a ChatBody.
            kickView.setImageResource(R.drawable.selector_live_kick_out);
            kickView.setTag(Integer.valueOf(4));
            forbidView.setImageResource(R.drawable.selector_live_forbid);
            forbidView.setTag(Integer.valueOf(5));
        } else {
            // INVISIBLE, unlike GONE, keeps the row's space in the card layout.
            operationLayout.setVisibility(View.INVISIBLE);
            visitButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses getContext(), the dialog's themed context, rather than the saved context field.
     */
    public final void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tag 3 means the target is a guard, so a click removes the role. Tag 2 means a click grants
     * it. onClick reads these tags.
     */
    private void setupGuardButton(boolean tag) {

        // Made visible whatever the constructor's role table set, including the GONE of
        // STATE_ANCHOR and STATE_VIEWER.
        visitButton.setVisibility(View.VISIBLE);
        if(tag) {
            visitButton.setTag(Integer.valueOf(3));
            visitButton.setText(getContext().getString(R.string.dialog_live_guard_cancel));
        } else {
            visitButton.setTag(Integer.valueOf(2));
            visitButton.setText(getContext().getString(R.string.dialog_live_guard));
        }

    }

    // Gives the callbacks of this dialog access to the private guard button setup.
    static void updateGuardButton(LiveUserDialog dialog, boolean tag) {
        dialog.setupGuardButton(tag);
    }

    /**
     * The tag holds the current follow state. onClick sends it to setFocus, and FollowToggleAction
     * flips it on success.
     */
    final void setFollowState(boolean tag) {
        // A Boolean, unlike the Integer tags elsewhere, because onClick casts the sb_focus tag to
        // Boolean.
        focusButton.setTag(Boolean.valueOf(tag));
        if(tag) {
            focusButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.select_live_dialog_focused));
        } else {
            focusButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.select_live_dialog_focus));
        }

    }

    /**
     * iTitle is the viewer's title, not the target's, and only title 3 shows the operation row.
     * With tag true (the target is the anchor) the buttons become lock (7) and disable (6).
     * Otherwise they are kick (4) and forbid (5), and the separate lock view is shown.
     */
    final void setupKickLockActions(boolean tag, Integer iTitle) {
        // Example: iTitle 3 with tag true gives kick 7 and forbid 6 with the lock view hidden.
        // iTitle 3 with tag false gives 4 and 5 with the lock view shown. iTitle 1 or null hides
        // the row and the lock view whatever the tag is.
        if(iTitle == null || iTitle.intValue() != 3) {
            operationLayout.setVisibility(View.INVISIBLE);
            // GONE takes the lock view out of the layout entirely, unlike the row's INVISIBLE.
            lockView.setVisibility(View.GONE);
        } else {
            operationLayout.setVisibility(View.VISIBLE);
            if(tag) {
                lockView.setVisibility(View.GONE);
                kickView.setImageResource(R.drawable.selector_live_lock);
                kickView.setTag(Integer.valueOf(7));
                forbidView.setImageResource(R.drawable.selector_live_disable);
                forbidView.setTag(Integer.valueOf(6));
            } else {
                // The lock view takes no tag, since onClick handles iv_lock before it reads any
                // tag.
                lockView.setVisibility(View.VISIBLE);
                kickView.setImageResource(R.drawable.selector_live_kick_out);
                kickView.setTag(Integer.valueOf(4));
                forbidView.setImageResource(R.drawable.selector_live_forbid);
                forbidView.setTag(Integer.valueOf(5));
            }
        }
    }

    @Override
    public final void onClick(View view)     {
         // Chat and lock work without a tag. Every other button reads its tag, and a button with
         // no tag yet does nothing because the detail has not loaded.
         if (view.getId() == R.id.btn_chat) { {
            // Dismissing first cancels pending requests. user is still passed afterwards, because
            // dismiss clears currentUser and the subscription but not user.
            dismiss();
            if (listener != null ) listener.onUserAction(view, user);
        }
         } else if (view.getId() == R.id.iv_lock ) { 
             // 封号
             DialogHelper.showLoadingsDialog(context, "");
             // Unlike kick-lock (tag 7), a success here keeps the dialog open.
             subscription.add((new LiveAPIModel()).lockChat(live.liveId, targetUserId).subscribe(new UserLockSuccessAction(this), new UserLockErrorAction(this)));
         } else {
            // sb_focus carries a Boolean tag and the other views an Integer; a tag of the wrong
            // type makes the cast throw ClassCastException.
            Object tag = view.getTag();
            if (tag == null) {
                 SLog.i("tag is null ");
            } else {
                 switch(view.getId()) {
                 case R.id.sb_focus:
                     { // 关注或取消关注
                            // isFocus is the state before the click, as setFollowState stored it.
                            final boolean isFocus = ((Boolean) tag).booleanValue();
                                // Returns without showing a loading dialog, unlike the other
                                // actions.
                                subscription.add((new LiveAPIModel()).setFocus(isFocus, targetUserId).subscribe(new FollowToggleAction(this, isFocus), new OperationErrorAction(this)));
                                return ;
                            }
                       case R.id.iv_kick:{ // 踢出或封号
                            // 4 kicks the target from this live; 7 locks the account through
                            // lockChat.
                            final int targetState = ((Integer) tag).intValue();
   
                            DialogHelper.showLoadingsDialog(context, "");
                            // Example: targetUserId "12" in live "34" sends ChatBody(12, 34) to
                            // addKick, and KickResultMapper maps the reply.
                            if (targetState == 4 ) {
                                 LiveAPIModel liveapimodel = new LiveAPIModel();
                                 // Both ids must be numeric strings, or Integer.parseInt throws.
                                 ChatBody chatBody = new ChatBody(Integer.parseInt(targetUserId), Integer.parseInt(live.liveId));
                                 subscription.add(LiveAPIModel.applySchedulers(liveapimodel.getService().addKick(chatBody).map(new KickResultMapper(liveapimodel))).subscribe(new UserDialogDismissAction(this), new UserDialogKickErrorAction(this)));
                             }
                            else if (targetState == 7) {
                               // The same lockChat call as the lock view makes, but its results go
                               // to the kick-lock actions.
                               subscription.add((new LiveAPIModel()).lockChat(live.liveId, targetUserId).subscribe(new UserKickLockSuccessAction(this), new UserKickLockErrorAction(this)));
                            }
                            break;
                        }
                   case R.id.iv_forbid:
                          { // 禁言或禁播
                            // Tag 6 is set only by setupKickLockActions for an anchor target; tag
                            // 5 comes from either setup method.
                            final int state = ((Integer) tag).intValue();
                            DialogHelper.showLoadingsDialog(context, "");
                            // 6 stops the whole live, not only the target; 5 forbids the target.
                            if (state == 6) {
                                 LiveAPIModel liveapimodel = new LiveAPIModel();
                                 // Example: live "34" sends LiveBody(34) to stopLive, and
                                 // LiveCloseNullMapper maps the reply.
                                 LiveBody liveBody = new LiveBody(Integer.parseInt(live.liveId));
                                 subscription.add(LiveAPIModel.applySchedulers(liveapimodel.getService().stopLive(liveBody).map(new LiveCloseNullMapper(liveapimodel))).subscribe(new UserMuteSuccessAction(this), new UserMuteErrorAction(this)));
                               }
                            
                            else if (state == 5) {
                                LiveAPIModel liveapimodel = new LiveAPIModel();
                                 ChatBody chatBody = new ChatBody(Integer.parseInt(targetUserId), Integer.parseInt(live.liveId));
                                // The same ChatBody of target and live ids as the kick, sent to
                                // addForbid instead.
                                subscription.add(LiveAPIModel.applySchedulers(liveapimodel.getService().addForbid(chatBody).map(new ForbidResultMapper(liveapimodel))).subscribe(new UserForbidSuccessAction(this), new UserForbidErrorAction(this)));
                           }
                            break;
                       }

                      case R.id.btn_visit:
                         {  // 设置或取消管理员
                            // 2 grants the guard role and 1 only closes the dialog. Any other
                            // value, such as 3 from setupGuardButton, removes the role.
                            final int targetState = ((Integer) tag).intValue();
                            // Shown before the branch is chosen; the tag 1 branch closes it again
                            // at once.
                            DialogHelper.showLoadingsDialog(context, "");
                            // Tag 2 is set only by setupGuardButton(false).
                            if (targetState == 2) {
                                 // Unlike kick and forbid, this GuardBody takes the loaded user's
                                 // id rather than targetUserId, so both ids have to parse as ints.
                                 LiveAPIModel liveapimodel = new LiveAPIModel();
                                 // A target whose title is 3 gets no request. An error with code
                                 // 10008 and a message naming the target goes to ErrorCallback
                                 // instead.
                                 Integer iTitle = user.getTitle();
                                 // 设为管理员
                                 subscription.add((iTitle == null || iTitle.intValue() != 3 ? LiveAPIModel.applySchedulers(liveapimodel.getService().addGuard(new GuardBody(Integer.parseInt(live.liveId), Integer.parseInt(user.getId()))).map(new LiveSilenceNullMapper(liveapimodel))) : Observable.error(new SmileException(10008, String.format("%s是官方人员，无法被设为管理员，请选择其他人！", user.getNickname())))).subscribe(new ChatAddCallback(this), new ErrorCallback(this)));
                              }
                          
                            else if (targetState == 1) {         
                                // Closes the loading dialog opened just above and then the card
                                // itself, with no request made.
                                DialogHelper.dismissLoadingDialog();
                                dismiss();
                            } else {
         						 LiveAPIModel liveapimodel = new LiveAPIModel();
         						 // The remove request sends the string ids as they are, so this
         						 // branch itself does no int parsing.
         						 subscription.add(liveapimodel.removeGuard(live.liveId, targetUserId).subscribe(new ChatCancelCallback(this), new UserDialogDismissErrorAction(this)));
         						 // Returning here skips the shared default case that the other two
         						 // branches fall into.
         						 return;
                            }
                       }
                      // Also reached by falling through from btn_visit after the tag 2 or tag 1
                      // branch; it only returns.
                      default: {
                           return;
                       }
                     
                            
                        
                }

            }
         } 
    }

	/**
	 * Every close path ends here, since touch-outside and back cancelling go through dismiss, so
	 * requests stop on any close.
	 */
	@Override
	public final void dismiss() {
		// null marks the subscription as spent, so a repeated dismiss skips the unsubscribe.
		if(subscription != null) { 
            subscription.unsubscribe();
            subscription = null;
        }
        // Only currentUser is cleared; user, targetUserId and live stay set.
        if(currentUser != null) currentUser = null;
        super.dismiss();
		
	};

    RelativeLayout operationLayout;
    Context context;
    TextView experienceText;
    User currentUser;
    /**
     * One of the STATE_* codes once the constructor has run, and 0 before that.
     */
    int currentState;
    /**
     * The tapped user's id as passed in, used by the kick, forbid, lock and remove requests.
     */
    String targetUserId;
    String liveOwnerId;
    /**
     * The tapped user's loaded detail, null until it is filled in. The setup methods, chat and
     * guard granting read it.
     */
    User user;
    /**
     * Holds every request of this dialog so that dismiss can cancel them together.
     */
    private CompositeSubscription subscription;

    {
        // Runs after super() and before the constructor body, so subscription exists when the
        // detail request is added. The starting 0 matches no STATE_* value.
        currentState = 0;
        currentUser = null;
        subscription = new CompositeSubscription();
    }
   }
