/*
 * Holds one proposal record as a mutable bean that can be passed between Android components
 * through a Parcel. Getters and setters read and write the fields directly with no checks, so any
 * value is kept as given, including null strings and a null image list. writeToParcel and the
 * Parcel constructor are a pair: they must list the fields in exactly the same order with matching
 * read and write types. CREATOR is the hook the framework uses to rebuild instances through that
 * constructor.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提议
 */
public class Proposal implements Parcelable {

    private String TimeBefore;
    private String TimeNow;
    private int ReplyCnt;
    private String FangDong;
    private String UserRealName;
    private String UserImgUrl;
    private String ImgUrl;
    private int ID;
    private String Number;
    private int ICID;
    private int HouseID;
    private int UserID;
    private String Content;
    private String CreateTime;
    private int IsDel;
    /**
     * May be null. writeStringList and createStringArrayList carry a null list through the Parcel
     * and give back null, while an empty list comes back as a new empty ArrayList.
     */
    private List<String> ImgUrlList;

    public String getTimeBefore() {
        return TimeBefore;
    }

    public void setTimeBefore(String TimeBefore) {
        this.TimeBefore = TimeBefore;
    }

    public String getTimeNow() {
        return TimeNow;
    }

    public void setTimeNow(String TimeNow) {
        this.TimeNow = TimeNow;
    }

    public int getReplyCnt() {
        return ReplyCnt;
    }

    public void setReplyCnt(int ReplyCnt) {
        this.ReplyCnt = ReplyCnt;
    }

    public String getFangDong() {
        return FangDong;
    }

    public void setFangDong(String FangDong) {
        this.FangDong = FangDong;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String UserRealName) {
        this.UserRealName = UserRealName;
    }

    public String getUserImgUrl() {
        return UserImgUrl;
    }

    public void setUserImgUrl(String UserImgUrl) {
        this.UserImgUrl = UserImgUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
    }

    public int getHouseID() {
        return HouseID;
    }

    public void setHouseID(int HouseID) {
        this.HouseID = HouseID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public List<String> getImgUrlList() {
        return ImgUrlList;
    }

    public void setImgUrlList(List<String> ImgUrlList) {
        this.ImgUrlList = ImgUrlList;
    }


    /**
     * Lets callers build an empty instance and fill it through setters; every int field starts at
     * 0 and every reference at null.
     */
    public Proposal() {
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. ImgUrlList is written right after ImgUrl, not in
     * declaration order, and the Parcel constructor reads it at the same point. Adding, removing
     * or moving a field in only one of the two methods shifts every later read, so later fields
     * are read from the wrong positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TimeBefore);
        dest.writeString(this.TimeNow);
        dest.writeInt(this.ReplyCnt);
        dest.writeString(this.FangDong);
        dest.writeString(this.UserRealName);
        dest.writeString(this.UserImgUrl);
        dest.writeString(this.ImgUrl);
        dest.writeStringList(this.ImgUrlList);
        dest.writeInt(this.ID);
        dest.writeString(this.Number);
        dest.writeInt(this.ICID);
        dest.writeInt(this.HouseID);
        dest.writeInt(this.UserID);
        dest.writeString(this.Content);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.IsDel);
    }

    /**
     * Called through CREATOR; reads each field in the same sequence writeToParcel wrote it.
     */
    protected Proposal(Parcel in) {
        this.TimeBefore = in.readString();
        this.TimeNow = in.readString();
        this.ReplyCnt = in.readInt();
        this.FangDong = in.readString();
        this.UserRealName = in.readString();
        this.UserImgUrl = in.readString();
        this.ImgUrl = in.readString();
        this.ImgUrlList = in.createStringArrayList();
        this.ID = in.readInt();
        this.Number = in.readString();
        this.ICID = in.readInt();
        this.HouseID = in.readInt();
        this.UserID = in.readInt();
        this.Content = in.readString();
        this.CreateTime = in.readString();
        this.IsDel = in.readInt();
    }

    /**
     * The Parcelable contract looks up this public static field by the exact name CREATOR, so
     * renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<Proposal> CREATOR = new Creator<Proposal>() {
        @Override
        public Proposal createFromParcel(Parcel source) {
            return new Proposal(source);
        }

        // Only allocates an array of nulls of the requested size, which the framework uses when a
        // Parcel holds an array of proposals.
        @Override
        public Proposal[] newArray(int size) {
            return new Proposal[size];
        }
    };
}
