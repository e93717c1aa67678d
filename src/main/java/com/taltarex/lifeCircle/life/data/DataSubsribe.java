/*
 * Carries a message code and a list of FragEditBody items across Android components by flattening
 * them into a Parcel and rebuilding them through CREATOR.
 */
package com.taltarex.lifeCircle.life.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltarex.lifeCircle.life.entity.FragEditBody;

import java.util.List;

public class DataSubsribe implements Parcelable {

    private List<FragEditBody> body;
    private int msgCode;

    public List<FragEditBody> getBody() {
        return body;
    }

    public void setBody(List<FragEditBody> body) {
        this.body = body;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes body before msgCode; the Parcel constructor must read them back in exactly this
        // order.
        dest.writeTypedList(this.body);
        dest.writeInt(this.msgCode);
    }

    public DataSubsribe() {
    }

    protected DataSubsribe(Parcel in) {
        // Rebuilding the list relies on the CREATOR of FragEditBody.
        this.body = in.createTypedArrayList(FragEditBody.CREATOR);
        this.msgCode = in.readInt();
    }

    /**
     * The framework uses this to build single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DataSubsribe> CREATOR = new Parcelable.Creator<DataSubsribe>() {
        @Override
        public DataSubsribe createFromParcel(Parcel source) {
            return new DataSubsribe(source);
        }

        @Override
        public DataSubsribe[] newArray(int size) {
            return new DataSubsribe[size];
        }
    };
}
