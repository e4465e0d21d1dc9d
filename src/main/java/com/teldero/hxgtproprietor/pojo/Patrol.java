/*
 * Represents one patrol record, with its ids, status ints, name and time strings, and its list of
 * PatrolNode entries, and lets it travel through an Android Parcel. writeToParcel flattens the
 * fields in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence. CREATOR calls that constructor, so the two orders form the contract. The node list is
 * parceled through PatrolNode's own CREATOR, so a Patrol round trip also depends on PatrolNode
 * keeping its read and write orders aligned.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Patrol implements Parcelable {
    private int PDUserID;
    private int Status;
    private int ID;
    private String ICName;
    private String TypeName;
    private String Number;
    private String TypeNumber;
    private int ICID;
    private String Name;
    private String StartTime;
    private String EndTime;
    private int LastUpdateID;
    private String LastUpdateTime;
    private int CreaterID;
    private String CreateTime;
    /**
     * IsDel, IsLinkLine, IsLinkUser and IsStatus are ints rather than booleans; they are stored
     * and parceled as given, with no meaning attached to particular values.
     */
    private int IsDel;
    private int IsLinkLine;
    private int IsLinkUser;
    private int IsStatus;
    /**
     * NodeList holds the caller's list reference; setNodeList and getNodeList neither copy nor
     * wrap it.
     */
    private List<PatrolNode> NodeList;

    public String getICName() {
        return ICName;
    }

    public void setICName(String ICName) {
        this.ICName = ICName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getPDUserID() {
        return PDUserID;
    }

    public void setPDUserID(int PDUserID) {
        this.PDUserID = PDUserID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    public void setNumber(String number) {
        Number = number;
    }

    public String getTypeNumber() {
        return TypeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        TypeNumber = typeNumber;
    }

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getLastUpdateID() {
        return LastUpdateID;
    }

    public void setLastUpdateID(int lastUpdateID) {
        LastUpdateID = lastUpdateID;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public int getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(int createID) {
        CreaterID = createID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public int getIsLinkLine() {
        return IsLinkLine;
    }

    public void setIsLinkLine(int isLinkLine) {
        IsLinkLine = isLinkLine;
    }

    public int getIsLinkUser() {
        return IsLinkUser;
    }

    public void setIsLinkUser(int isLinkUser) {
        IsLinkUser = isLinkUser;
    }

    public int getIsStatus() {
        return IsStatus;
    }

    public void setIsStatus(int isStatus) {
        IsStatus = isStatus;
    }

    public List<PatrolNode> getNodeList() {
        return NodeList;
    }

    public void setNodeList(List<PatrolNode> nodeList) {
        NodeList = nodeList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are written in an order that differs from the field declarations. The
        // constructor must read exactly this sequence, because a Parcel carries no field names,
        // and reading an int where a String was written would misread every later value.
        dest.writeString(this.ICName);
        dest.writeString(this.TypeName);
        dest.writeInt(this.PDUserID);
        dest.writeInt(this.Status);
        dest.writeInt(this.ID);
        dest.writeString(this.Number);
        dest.writeString(this.TypeNumber);
        dest.writeInt(this.ICID);
        dest.writeString(this.Name);
        dest.writeString(this.StartTime);
        dest.writeString(this.EndTime);
        dest.writeInt(this.LastUpdateID);
        dest.writeString(this.LastUpdateTime);
        dest.writeInt(this.CreaterID);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.IsDel);
        dest.writeInt(this.IsLinkLine);
        dest.writeInt(this.IsLinkUser);
        dest.writeInt(this.IsStatus);
        // writeTypedList writes a null list as a -1 length marker, and createTypedArrayList turns
        // that back into null, so a missing node list survives the round trip.
        dest.writeTypedList(this.NodeList);
    }

    /**
     * The no-arg constructor leaves every field at its default, for callers that fill the object
     * through setters.
     */
    public Patrol() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Adding a field means inserting
     * its write and its read at matching positions in both methods.
     */
    protected Patrol(Parcel in) {
        this.ICName = in.readString();
        this.TypeName = in.readString();
        this.PDUserID = in.readInt();
        this.Status = in.readInt();
        this.ID = in.readInt();
        this.Number = in.readString();
        this.TypeNumber = in.readString();
        this.ICID = in.readInt();
        this.Name = in.readString();
        this.StartTime = in.readString();
        this.EndTime = in.readString();
        this.LastUpdateID = in.readInt();
        this.LastUpdateTime = in.readString();
        this.CreaterID = in.readInt();
        this.CreateTime = in.readString();
        this.IsDel = in.readInt();
        this.IsLinkLine = in.readInt();
        this.IsLinkUser = in.readInt();
        this.IsStatus = in.readInt();
        // Each node is rebuilt by PatrolNode.CREATOR, so nodes come back as new PatrolNode objects
        // in a new ArrayList.
        this.NodeList = in.createTypedArrayList(PatrolNode.CREATOR);
    }

    /**
     * CREATOR is the public static field Android looks up to rebuild Patrol objects from a Parcel,
     * and it delegates to the protected constructor.
     */
    public static final Parcelable.Creator<Patrol> CREATOR = new Parcelable.Creator<Patrol>() {
        @Override
        public Patrol createFromParcel(Parcel source) {
            return new Patrol(source);
        }

        @Override
        public Patrol[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Patrol[size];
        }
    };
}
