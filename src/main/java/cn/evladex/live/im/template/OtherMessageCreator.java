/*
 * Parcelable creator that rebuilds OtherMessage instances from a Parcel and allocates OtherMessage
 * arrays of the requested size.
 */
package cn.evladex.live.im.template;

final class OtherMessageCreator implements android.os.Parcelable.Creator {
    OtherMessageCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel source) {
        return new OtherMessage(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OtherMessage[size];
    }
}
