/*
 * Holds one date string for a repair progress step and parcels it, so a list of steps can travel
 * inside a parcelled repair.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Date of one progress step of a repair. Parcelable because Repair parcels its statelist.
 */
public class RepairStatus implements Parcelable {
    private String dt;

    public String getDt() {
        return dt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dt);
    }

    public RepairStatus() {
    }

    /**
     * Reads the single string writeToParcel wrote; a new field must be written and read at the
     * same position in both.
     */
    protected RepairStatus(Parcel in) {
        this.dt = in.readString();
    }

    /**
     * Lets a parent object rebuild a list of these with createTypedArrayList.
     */
    public static final Creator<RepairStatus> CREATOR = new Creator<RepairStatus>() {
        @Override
        public RepairStatus createFromParcel(Parcel source) {
            return new RepairStatus(source);
        }

        @Override
        public RepairStatus[] newArray(int size) {
            return new RepairStatus[size];
        }
    };
}
