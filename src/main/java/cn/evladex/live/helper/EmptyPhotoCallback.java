/*
 * No-op PhotoCallback that ignores every received image Uri.
 */
package cn.evladex.live.helper;

import android.net.Uri;

public class EmptyPhotoCallback implements PhotoPicker.PhotoCallback {
    @Override
    public void onPhotoReceived(Uri image) {
    }
}
