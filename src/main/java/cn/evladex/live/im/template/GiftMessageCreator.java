/*
 * Parcelable creator that rebuilds GiftMessage instances from a Parcel and allocates GiftMessage
 * arrays of the requested size.
 */
package cn.evladex.live.im.template;

final class GiftMessageCreator implements android.os.Parcelable.Creator {
    GiftMessageCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel in) {
        return new GiftMessage(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GiftMessage[size];
    }
}
