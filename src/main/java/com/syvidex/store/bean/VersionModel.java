/*
 * Gson-mapped version record that can be passed between Android components as a Parcelable and is
 * also marked Serializable. The JSON key version fills forceUpdateLevel, while version_no fills
 * the long version field. writeToParcel and the Parcel constructor must write and read fields in
 * the same order and types: int, long, then three strings.
 */
package com.syvidex.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionModel implements Parcelable, Serializable {
    /**
     * Has a getter but no setter; in this class it is filled only by Gson or the Parcel
     * constructor.
     */
    @SerializedName("version")
    int forceUpdateLevel;
    @SerializedName("version_no")
    private long version;
    @SerializedName("ver_descr")
    private String versionName;
    @SerializedName("content")
    private String content;
    @SerializedName("link")
    private String link;

    public int getForceUpdateLevel() {
        return forceUpdateLevel;
    }


    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * No file descriptors are written into the parcel, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout; a field added here must be read at the same point in
     * the Parcel constructor, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.forceUpdateLevel);
        dest.writeLong(this.version);
        dest.writeString(this.versionName);
        dest.writeString(this.content);
        dest.writeString(this.link);
    }

    protected VersionModel(Parcel in) {
        this.forceUpdateLevel = in.readInt();
        this.version = in.readLong();
        this.versionName = in.readString();
        this.content = in.readString();
        this.link = in.readString();
    }

    /**
     * Required by Parcelable so Android can rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VersionModel> CREATOR = new Parcelable.Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel source) {
            return new VersionModel(source);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };
}
