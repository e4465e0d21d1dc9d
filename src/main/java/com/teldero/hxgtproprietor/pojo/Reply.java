/*
 * Holds one reply record as a plain mutable bean whose getters and setters read and write the
 * fields directly. Unlike Proposal and Repair, it does not implement Parcelable, so it cannot be
 * written to a Parcel or put into an Intent as a Parcelable extra. Values are kept as given:
 * strings may be null and ints stay 0 until set.
 */
package com.teldero.hxgtproprietor.pojo;

/**
 * 回复
 */
public class Reply {

    private int ID;
    private int ICID;
    private String UserComplaintNumber;
    private int UserType;
    private int UserID;
    private String Content;
    private int LastUpdateID;
    private String LastUpdateTime;
    private int CreaterID;
    private String CreateTime;
    private int IsDel;
    /**
     * TimeDate, TimeNow and TimeMD are plain strings; nothing here parses them or relates them to
     * CreateTime or LastUpdateTime.
     */
    private String TimeDate;
    private String TimeNow;
    private String TimeMD;
    private String UserRealName;
    private String UserImgUrl;

    public String getUserImgUrl() {
        return UserImgUrl;
    }

    /**
     * Assigns without this because the parameter starts with a lowercase letter and so does not
     * shadow UserImgUrl. The other setters need this because their parameters share the field's
     * exact name.
     */
    public void setUserImgUrl(String userImgUrl) {
        UserImgUrl = userImgUrl;
    }

    public String getTimeNow() {
        return TimeNow;
    }

    public void setTimeNow(String TimeNow) {
        this.TimeNow = TimeNow;
    }

    public String getTimeMD() {
        return TimeMD;
    }

    public void setTimeMD(String TimeMD) {
        this.TimeMD = TimeMD;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
    }

    public String getUserComplaintNumber() {
        return UserComplaintNumber;
    }

    public void setUserComplaintNumber(String UserComplaintNumber) {
        this.UserComplaintNumber = UserComplaintNumber;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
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

    public int getLastUpdateID() {
        return LastUpdateID;
    }

    public void setLastUpdateID(int LastUpdateID) {
        this.LastUpdateID = LastUpdateID;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    public int getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(int CreaterID) {
        this.CreaterID = CreaterID;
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

    public String getTimeDate() {
        return TimeDate;
    }

    public void setTimeDate(String TimeDate) {
        this.TimeDate = TimeDate;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String UserRealName) {
        this.UserRealName = UserRealName;
    }
}
