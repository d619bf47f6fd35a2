/*
 * Parcelable creator that rebuilds OpMessage instances from a Parcel and allocates OpMessage
 * arrays of the requested size.
 */
package cn.evladex.live.im.template;

final class OpMessageCreator implements android.os.Parcelable.Creator {
    OpMessageCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel in) {
        return new OpMessage(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OpMessage[size];
    }
}
