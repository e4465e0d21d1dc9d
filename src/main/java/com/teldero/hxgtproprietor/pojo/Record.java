/*
 * Read-only holder for one door-open record: door name, user name, time and type name, plus the
 * thumbnail, icon and bigpicture strings. No field has a setter, so an instance not filled from
 * outside returns null everywhere.
 */
package com.teldero.hxgtproprietor.pojo;

/**
 * One door-open record.
 */
public class Record {
    private String doorname;
    private String username;
    private String doortime;
    private String typename;
    private String thumbnail;
    private String icon;
    private String bigpicture;

    public String getDoorname() {
        return doorname;
    }

    public String getUsername() {
        return username;
    }

    public String getDoortime() {
        return doortime;
    }

    public String getTypename() {
        return typename;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigpicture() {
        return bigpicture;
    }
}
