/*
 * Describes one house entry: its numeric ids, its structure and house number strings, owner and
 * score ints, and the list of Door objects attached to it. All members are plain getters and
 * setters, so unset int fields read as 0 and unset String and list fields read as null.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

public class House {
    /**
     * door holds the caller's list itself: setDoor stores the reference and getDoor returns it, so
     * changes made through either side are visible to the other.
     */
    private List<Door> door;
    /**
     * authtime is kept as a String, so no date parsing or validation happens here.
     */
    private String authtime;

    private int houseid;

    private String communitystructure;

    private String housenumber;

    /**
     * isowner is an int, not a boolean; the class accepts any value and gives no meaning to
     * particular numbers.
     */
    private int isowner;

    /**
     * score is stored as given, with no range check.
     */
    private int score;

    private int icid;

    private String icname;

    private int phaseid;

    private int buildnum;

    private int unitnum;

    private int stationid;

    private int pdid;

    public List<Door> getDoor() {
        return door;
    }

    public void setDoor(List<Door> door) {
        this.door = door;
    }

    public String getAuthtime() {
        return authtime;
    }

    public void setAuthtime(String authtime) {
        this.authtime = authtime;
    }

    public int getHouseid() {
        return houseid;
    }

    public void setHouseid(int houseid) {
        this.houseid = houseid;
    }

    public String getCommunitystructure() {
        return communitystructure;
    }

    public void setCommunitystructure(String communitystructure) {
        this.communitystructure = communitystructure;
    }

    public String getHousenumber() {
        return housenumber;
    }

    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    public int getIsowner() {
        return isowner;
    }

    public void setIsowner(int isowner) {
        this.isowner = isowner;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIcid() {
        return icid;
    }

    public void setIcid(int icid) {
        this.icid = icid;
    }

    public String getIcname() {
        return icname;
    }

    public void setIcname(String icname) {
        this.icname = icname;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public void setPhaseid(int phaseid) {
        this.phaseid = phaseid;
    }

    public int getBuildnum() {
        return buildnum;
    }

    public void setBuildnum(int buildnum) {
        this.buildnum = buildnum;
    }

    public int getUnitnum() {
        return unitnum;
    }

    public void setUnitnum(int unitnum) {
        this.unitnum = unitnum;
    }

    public int getStationid() {
        return stationid;
    }

    public void setStationid(int stationid) {
        this.stationid = stationid;
    }

    public int getPdid() {
        return pdid;
    }

    public void setPdid(int pdid) {
        this.pdid = pdid;
    }
}
