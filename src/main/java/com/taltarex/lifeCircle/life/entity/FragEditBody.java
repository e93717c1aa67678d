/*
 * Tile data that can travel in an Intent or Bundle: writeToParcel flattens the six fields, and
 * CREATOR rebuilds them through the Parcel constructor.
 */
package com.taltarex.lifeCircle.life.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subscribed tile of the edit page. local says where it came from (FrgEdit.LOCAL, NETWORK,
 * WEBVIEW, ADD); tag 1 shows its delete button.
 */
public class FragEditBody implements Parcelable {

    private int arId;
    private String title;
    private String imgUrl;
    private String resUrl;
    private int local;
    private int tag;

    public int getArId() {
        return arId;
    }

    public void setArId(int arId) {
        this.arId = arId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeInt(this.arId);
        // writeString accepts null, so tiles with unset strings still round-trip.
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeString(this.resUrl);
        dest.writeInt(this.local);
        dest.writeInt(this.tag);
    }

    /**
     * Fields start at 0 and null; callers fill them through the setters.
     */
    public FragEditBody() {
    }

    /**
     * Reads in exactly the write order; a new field must go in at the same place in both methods,
     * or every later value shifts. For example, reading local before resUrl would take a string
     * slot as an int.
     */
    protected FragEditBody(Parcel in) {
        this.arId = in.readInt();
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.resUrl = in.readString();
        this.local = in.readInt();
        this.tag = in.readInt();
    }

    /**
     * Android needs this public static field named CREATOR to unparcel the type.
     */
    public static final Parcelable.Creator<FragEditBody> CREATOR = new Parcelable.Creator<FragEditBody>() {
        @Override
        public FragEditBody createFromParcel(Parcel source) {
            return new FragEditBody(source);
        }

        @Override
        public FragEditBody[] newArray(int size) {
            return new FragEditBody[size];
        }
    };
}
