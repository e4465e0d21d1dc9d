/*
 * Holds one image URL and flattens it to and from a Parcel, so lists of it can be carried inside
 * other parcelled objects; that single string is the whole parcel format.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image URL of a repair, alarm or proposal. Parcelable because Repair and Police parcel their
 * image lists.
 */
public class DisplayImg implements Parcelable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
    }

    public DisplayImg() {
    }

    /**
     * Reads back the one string writeToParcel wrote; a new field must be written and read at the
     * same position in both.
     */
    protected DisplayImg(Parcel in) {
        this.img = in.readString();
    }

    /**
     * Police passes this to createTypedArrayList to rebuild its image list.
     */
    public static final Creator<DisplayImg> CREATOR = new Creator<DisplayImg>() {
        @Override
        public DisplayImg createFromParcel(Parcel source) {
            return new DisplayImg(source);
        }

        @Override
        public DisplayImg[] newArray(int size) {
            return new DisplayImg[size];
        }
    };
}
