/*
 * Parcelable creator that rebuilds FMessage instances from a Parcel and allocates FMessage arrays
 * of the requested size.
 */
package cn.evladex.live.im.template;

final class FMessageCreator implements android.os.Parcelable.Creator {
    FMessageCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel in) {
        return new FMessage(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FMessage[size];
    }
}
