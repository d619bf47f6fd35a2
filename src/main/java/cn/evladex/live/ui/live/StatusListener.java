/*
 * Turns streamer status callbacks into a label and posts it to the activity. Each listed action
 * code stores a string resource in the shared statusText. A what 5 message then carries that text
 * under "content" and the raw code under "state".
 */
package cn.evladex.live.ui.live;

import android.os.Bundle;
import android.os.Message;

import cn.evladex.live.R;
import cn.garratec.base.ParentActivity;

import com.ksy.recordlib.service.streamer.OnStatusListener;

final class StatusListener implements OnStatusListener {
  final LiveCameraStreamingActivity activity;

  StatusListener(LiveCameraStreamingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStatus(int actionID, int errCode, int arg2, String message) {
    ParentActivity.log("onStatus:" + actionID);
    // Codes not listed leave the previous label unchanged.
    switch (actionID) {
      case 0:
        activity.statusText = activity.getString(R.string.string_state_streaming);
        break;
      case 1000:
        activity.statusText = activity.getString(R.string.string_state_streaming);
        break;
      case 3001:
        activity.statusText = activity.getString(R.string.toast_network_no_ok);
        break;
      case -1003:
      case -1004:
      case -1008:
      case -1009:
      case -1010:
      case -2003:
        activity.statusText = activity.getString(R.string.string_state_error);
        break;
      case -1006:
      case -1007:
        activity.statusText = activity.getString(R.string.toast_network_error);
        break;
    }
    Message msg = new Message();
    msg.what = 5;
    Bundle mBundle = new Bundle();
    mBundle.putString("content", activity.statusText);
    mBundle.putInt("state", actionID);
    msg.setData(mBundle);
    activity.postMessage(msg);
  }
}
