/*
 * Represents one node of a patrol and lets it be carried in an Android Parcel. A node has a
 * position as longitude and latitude doubles, text, an image URL list, a status, ids, time strings
 * and a show flag. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in the same order. Patrol relies on this class's CREATOR to rebuild
 * its NodeList. Accessors only store and return values, without checks.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatrolNode implements Parcelable {
    /**
     * show is declared first but is written to the Parcel last, as a single byte.
     */
    private boolean show;
    private String ICName;
    private String TaskName;
    private String NodeName;
    /**
     * Longitude and Latitude are plain doubles that default to 0.0 when unset, and nothing checks
     * their ranges.
     */
    private double Longitude;
    private double Latitude;
    private String Content;
    /**
     * ImgUrlList keeps the caller's list reference; the accessors neither copy nor wrap it.
     */
    private List<String> ImgUrlList;
    private int Status;
    /**
     * CreateDate and CreateTime are separate String fields, each stored and parceled on its own.
     */
    private String CreateDate;

    private int ID;
    private String Number;
    private int ICID;
    private String TaskNumber;
    private String NodeNumber;
    private String StartTime;
    private String EndTime;
    private int Sort;
    private int CreaterID;
    private String CreateTime;
    private int IsDel;

    public String getICName() {
        return ICName;
    }

    public void setICName(String ICName) {
        this.ICName = ICName;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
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

    public int getICID() {
        return ICID;
    }

    public void setICID(int ICID) {
        this.ICID = ICID;
    }

    public String getTaskNumber() {
        return TaskNumber;
    }

    public void setTaskNumber(String taskNumber) {
        TaskNumber = taskNumber;
    }

    public String getNodeNumber() {
        return NodeNumber;
    }

    public void setNodeNumber(String nodeNumber) {
        NodeNumber = nodeNumber;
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

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<String> getImgUrlList() {
        return ImgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        ImgUrlList = imgUrlList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first block writes ICName through CreateDate. The constructor reads them back in
        // exactly this order, because a Parcel carries no field names and any mismatch would shift
        // every later read.
        dest.writeString(this.ICName);
        dest.writeString(this.TaskName);
        dest.writeString(this.NodeName);
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.Latitude);
        dest.writeString(this.Content);
        // writeStringList writes a null list as a -1 length, which createStringArrayList reads
        // back as null, so a missing image list is preserved.
        dest.writeStringList(this.ImgUrlList);
        dest.writeInt(this.Status);
        dest.writeString(this.CreateDate);

        // The second block continues from ID through IsDel; inserting a field anywhere requires
        // the same insertion in the constructor.
        dest.writeInt(this.ID);
        dest.writeString(this.Number);
        dest.writeInt(this.ICID);
        dest.writeString(this.TaskNumber);
        dest.writeString(this.NodeNumber);
        dest.writeString(this.StartTime);
        dest.writeString(this.EndTime);
        dest.writeInt(this.Sort);
        dest.writeInt(this.CreaterID);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.IsDel);

        // show is encoded as byte 1 for true and 0 for false.
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
    }

    /**
     * The no-arg constructor leaves all fields at their defaults: show false, numbers 0, Strings
     * and the list null.
     */
    public PatrolNode() {
    }

    protected PatrolNode(Parcel in) {
        this.ICName = in.readString();
        this.TaskName = in.readString();
        this.NodeName = in.readString();
        this.Longitude = in.readDouble();
        this.Latitude = in.readDouble();
        this.Content = in.readString();
        // createStringArrayList returns a new ArrayList, so the rebuilt node does not share its
        // image list with the original.
        this.ImgUrlList = in.createStringArrayList();
        this.Status = in.readInt();
        this.CreateDate = in.readString();

        this.ID = in.readInt();
        this.Number = in.readString();
        this.ICID = in.readInt();
        this.TaskNumber = in.readString();
        this.NodeNumber = in.readString();
        this.StartTime = in.readString();
        this.EndTime = in.readString();
        this.Sort = in.readInt();
        this.CreaterID = in.readInt();
        this.CreateTime = in.readString();
        this.IsDel = in.readInt();

        // Any nonzero byte becomes true; the writer above only emits 1 or 0, so true and false
        // round-trip unchanged.
        this.show = in.readByte() != 0;
    }

    /**
     * Patrol passes this CREATOR to createTypedArrayList to rebuild each node, so it must stay
     * public and static.
     */
    public static final Parcelable.Creator<PatrolNode> CREATOR = new Parcelable.Creator<PatrolNode>() {
        @Override
        public PatrolNode createFromParcel(Parcel source) {
            return new PatrolNode(source);
        }

        @Override
        public PatrolNode[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PatrolNode[size];
        }
    };
}
