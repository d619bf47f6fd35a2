/*
 * Applies the queued UI changes of SetPasswordActivity, switching on codes that match the
 * activity's constants. Codes 1 and 2 enter the set and confirm steps, 1000 and 2000 disable and
 * enable submit, and 100 clears the input. Code 3000 shows a centered toast, hides the keyboard
 * and finishes the activity. Entering a step updates the activity's state field, empties the
 * password field and rewrites the title, tip and button visibility.
 */
package com.fentenix.account.channel.ipay.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fentenix.ui.resource.ResourceStrings;

final class SetPasswordHandler extends Handler {
	final SetPasswordActivity activity;
	SetPasswordHandler(SetPasswordActivity mactivity) {
	  activity=mactivity;
   }
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          	case 3000:
				activity.showToastAtCenter("保存成功");
				activity.hideKeyboard();
				activity.finish();
				break;
			case 2000:
				activity.submitButton.setEnabled(true);
				break;
			case 1000:
				activity.submitButton.setEnabled(false);
				break;
			case 100:
				activity.passwordEdit.setText("");
				break;
			case 1:
				activity.state = activity.STATE_SET_PASSWORD;
				activity.passwordEdit.setText("");
				activity.titleBar.setMasterTitle("设置密码");
				// The masked tip needs a username of at least 11 characters; for example,
				// 13800138000 becomes 138****8000, taken from characters 0–2 and 7–10. An empty or
				// null username, or an occupied phone, gets the generic tip instead.
				if (!"".equals(activity.username) && !activity.isPhoneOccupied
						&& null != activity.username) {
					activity.tipView.setText("你已支付成功！我们将为您创建账号" + activity.username.substring(0, 3)
							+ "****" + activity.username.subSequence(7, 11)
							+ "，为保障您的银行卡安全，请设置支付密码");
				} else {
					activity.tipView.setText("设置登录支付密码，保证账号安全");
				}
				activity.submitButton.setVisibility(View.GONE);
				
				activity.findViewById(ResourceStrings.getResId(activity, "id",
						"iv_left_button_back")).setVisibility(View.GONE);
				
				activity.bindAccountCheckBox.setVisibility(View.GONE);
				
				break;
			case 2:
				activity.state = activity.STATE_CONFIRM_PASSWORD;
				activity.passwordEdit.setText("");
				activity.titleBar.setMasterTitle("确认密码");
				activity.tipView.setText("请再次填写支付密码以确认");
				activity.findViewById(ResourceStrings.getResId(activity, "id",
						"iv_left_button_back")).setVisibility(View.VISIBLE);
				activity.submitButton.setVisibility(View.VISIBLE);
				if(activity.loginEntity!=null&&activity.loginEntity.isHasOpenID()){
					activity.bindAccountCheckBox.setVisibility(View.VISIBLE);
				}else{
					activity.bindAccountCheckBox.setVisibility(View.GONE);
				}
				
				break;
			default:
				break;
        }
   }
}
