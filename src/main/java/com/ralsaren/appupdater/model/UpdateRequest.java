/*
 * Holds an update-check request (URL, HTTP method, header and extra string maps, and an
 * UpdateChecker subclass) and passes it through Parcels. Instances come from Builder, whose field
 * is created through the package-private byte constructor, and the static helpers set or read
 * fields on a given request. Unparceling reads the two counted maps, then method, url and the
 * checker class, in the same order writeToParcel writes them.
 */
package com.ralsaren.appupdater.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsaren.appupdater.update.UpdateChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class UpdateRequest implements Parcelable {
    public static final Parcelable.Creator<UpdateRequest> CREATOR = new UpdateRequestCreator();
    private Class<? extends UpdateChecker> checkerClass;
    public String url;
    public Map<String, String> extras;
    public Map<String, String> headers;
    public String method;

    /**
     * The byte argument is ignored; this constructor only gives Builder a way to reach the private
     * no-argument one.
     */
    UpdateRequest(byte unused) {
        this();
    }

    /**
     * Each static setter stores its argument on the request and returns that same argument.
     */
    public static Class setCheckerClass(UpdateRequest request, Class checkerClass) {
        request.checkerClass = checkerClass;
        return checkerClass;
    }

    public static String setMethod(UpdateRequest request, String method) {
        request.method = method;
        return method;
    }

    public static Map getHeaders(UpdateRequest request) {
        return request.headers;
    }

    public static String setUrl(UpdateRequest request, String url) {
        request.url = url;
        return url;
    }

    /**
     * Both maps start empty, so writeToParcel can call size() on them.
     */
    private UpdateRequest() {
        this.headers = new HashMap();
        this.extras = new HashMap();
    }

    protected UpdateRequest(Parcel in) {
        int headerSize = in.readInt();
        this.headers = new HashMap(headerSize);
        int i = 0;
        while (i < headerSize) {
            String name = in.readString();
            this.headers.put(name, in.readString());
            i++;
        }
        // headerSize is reused here to hold the extras count.
        headerSize = in.readInt();
        this.extras = new HashMap(headerSize);
        i = 0;
        while (i < headerSize) {
            String name = in.readString();
            this.extras.put(name, in.readString());
            i++;
        }
        this.method = in.readString();
        this.url = in.readString();
        this.checkerClass = (Class) in.readSerializable();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.headers.size());
        for (Entry<String, String> entry : this.headers.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.extras.size());
        for (Entry<String, String> entry : this.extras.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.method);
        dest.writeString(this.url);
        // Class is Serializable, so the checker type travels as a serialized class reference.
        dest.writeSerializable(this.checkerClass);
    }

    public static final class Builder {
        public UpdateRequest request = new UpdateRequest((byte) 0);
    }
}
