/*
 * Parcelable recharge product with getters only. writeToParcel flattens it as three longs, and the
 * protected Pay(Parcel) rebuilds it in the same order. CREATOR is the PayCreator that the
 * Parcelable contract requires.
 */
package cn.evladex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recharge product: money in fen buys cats, plus attach bonus cats.
 */
public class Pay implements Parcelable {
    private long money;
    private long cats;
    private long attach;

    public long getMoney() {
        return money;
    }

    public long getCats() {
        return cats;
    }

    public long getAttach() {
        return attach;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * The write order money, cats, attach must match the read order in Pay(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.money);
        dest.writeLong(this.cats);
        dest.writeLong(this.attach);
    }

    protected Pay(Parcel in) {
        this.money = in.readLong();
        this.cats = in.readLong();
        this.attach = in.readLong();
    }

    public static final Creator<Pay> CREATOR = new PayCreator();
}
