/*
 * Parcelable bundle of share fields. Every field is a nullable String, written and read in
 * declaration order.
 */
package com.ralsaren.thirdpartylib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is shared: title, text (content), link (url), image (imageUrl, or a local imagePath) and
 * the sending app's name. Passed to the platform activities as the extra_shareinfo Parcelable.
 * The write order in writeToParcel must match the read order in the Parcel constructor.
 */
public final class ShareContent implements Parcelable {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String imagePath;
    public String appName;

    public ShareContent() {
    }

    /**
     * readString returns null where null was written, so unset fields stay null after the round
     * trip.
     */
    protected ShareContent(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        imagePath = in.readString();
        appName = in.readString();
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(imagePath);
        dest.writeString(appName);
    }

    /**
     * Parcel reads find this public static field by name, so it must stay named CREATOR.
     */
    public static final Parcelable.Creator<ShareContent> CREATOR = new ShareContentCreator();
}
