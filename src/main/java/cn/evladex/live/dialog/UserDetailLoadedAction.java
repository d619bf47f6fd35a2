/*
 * Fills LiveUserDialog's user card when a User arrives from an Rx stream. It stores the user on
 * the dialog and shows the avatar, ID, badge name, counts, signature and follow state. It then
 * picks which moderation buttons to set up. The dialog's currentState decides both the extra level
 * details and those buttons. The viewer's own title, read from currentUser, is parsed as an
 * integer for the kick and lock setup.
 */
package cn.evladex.live.dialog;

import android.text.TextUtils;
import android.view.View;

import rx.functions.Action1;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.util.SLog;

final class UserDetailLoadedAction implements Action1 {
    UserDetailLoadedAction(LiveUserDialog dialog) {
        this.dialog = dialog;
    }



    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        User user = (User) obj;
        // The user is stored before the null check, so a null emission replaces any earlier user
        // on the dialog with null.
        dialog.user = user;
        if(dialog.user != null) {
            ImageLoaderFactory.getLoader().loadAvator(user.getAvator(),R.mipmap.ic_user_black, dialog.headImage);

            dialog.userIdText.setText(String.format(dialog.getContext().getString(R.string.live_ID), new Object[] {
                String.valueOf(user.getId())
            }));
            // An empty or null nickname falls back to the numeric ID: a user with id 1024 and no
            // nickname is shown as "1024".
            String name = TextUtils.isEmpty(user.getNickname()) ? String.valueOf(user.getId()) : user.getNickname();
 
            dialog.usernameText.setText(UserBadgeUtils.buildUserInfoText(name, user.getGender(), user.getUserLevel()).builder);
            // Level progress, experience needed and title description are filled only in the self
            // and anchor states, and stay untouched in the others.
            if(dialog.currentState == dialog.STATE_SELF || dialog.currentState == dialog.STATE_ANCHOR) {
                dialog.levelProgress.setProgress(user.getUserLevelRatio());
                // 需要升级多少交易格价
                dialog.experienceText.setText(String.format(dialog.getContext().getResources().getString(R.string.live_experience), new Object[] {
                    String.valueOf(user.getNextUserLevelCats())
                }));
                String titleDesc = user.getTitleDesc();
                // When there is no description, the title line is hidden instead of showing an
                // empty formatted string.
                if(!TextUtils.isEmpty(titleDesc)) {
                    dialog.titleDescText.setVisibility(View.VISIBLE);
                    dialog.titleDescText.setText(String.format(dialog.getContext().getString(R.string.live_title_desc), new Object[] {
                        titleDesc
                    }));
                } else {
                    dialog.titleDescText.setVisibility(View.GONE);
                }
            }
            UserBadgeUtils.setUserTitleIcon(user, dialog.vipImage);
            // A fixed placeholder text stands in for a missing or empty signature.
            dialog.signatureText.setText(!TextUtils.isEmpty(user.getSignature()) ? user.getSignature() : "这个家伙有的懒，什么也没写");
            dialog.acceptNumText.setText(String.valueOf(user.getAcceptCats()));
            dialog.sendNumText.setText(String.valueOf(user.getSendCats()));
            dialog.focusNumText.setText(String.valueOf(user.getFocus()));
            dialog.fansNumText.setText(String.valueOf(user.getFans()));
            dialog.setFollowState(dialog.user.isFollow());
            // Moderation setup is skipped for the viewer's own card and when the target is the
            // viewer; only a log line is written then.
            if(dialog.currentState != dialog.STATE_SELF && dialog.currentState != dialog.STATE_TARGET_IS_SELF) {
                if(dialog.user.isGuard()) {
                    SLog.i("i am guard...");
                    dialog.setupManagerActions();
                    // For a guard target, setupManagerActions always runs, and updateGuardButton
                    // runs with true only when the host is viewing someone else.
                    if(dialog.currentState == dialog.STATE_HOST_VIEWING_OTHER)
                        LiveUserDialog.updateGuardButton(dialog, true);
                } else {
                    SLog.i("i am not guard");
                    // For a non-guard target, the host-viewing-other state calls updateGuardButton
                    // with false before the manager actions. The anchor state calls
                    // setupKickLockActions with true, and any other state calls it with false.
                    if(dialog.currentState == dialog.STATE_HOST_VIEWING_OTHER) {
                        LiveUserDialog.updateGuardButton(dialog, false);
                        dialog.setupManagerActions();
                    } else
                    if(dialog.currentState == dialog.STATE_ANCHOR) {
                        // Integer.valueOf throws NumberFormatException unless the title is a
                        // decimal integer: "3" becomes 3, but an empty title fails.
                        dialog.setupKickLockActions(true, Integer.valueOf(dialog.currentUser.getTitle()));
                    } else {
                        dialog.setupKickLockActions(false, Integer.valueOf(dialog.currentUser.getTitle()));
                    }
                }
            } else {
                SLog.i("click me dialog");
            }
        } else {
            SLog.e("target is null");
        }
    }

    final LiveUserDialog dialog;
}
