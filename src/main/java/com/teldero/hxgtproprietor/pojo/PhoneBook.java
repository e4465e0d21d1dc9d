/*
 * Holds a contact's name and number and flattens both to a Parcel so the pair can be passed
 * between screens. writeToParcel and the Parcel constructor must handle the two strings in the
 * same order, name then number.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone contact (name and number). Parcelable because it is returned as the "phoneBook" extra.
 */
public class PhoneBook implements Parcelable {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.number);
    }

    public PhoneBook() {
    }

    /**
     * Reads name before number to mirror writeToParcel; swapping either side would swap the two
     * values after unparcelling.
     */
    protected PhoneBook(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds the object.
     */
    public static final Creator<PhoneBook> CREATOR = new Creator<PhoneBook>() {
        @Override
        public PhoneBook createFromParcel(Parcel source) {
            return new PhoneBook(source);
        }

        @Override
        public PhoneBook[] newArray(int size) {
            return new PhoneBook[size];
        }
    };
}
