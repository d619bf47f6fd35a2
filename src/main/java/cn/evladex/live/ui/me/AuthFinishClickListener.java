/*
 * Dialog button handler that ends the authentication flow by posting a VerifyEvent on the chat
 * manager's event bus and then finishing the hosting activity.
 */
package cn.evladex.live.ui.me;

import android.content.DialogInterface;

import cn.evladex.live.bean.VerifyEvent;
import cn.evladex.live.im.ChatManager;

final class AuthFinishClickListener implements DialogInterface.OnClickListener {
    final AuthenticationFragment fragment;

    AuthFinishClickListener(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The event goes out first, before the activity holding the fragment is finished.
        ChatManager.getInstance().eventBus.post(new VerifyEvent());
        this.fragment.getActivity().finish();
    }
}
