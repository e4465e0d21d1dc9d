/*
 * Holds one alarm report's text, creation time and image list, and parcels all three so the object
 * can move between screens as an extra. The images are written as a typed list of DisplayImg and
 * rebuilt with DisplayImg's CREATOR.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One alarm report. Parcelable because the list screen hands it to the detail screen as the
 * "police" extra.
 */
public class Police implements Parcelable {
    private String content;
    private String createtime;
    private ArrayList<DisplayImg> imgarr;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this report.
     */
    public ArrayList<DisplayImg> getImgarr() {
        return imgarr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Police(Parcel) reads in this same order.
        dest.writeString(this.content);
        dest.writeString(this.createtime);
        // writeTypedList accepts a null list and createTypedArrayList then gives null back, so a
        // report without images survives the round trip as null rather than an empty list.
        dest.writeTypedList(this.imgarr);
    }

    public Police() {
    }

    protected Police(Parcel in) {
        this.content = in.readString();
        this.createtime = in.readString();
        this.imgarr = in.createTypedArrayList(DisplayImg.CREATOR);
    }

    public static final Creator<Police> CREATOR = new Creator<Police>() {
        @Override
        public Police createFromParcel(Parcel source) {
            return new Police(source);
        }

        @Override
        public Police[] newArray(int size) {
            return new Police[size];
        }
    };
}
