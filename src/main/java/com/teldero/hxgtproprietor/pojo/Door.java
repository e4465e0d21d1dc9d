/*
 * Describes one door and its device: names, type codes, serial, MAC, key and time strings, plus
 * two flags and a progress value. Getters and setters read and write each field without checks. No
 * method derives one value from another, so any consistency between fields is left to callers.
 */
package com.teldero.hxgtproprietor.pojo;

public class Door {

    private String rkeid;

    private String doorname;

    private int doortype;

    private String doortypecn;

    private String devicesn;

    private String devicemac;

    private String devicekey;

    private String devicetime;

    private String rkekey;

    private int rketype;

    /**
     * houseid is stored on the door itself, apart from any House whose door list holds it, and
     * nothing in this class ties the two values together.
     */
    private int houseid;

    private int devicetype;

    /**
     * rkeIdentityID is a separate String from rkeid; the class keeps both and never derives one
     * from the other.
     */
    private String rkeIdentityID;

    public int getHouseid() {
        return houseid;
    }

    public void setHouseid(int houseid) {
        this.houseid = houseid;
    }

    public String getRkekey() {
        return rkekey;
    }

    public void setRkekey(String rkekey) {
        this.rkekey = rkekey;
    }

    /**
     * progress starts at 0 and accepts any int, since no range is enforced here.
     */
    private int progress;

    /**
     * state and forbidden are set to false explicitly, which matches the Java default, so both
     * report false on a new Door until their setters are called.
     */
    private boolean state = false;
    private boolean forbidden = false;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }


    public String getDoorname() {
        return doorname;
    }

    public void setDoorname(String doorname) {
        this.doorname = doorname;
    }

    public int getDoortype() {
        return doortype;
    }

    public void setDoortype(int doortype) {
        this.doortype = doortype;
    }

    public String getDoortypecn() {
        return doortypecn;
    }

    public void setDoortypecn(String doortypecn) {
        this.doortypecn = doortypecn;
    }

    public String getDevicesn() {
        return devicesn;
    }

    public void setDevicesn(String devicesn) {
        this.devicesn = devicesn;
    }

    public String getDevicemac() {
        return devicemac;
    }

    public void setDevicemac(String devicemac) {
        this.devicemac = devicemac;
    }

    public String getDevicekey() {
        return devicekey;
    }

    public void setDevicekey(String devicekey) {
        this.devicekey = devicekey;
    }

    public String getDevicetime() {
        return devicetime;
    }

    public void setDevicetime(String devicetime) {
        this.devicetime = devicetime;
    }

    public int getRketype() {
        return rketype;
    }

    public void setRketype(int rketype) {
        this.rketype = rketype;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getRkeid() {
        return rkeid;
    }

    public void setRkeid(String rkeid) {
        this.rkeid = rkeid;
    }

    public String getRkeIdentityID() {
        return rkeIdentityID;
    }

    public void setRkeIdentityID(String rkeIdentityID) {
        this.rkeIdentityID = rkeIdentityID;
    }
}
