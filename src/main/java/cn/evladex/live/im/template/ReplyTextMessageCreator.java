/*
 * Parcelable creator behind ReplyTextMessage.CREATOR. It calls the protected Parcel constructor
 * and allocates ReplyTextMessage arrays of the requested size.
 */
package cn.evladex.live.im.template;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyTextMessageCreator implements Parcelable.Creator {
    ReplyTextMessageCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new ReplyTextMessage(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReplyTextMessage[size];
    }
}
