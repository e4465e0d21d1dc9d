package com.teldero.hxgtproprietor.pojo;

/**
 * Door command sent over IM as encrypted JSON; the device reads the keys type, houseid and
 * timestamp.
 */
public class MessageContent {
    private int type;
    private int houseid;
    private long timestamp;

    public void setType(int type) {
        this.type = type;
    }

    public void setHouseid(int houseid) {
        this.houseid = houseid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
