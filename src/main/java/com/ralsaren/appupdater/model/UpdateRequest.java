package com.ralsaren.appupdater.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsaren.appupdater.update.UpdateChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class UpdateRequest implements Parcelable {
    public static final Parcelable.Creator<UpdateRequest> CREATOR = new UpdateRequestCreator();
    private Class<? extends UpdateChecker> activityClass;
    public String description;
    public Map<String, String> extras;
    public Map<String, String> headers;
    public String title;

    UpdateRequest(byte unused) {
        this();
    }

    public static Class setActivityClass(UpdateRequest request, Class activityClass) {
        request.activityClass = activityClass;
        return activityClass;
    }

    public static String setTitle(UpdateRequest request, String title) {
        request.title = title;
        return title;
    }

    public static Map getHeaders(UpdateRequest request) {
        return request.headers;
    }

    public static String setDescription(UpdateRequest request, String description) {
        request.description = description;
        return description;
    }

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
        headerSize = in.readInt();
        this.extras = new HashMap(headerSize);
        i = 0;
        while (i < headerSize) {
            String name = in.readString();
            this.extras.put(name, in.readString());
            i++;
        }
        this.title = in.readString();
        this.description = in.readString();
        this.activityClass = (Class) in.readSerializable();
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
        for (Entry<String, String> entry2 : this.extras.entrySet()) {
            dest.writeString(entry2.getKey());
            dest.writeString(entry2.getValue());
        }
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeSerializable(this.activityClass);
    }

    public static final class Builder {
        public UpdateRequest request = new UpdateRequest((byte) 0);
    }
}
