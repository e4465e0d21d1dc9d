/*
 * Holds one repair request as a mutable bean that can travel through an Android Parcel, including
 * two nested lists of Parcelable items. The accessors copy values in and out with no validation,
 * so strings and lists may be null. writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR rebuilds instances for the framework.
 */
package com.teldero.hxgtproprietor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 报修请求内容
 */
public class Repair implements Parcelable {

    private int id;
    private String name;
    private String tel;
    private String content;
    private String houseaddress;
    private int state;
    private String statecn;
    private int item;
    private String itemcn;
    private String explain;
    private String createtime;
    private String shorttime;
    private String icon;

    /**
     * Both lists are written with writeTypedList and rebuilt through the element type's CREATOR,
     * so DisplayImg and RepairStatus must both provide a CREATOR. A null list is written as a
     * marker and read back as null.
     */
    private List<DisplayImg> piclist;
    private List<RepairStatus> statelist;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<DisplayImg> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<DisplayImg> piclist) {
        this.piclist = piclist;
    }

    public List<RepairStatus> getStatelist() {
        return statelist;
    }

    public void setStatelist(List<RepairStatus> statelist) {
        this.statelist = statelist;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHouseaddress() {
        return houseaddress;
    }

    public void setHouseaddress(String houseaddress) {
        this.houseaddress = houseaddress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatecn() {
        return statecn;
    }

    public void setStatecn(String statecn) {
        this.statecn = statecn;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public String getItemcn() {
        return itemcn;
    }

    public void setItemcn(String itemcn) {
        this.itemcn = itemcn;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getShorttime() {
        return shorttime;
    }

    public void setShorttime(String shorttime) {
        this.shorttime = shorttime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two typed lists are written last, after all scalar fields, and the Parcel constructor
     * depends on this exact sequence. Any field change must be made in both places at the same
     * position, or every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.content);
        dest.writeString(this.houseaddress);
        dest.writeInt(this.state);
        dest.writeString(this.statecn);
        dest.writeInt(this.item);
        dest.writeString(this.itemcn);
        dest.writeString(this.explain);
        dest.writeString(this.createtime);
        dest.writeString(this.shorttime);
        dest.writeString(this.icon);
        dest.writeTypedList(this.piclist);
        dest.writeTypedList(this.statelist);
    }

    /**
     * Empty instance for filling through setters; ints start at 0 and references at null.
     */
    public Repair() {
    }

    /**
     * Mirrors writeToParcel step by step. createTypedArrayList builds a fresh ArrayList from the
     * given CREATOR, so the nested items are new objects, not the ones that were written.
     */
    protected Repair(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.tel = in.readString();
        this.content = in.readString();
        this.houseaddress = in.readString();
        this.state = in.readInt();
        this.statecn = in.readString();
        this.item = in.readInt();
        this.itemcn = in.readString();
        this.explain = in.readString();
        this.createtime = in.readString();
        this.shorttime = in.readString();
        this.icon = in.readString();
        this.piclist = in.createTypedArrayList(DisplayImg.CREATOR);
        this.statelist = in.createTypedArrayList(RepairStatus.CREATOR);
    }

    /**
     * Required public static field that the framework looks up by the name CREATOR; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<Repair> CREATOR = new Creator<Repair>() {
        @Override
        public Repair createFromParcel(Parcel source) {
            return new Repair(source);
        }

        @Override
        public Repair[] newArray(int size) {
            return new Repair[size];
        }
    };
}
