/*
 * Describes one available update (download URL, text, version name, expected byte size, a forced
 * flag and extra string params) and carries it between components in a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and
 * UpdateInfoCreator rebuilds instances through that constructor, so any change to one side must be
 * made to the other.
 */
package com.ralsaren.appupdater.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class UpdateInfo implements Parcelable {
    public static final Parcelable.Creator<UpdateInfo> CREATOR = new UpdateInfoCreator();
    public final boolean forced;
    public Map<String, String> params;
    public final long size;
    public final String description;
    public final String url;
    public final String versionName;

    /**
     * Plain mutable holder for the same values; size starts at 0, and nothing here turns it into
     * an UpdateInfo.
     */
    public static final class InfoBuilder {
        public boolean forced;
        public long size = 0;
        public String description;
        public String url;
        public Map<String, String> params;
        public String versionName;
    }

    public UpdateInfo(boolean forced, String url, String description, String versionName, long size, Map<String, String> params) {
        this.forced = forced;
        this.url = url;
        this.description = description;
        this.versionName = versionName;
        this.size = size;
        // A null map becomes an empty one, so params is never null when writeToParcel calls size()
        // on it.
        if (params != null) {
            this.params = params;
        } else {
            this.params = new HashMap();
        }
    }

    protected UpdateInfo(Parcel in) {
        this.forced = in.readByte() != (byte) 0;
        this.url = in.readString();
        this.description = in.readString();
        this.versionName = in.readString();
        this.size = in.readLong();
        // writeToParcel writes this count first, then each entry as a key followed by its value.
        int paramSize = in.readInt();
        this.params = new HashMap(paramSize);
        for (int i = 0; i < paramSize; i++) {
            String key = in.readString();
            this.params.put(key, in.readString());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (this.forced) {
            dest.writeByte((byte) 1);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeString(this.versionName);
        dest.writeLong(this.size);
        dest.writeInt(this.params.size());
        for (Entry<String, String> entry : this.params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
